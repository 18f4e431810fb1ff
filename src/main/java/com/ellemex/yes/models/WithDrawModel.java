package com.ellemex.yes.models;

/**
 * One record of withDrawDetail (account/withdrawal); values are kept as the
 * strings the server sends.
 */
public class WithDrawModel {
    private String money;
    private String create_time;
    private String status;

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }
}
