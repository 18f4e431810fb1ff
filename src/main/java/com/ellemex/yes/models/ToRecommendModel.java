package com.ellemex.yes.models;

/**
 * Pairs a display text with a web path, both Strings behind plain getters and setters that store
 * values unchanged.
 */
public class ToRecommendModel {
    private String show_text;
    private String web_path;

    public String getWeb_path() {
        return web_path;
    }

    public void setWeb_path(String web_path) {
        this.web_path = web_path;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }
}
