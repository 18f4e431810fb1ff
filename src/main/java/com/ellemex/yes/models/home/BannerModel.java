package com.ellemex.yes.models.home;

/**
 * One record of getBanner (index/banner); values are kept as the
 * strings the server sends.
 */
public class BannerModel {
    private String url;
    private String image_path;

    public String getUrl() {
        return url;
    }

    public String getImage_path() {
        return image_path;
    }
}
