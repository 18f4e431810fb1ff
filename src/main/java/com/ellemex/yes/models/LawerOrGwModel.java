package com.ellemex.yes.models;

/**
 * One record of getLawerGw (common/get_user); values are kept as the
 * strings the server sends.
 */
public class LawerOrGwModel {
    private String id;
    private String realname;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }
}
