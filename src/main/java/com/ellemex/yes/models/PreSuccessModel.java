package com.ellemex.yes.models;

/**
 * Holds two String fields with plain getters and setters; talk_price is text, so any arithmetic on
 * it needs the caller to parse it first.
 */
public class PreSuccessModel {
    private String appoint_id;
    private String talk_price;

    public String getAppoint_id() {
        return appoint_id;
    }

    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public String getTalk_price() {
        return talk_price;
    }

    public void setTalk_price(String talk_price) {
        this.talk_price = talk_price;
    }
}
