package com.ellemex.yes.models.home;

/**
 * One record of getAction (index/functions); values are kept as the
 * strings the server sends.
 */
public class ActionModel {
    private String mark;
    private String image_path;
    private String title;

    public String getMark() {
        return mark;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getTitle() {
        return title;
    }
}
