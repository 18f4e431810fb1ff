package com.ellemex.yes.models;

/**
 * One record of profit (account/profit); values are kept as the
 * strings the server sends.
 */
public class MyRecommentModel {
    private String realname;
    private String avatar;
    private String mobile;
    private String profit_sum;
    private String create_time;

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfit_sum() {
        return profit_sum;
    }

    public String getCreate_time() {
        return create_time;
    }
}
