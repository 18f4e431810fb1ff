/*
 * Holds one reception detail as eleven strings (names, age, phone, type and its text, notes and
 * time) and four lists of image links. Nothing here sets a field, so values come only from
 * reflective filling of a parsed reply, and any key the reply omits stays null, lists included.
 */
package com.ellemex.yes.models;

import java.util.List;

/**
 * One record of recep_detail (adviser/recep_detail); values are kept as the
 * strings the server sends.
 */
public class ReceptionDetailModel {
    private String litigant_real_name;
    private String introducer_real_name;
    private String law_real_name;
    /**
     * Age is text, and parsing it fails on null or an empty string.
     */
    private String age;
    private String phone;
    private String type;
    private String type_text;
    private String resume;
    private String pursue;
    private String scheme;
    private String recep_time;
    private List<UrlBean> data_image_path;
    private List<UrlBean> data_image_path_url;
    private List<UrlBean> image_path;
    private List<UrlBean> image_path_url;

    public String getLitigant_real_name() {
        return litigant_real_name;
    }

    public String getIntroducer_real_name() {
        return introducer_real_name;
    }

    public String getLaw_real_name() {
        return law_real_name;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public String getResume() {
        return resume;
    }

    public String getPursue() {
        return pursue;
    }

    public String getScheme() {
        return scheme;
    }

    public String getRecep_time() {
        return recep_time;
    }

    public List<UrlBean> getData_image_path() {
        return data_image_path;
    }

    public List<UrlBean> getData_image_path_url() {
        return data_image_path_url;
    }

    public List<UrlBean> getImage_path() {
        return image_path;
    }

    public List<UrlBean> getImage_path_url() {
        return image_path_url;
    }

    /**
     * Each element wraps one url string. This UrlBean is its own nested type, so lists of it
     * cannot be assigned to the identically shaped UrlBean lists of the other models.
     */
    public static class UrlBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
