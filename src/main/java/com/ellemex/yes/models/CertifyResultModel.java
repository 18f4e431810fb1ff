/*
 * Read-only holder for one authentication record: status, time, name, ID number, two image
 * references and a remark, all strings. No setter or constructor sets them, so only reflective
 * filling of a parsed reply gives them values, and a missing key leaves its field null.
 */
package com.ellemex.yes.models;

/**
 * One record of cerResult (user/user_auth_info); values are kept as the
 * strings the server sends.
 */
public class CertifyResultModel {
    private String auth_status;
    private String create_time;
    private String realname;
    private String id_number;
    private String image_face;
    private String image_back;
    private String remark;

    public String getAuth_status() {
        return auth_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRealname() {
        return realname;
    }

    public String getId_number() {
        return id_number;
    }

    public String getImage_face() {
        return image_face;
    }

    public String getImage_back() {
        return image_back;
    }

    public String getRemark() {
        return remark;
    }
}
