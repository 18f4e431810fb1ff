package com.ellemex.yes.models.home;

/**
 * One record of get_notice (index/get_notice); values are kept as the
 * strings the server sends.
 */
public class MyPersonMessageModel {
    private String title;
    private String create_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
