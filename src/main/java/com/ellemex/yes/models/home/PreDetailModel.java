/*
 * Holds one appointment's detail as thirteen read-only strings: title, service id, two names and a
 * user id, begin and end times, duration, fee, content, image path, payment status text and a
 * show-pay flag. Only reflective filling of a parsed reply sets them.
 */
package com.ellemex.yes.models.home;

import java.io.Serializable;

/**
 * One record of myPreDetail (appoint/detail); values are kept as the
 * strings the server sends. Serializable: passed through an Intent extra.
 */
public class PreDetailModel implements Serializable {
    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding or
     * removing a field makes older serialized copies fail to load.
     */
    private String title;
    private String server_id;
    private String adviser_user_realname;
    private String lawyer_user_id;
    private String lawyer_user_realname;
    private String begin_time;
    private String end_time;
    private String duration;
    /**
     * The fee is text, and parsing it fails on null or an empty string.
     */
    private String fee;
    private String content;
    private String image_path;
    private String pay_status_text;
    private String is_show_pay;

    public String getTitle() {
        return title;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getAdviser_user_realname() {
        return adviser_user_realname;
    }

    public String getLawyer_user_id() {
        return lawyer_user_id;
    }

    public String getLawyer_user_realname() {
        return lawyer_user_realname;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDuration() {
        return duration;
    }

    public String getFee() {
        return fee;
    }

    public String getContent() {
        return content;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getPay_status_text() {
        return pay_status_text;
    }

    public String getIs_show_pay() {
        return is_show_pay;
    }
}
