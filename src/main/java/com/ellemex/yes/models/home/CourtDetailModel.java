/*
 * Holds one court session for a case: the court name and location parts, open and end times,
 * status and result text, a note, and the names of the people involved. All fields are Strings
 * exposed through plain getter and setter pairs that store and return values without checks, so
 * each reads null until set.
 */
package com.ellemex.yes.models.home;

public class CourtDetailModel {
    private String court_name;
    private String address;
    private String adviser_user_realname;
    private String lawyer_user_realname;
    /**
     * The court location is split into province, city, district and street fields, and there is
     * also a separate address field; nothing here joins or compares them.
     */
    private String court_address;
    private String court_city;
    private String court_district;
    private String court_province;
    private String law_case_id;

    public String getCourt_province() {
        return court_province;
    }

    public void setCourt_province(String court_province) {
        this.court_province = court_province;
    }

    public String getCourt_city() {
        return court_city;
    }

    public void setCourt_city(String court_city) {
        this.court_city = court_city;
    }

    public String getCourt_district() {
        return court_district;
    }

    public void setCourt_district(String court_district) {
        this.court_district = court_district;
    }

    public String getCourt_address() {
        return court_address;
    }

    public void setCourt_address(String court_address) {
        this.court_address = court_address;
    }

    public String getLaw_case_id() {
        return law_case_id;
    }

    public void setLaw_case_id(String law_case_id) {
        this.law_case_id = law_case_id;
    }

    /**
     * note is declared further down the class; Java lets methods use a field declared anywhere in
     * it.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    /**
     * Times are stored as text with no parsing, so their format is whatever the setter received.
     */
    private String open_time;
    private String end_time;
    private String court_status_text;
    private String note;

    /**
     * Result text is held alone, with no matching code field in this class.
     */
    private String result_status_text;

    public String getCourt_name() {
        return court_name;
    }

    public void setCourt_name(String court_name) {
        this.court_name = court_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCourt_status_text() {
        return court_status_text;
    }

    public void setCourt_status_text(String court_status_text) {
        this.court_status_text = court_status_text;
    }

    public String getResult_status_text() {
        return result_status_text;
    }

    public void setResult_status_text(String result_status_text) {
        this.result_status_text = result_status_text;
    }

    /**
     * user_realname is declared here, apart from the other name fields, but behaves the same way.
     */
    private String user_realname;

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getAdviser_user_realname() {
        return adviser_user_realname;
    }

    public void setAdviser_user_realname(String adviser_user_realname) {
        this.adviser_user_realname = adviser_user_realname;
    }

    public String getLawyer_user_realname() {
        return lawyer_user_realname;
    }

    public void setLawyer_user_realname(String lawyer_user_realname) {
        this.lawyer_user_realname = lawyer_user_realname;
    }
}
