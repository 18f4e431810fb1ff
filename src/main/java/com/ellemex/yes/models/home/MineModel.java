package com.ellemex.yes.models.home;

/**
 * One record of menu (user/menu); values are kept as the
 * strings the server sends.
 */
public class MineModel {
    private String mark;
    private String title;
    private String right_title;
    private String image_path;

    public String getMark() {
        return mark;
    }

    public String getTitle() {
        return title;
    }

    public String getRight_title() {
        return right_title;
    }

    public String getImage_path() {
        return image_path;
    }
}
