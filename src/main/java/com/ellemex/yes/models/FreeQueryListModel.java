/*
 * Holds one entry of a query list as eight String fields, each with a getter and setter that pass
 * the value through unchanged. It has the same fields as NewPreQueryListModel except that it keeps
 * create_time where that class keeps appoint_time, so code converting between the two must map
 * that one field by hand.
 */
package com.ellemex.yes.models;

public class FreeQueryListModel {
    private String id;
    private String content;
    private String ask_user_realname;
    private String ask_user_profile;
    private String create_time;
    /**
     * ask_status, its text and its color are stored separately, and nothing here keeps them in
     * step, so each setter call changes only its own field.
     */
    private String ask_status;
    private String ask_status_text;
    private String ask_status_color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAsk_user_realname() {
        return ask_user_realname;
    }

    public void setAsk_user_realname(String ask_user_realname) {
        this.ask_user_realname = ask_user_realname;
    }

    public String getAsk_user_profile() {
        return ask_user_profile;
    }

    public void setAsk_user_profile(String ask_user_profile) {
        this.ask_user_profile = ask_user_profile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAsk_status() {
        return ask_status;
    }

    public void setAsk_status(String ask_status) {
        this.ask_status = ask_status;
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
