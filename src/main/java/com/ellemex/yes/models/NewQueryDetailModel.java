/*
 * Holds the detail of one query as eight String fields, each behind a getter and setter that pass
 * values through unchanged. It shares content, appoint_time and the four ask_ fields with
 * NewPreQueryListModel but has user_id in place of id, so a list entry's id cannot be read from
 * this object.
 */
package com.ellemex.yes.models;

public class NewQueryDetailModel {
    /**
     * The only identifier in this class; it is kept as a String and never checked.
     */
    private String user_id;
    private String content;
    private String appoint_time;
    /**
     * The code, its text and its color are separate fields, and each setter changes only its own
     * one.
     */
    private String ask_status;
    private String ask_user_profile;
    private String ask_user_realname;
    private String ask_status_text;
    private String ask_status_color;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppoint_time() {
        return appoint_time;
    }

    public void setAppoint_time(String appoint_time) {
        this.appoint_time = appoint_time;
    }

    public String getAsk_status() {
        return ask_status;
    }

    public void setAsk_status(String ask_status) {
        this.ask_status = ask_status;
    }

    public String getAsk_user_profile() {
        return ask_user_profile;
    }

    public void setAsk_user_profile(String ask_user_profile) {
        this.ask_user_profile = ask_user_profile;
    }

    public String getAsk_user_realname() {
        return ask_user_realname;
    }

    public void setAsk_user_realname(String ask_user_realname) {
        this.ask_user_realname = ask_user_realname;
    }

    public String getAsk_status_text() {
        return ask_status_text;
    }

    public void setAsk_status_text(String ask_status_text) {
        this.ask_status_text = ask_status_text;
    }

    public String getAsk_status_color() {
        return ask_status_color;
    }

    public void setAsk_status_color(String ask_status_color) {
        this.ask_status_color = ask_status_color;
    }
}
