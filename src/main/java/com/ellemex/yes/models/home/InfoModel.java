package com.ellemex.yes.models.home;

/**
 * One record of getInfo (index/cms), getInfoLsit (cms/index), getInfoBnner (cms/hot);
 * values are kept as the strings the server sends.
 */
public class InfoModel {
    private String title;
    private String subtitle;
    private String image_path;
    private String web_path;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getWeb_path() {
        return web_path;
    }
}
