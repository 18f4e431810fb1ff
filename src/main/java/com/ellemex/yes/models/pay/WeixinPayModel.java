/*
 * Gson fills these fields from the wx_pay reply; each getter returns the raw field, so a key the
 * JSON lacks reads as null.
 */
package com.ellemex.yes.models.pay;

import com.google.gson.annotations.SerializedName;

/**
 * One record of wxPay (pay/wx_pay); values are kept as the
 * strings the server sends.
 */
public class WeixinPayModel {
    private String order_no;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is the Java keyword package, which cannot be a field name, so Gson maps it onto
     * packageX through this annotation.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrder_no() {
        return order_no;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
