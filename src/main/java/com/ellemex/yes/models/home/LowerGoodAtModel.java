package com.ellemex.yes.models.home;

/**
 * One record of lawerGoodAt (lawyer/get_tags); values are kept as the
 * strings the server sends.
 */
public class LowerGoodAtModel {
    private String server_id;

    public String getServer_id() {
        return server_id;
    }
}
