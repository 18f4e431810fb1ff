package com.ellemex.yes.models;

import java.io.Serializable;

/**
 * One record of getConnectList (user/contacts); values are kept as the
 * strings the server sends. Serializable: passed through an Intent extra.
 */
public class ConnectModel implements Serializable {
    private String id;
    private String realname;
    private String mobile;
    private String relation;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRelation() {
        return relation;
    }
}
