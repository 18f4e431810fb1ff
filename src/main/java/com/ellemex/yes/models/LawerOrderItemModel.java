/*
 * Holds one order row as read-only strings: avatar and name, amount, payment status, time and two
 * ids. Only reflective filling of a parsed reply sets them.
 */
package com.ellemex.yes.models;

/**
 * One record of lawyer_order (lawyer/order); values are kept as the
 * strings the server sends.
 */
public class LawerOrderItemModel {
    private String profile;
    private String realname;
    /**
     * The amount is text, and parsing it fails on null or an empty string.
     */
    private String pay_amount;
    private String pay_status;
    private String create_time;
    private String order_id;
    private String lawyer_id;

    public String getProfile() {
        return profile;
    }

    public String getRealname() {
        return realname;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getLawyer_id() {
        return lawyer_id;
    }
}
