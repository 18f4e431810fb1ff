package com.ellemex.yes.models;

/**
 * Holds five String fields with plain getters and setters and no validation; every field is null
 * until set.
 */
public class VipTempModel {
    private String vip_temp_id;
    private String vip_title; // 标题
    /**
     * Price and day count are text, so callers must parse them before doing arithmetic, and a
     * non-numeric value is stored without complaint.
     */
    private String vip_price;
    private String vip_day;
    private String vip_desc;

    public String getVip_temp_id() {
        return vip_temp_id;
    }

    public void setVip_temp_id(String vip_temp_id) {
        this.vip_temp_id = vip_temp_id;
    }

    public String getVip_title() {
        return vip_title;
    }

    public void setVip_title(String vip_title) {
        this.vip_title = vip_title;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getVip_day() {
        return vip_day;
    }

    public void setVip_day(String vip_day) {
        this.vip_day = vip_day;
    }

    public String getVip_desc() {
        return vip_desc;
    }

    public void setVip_desc(String vip_desc) {
        this.vip_desc = vip_desc;
    }
}
