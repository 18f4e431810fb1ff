/*
 * Holds the profile shown for one person: name, company, address, profile, bio, service tags,
 * prices, several flags and a list of their cases with service names and titles. Values are stored
 * and returned through plain accessors with no checks or conversions.
 */
package com.ellemex.yes.models.home;

import java.util.List;

public class LowerDetailModel {

    /**
     * Flag-like values such as the show and follow fields are kept as Strings, so callers must
     * compare text; nothing here turns them into booleans.
     */
    private String show_pay_status;
    private String show_case;
    private String address;
    private String com_name;
    private String profile;
    private String follow_status;
    private String realname;
    private String tag_server;
    private String talk_price;
    private String law_compute_status;
    private String bio;
    /**
     * year is the only primitive field, so it reads 0 rather than null when never set, and callers
     * cannot tell that apart from an explicit 0.
     */
    private int year;

    private List<CaseListBean> case_list;

    public String getShow_case() {
        return show_case;
    }

    public void setShow_case(String show_case) {
        this.show_case = show_case;
    }

    public String getShow_pay_status() {
        return show_pay_status;
    }

    public void setShow_pay_status(String show_pay_status) {
        this.show_pay_status = show_pay_status;
    }

    public String getLaw_compute_status() {
        return law_compute_status;
    }

    public void setLaw_compute_status(String law_compute_status) {
        this.law_compute_status = law_compute_status;
    }

    public String getTalk_price() {
        return talk_price;
    }

    public void setTalk_price(String talk_price) {
        this.talk_price = talk_price;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public String getTag_server() {
        return tag_server;
    }

    public void setTag_server(String tag_server) {
        this.tag_server = tag_server;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored list, not a copy, so edits to it change this object; it is null until
     * set.
     */
    public List<CaseListBean> getCase_list() {
        return case_list;
    }

    public void setCase_list(List<CaseListBean> case_list) {
        this.case_list = case_list;
    }

    /**
     * One entry of case_list, holding only a service name and a case title; being static, it needs
     * no outer instance.
     */
    public static class CaseListBean {
        private String server_name;
        private String case_title;

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public String getCase_title() {
            return case_title;
        }

        public void setCase_title(String case_title) {
            this.case_title = case_title;
        }
    }
}
