package com.ellemex.yes.models;

/**
 * One record of nostartCase (court/trial); values are kept as the
 * strings the server sends.
 */
public class NoStartCaseModel {
    private String open_time;
    private String court_name;
    private String open_time_text;
    private String court_week;
    private String realname;
    private String mobile;

    public String getopen_time() {
        return open_time;
    }

    public String getCourt_name() {
        return court_name;
    }

    public String getopen_time_text() {
        return open_time_text;
    }

    public String getCourt_week() {
        return court_week;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }
}
