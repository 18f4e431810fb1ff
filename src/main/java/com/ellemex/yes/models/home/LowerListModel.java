/*
 * Holds one lawyer list row as ten read-only strings: id, avatar, name, year and its display text,
 * province, city, company name, tags and a status. Only reflective filling of a parsed reply sets
 * them.
 */
package com.ellemex.yes.models.home;

/**
 * One record of lawerList (lawyer/index); values are kept as the
 * strings the server sends.
 */
public class LowerListModel {
    private String id;
    private String profile;
    private String realname;
    private String year;
    private String year_text;
    private String province;
    private String city;
    private String com_name;
    private String tag_server;
    /**
     * The tags and status are raw strings that nothing here splits or decodes.
     */
    private String fine_status;

    public String getId() {
        return id;
    }

    public String getProfile() {
        return profile;
    }

    public String getRealname() {
        return realname;
    }

    public String getYear() {
        return year;
    }

    public String getYear_text() {
        return year_text;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCom_name() {
        return com_name;
    }

    public String getTag_server() {
        return tag_server;
    }

    public String getFine_status() {
        return fine_status;
    }
}
