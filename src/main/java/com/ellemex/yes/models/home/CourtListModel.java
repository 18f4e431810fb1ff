package com.ellemex.yes.models.home;

/**
 * One record of courtIndex (court/index); values are kept as the
 * strings the server sends.
 */
public class CourtListModel {
    private String id;
    private String court_name;
    private String open_time_text;
    private String court_status_text;

    public String getId() {
        return id;
    }

    public String getCourt_name() {
        return court_name;
    }

    public String getOpen_time_text() {
        return open_time_text;
    }

    public String getCourt_status_text() {
        return court_status_text;
    }
}
