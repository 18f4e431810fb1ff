package com.ellemex.yes.models.home;

/**
 * One record of getTools (tools/index); values are kept as the
 * strings the server sends.
 */
public class ToolsModel {
    private String mark;
    private String title;
    private String image_path;

    public String getMark() {
        return mark;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_path() {
        return image_path;
    }
}
