package com.ellemex.yes.models;

/**
 * Carries two String settings, each behind a plain getter and setter; both stay null until set,
 * and no format check is applied.
 */
public class ConfigModel {
    private String appoint_mobile;
    private String cs_mobile;

    public String getAppoint_mobile() {
        return appoint_mobile;
    }

    public void setAppoint_mobile(String appoint_mobile) {
        this.appoint_mobile = appoint_mobile;
    }

    public String getCs_mobile() {
        return cs_mobile;
    }

    public void setCs_mobile(String cs_mobile) {
        this.cs_mobile = cs_mobile;
    }
}
