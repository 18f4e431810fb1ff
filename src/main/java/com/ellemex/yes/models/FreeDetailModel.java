/*
 * Holds one question's detail as read-only strings plus its replies, each a nested ListBean with
 * author, avatar, time and text. Nothing here sets a field, so values come only from reflective
 * filling of a parsed reply.
 */
package com.ellemex.yes.models;

import java.util.List;

/**
 * One record of askDetail (ask/detail); values are kept as the
 * strings the server sends.
 */
public class FreeDetailModel {
    private String ask_user_profile;
    private String ask_user_realname;
    private String content;
    private String create_time;
    private String ask_status;
    private String ask_status_text;
    /**
     * Status arrives as three separate strings: a raw value, a display text and a color. None is
     * derived from another here.
     */
    private String ask_status_color;
    /**
     * Stays null, not empty, when the reply has no list key, so check it before iterating.
     */
    private List<ListBean> list;

    public String getAsk_user_profile() {
        return ask_user_profile;
    }

    public String getAsk_user_realname() {
        return ask_user_realname;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAsk_status() {
        return ask_status;
    }

    public String getAsk_status_text() {
        return ask_status_text;
    }

    public String getAsk_status_color() {
        return ask_status_color;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String realname;
        private String profile;
        private String create_time;
        private String comment_content;

        public String getRealname() {
            return realname;
        }

        public String getProfile() {
            return profile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getComment_content() {
            return comment_content;
        }
    }
}
