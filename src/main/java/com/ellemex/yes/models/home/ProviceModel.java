/*
 * Holds one city entry with a fee id, a description and the description's title, all as Strings in
 * plain getter and setter pairs that store values unchanged and return null until set.
 */
package com.ellemex.yes.models.home;

public class ProviceModel {
    private String city;
    private String lawyer_fee_id;
    private String desc;
    private String desc_title;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLawyer_fee_id() {
        return lawyer_fee_id;
    }

    public void setLawyer_fee_id(String lawyer_fee_id) {
        this.lawyer_fee_id = lawyer_fee_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc_title() {
        return desc_title;
    }

    public void setDesc_title(String desc_title) {
        this.desc_title = desc_title;
    }
}
