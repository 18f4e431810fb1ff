/*
 * Holds five String fields behind plain getters and setters, with no checks, and each is null
 * until set.
 */
package com.ellemex.yes.models;

public class MyPrivilegeModel {
    private String realname;
    /**
     * Both dates are plain text; nothing here parses them or checks that begin_date comes before
     * expire_date, so callers must parse them before comparing.
     */
    private String begin_date;
    private String expire_date;
    private String profile;
    /**
     * Passed through unchanged, with no URL check.
     */
    private String web_path;


    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getWeb_path() {
        return web_path;
    }

    public void setWeb_path(String web_path) {
        this.web_path = web_path;
    }
}
