/*
 * Holds one appointment row as read-only strings: id, title, estimated time, image path, and a
 * status given as display text with a color string. Only reflective filling of a parsed reply sets
 * the fields, and an absent key stays null.
 */
package com.ellemex.yes.models;

/**
 * One record of myPreList (appoint/index); values are kept as the
 * strings the server sends.
 */
public class PreModel {
    private String id;
    private String title;
    private String estimated_time;
    private String image_path;
    private String appoint_status_text;
    private String appoint_status_color;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEstimated_time() {
        return estimated_time;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getAppoint_status_text() {
        return appoint_status_text;
    }

    public String getAppoint_status_color() {
        return appoint_status_color;
    }
}
