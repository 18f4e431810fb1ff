/*
 * Holds three String fields, each with a plain getter and setter; nothing validates them, and a
 * field never set reads back as null.
 */
package com.ellemex.yes.models;

public class MyClassicCaseModle {
    /**
     * Kept as a String, so ids must be compared with equals rather than ==.
     */
    private String classic_case_id;
    private String case_title;
    private String server_name;

    public String getClassic_case_id() {
        return classic_case_id;
    }

    public void setClassic_case_id(String classic_case_id) {
        this.classic_case_id = classic_case_id;
    }

    public String getCase_title() {
        return case_title;
    }

    public void setCase_title(String case_title) {
        this.case_title = case_title;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
}
