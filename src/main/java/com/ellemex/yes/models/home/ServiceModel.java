/*
 * Holds one service category as six strings. All are read-only except is_con, which setIs_con can
 * change after parsing; the others get values only by reflective filling of a reply.
 */
package com.ellemex.yes.models.home;

/**
 * One record of getServiceLsit (common/server_category); values are kept as the
 * strings the server sends.
 */
public class ServiceModel {
    private String id;
    private String title;
    private String mark;
    private String image_path;
    private String web_path;
    private String is_con;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMark() {
        return mark;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getWeb_path() {
        return web_path;
    }

    public String getIs_con() {
        return is_con;
    }

    /**
     * Replaces the parsed value in place, so any holder of this object sees the change.
     */
    public void setIs_con(String is_con) {
        this.is_con = is_con;
    }
}
