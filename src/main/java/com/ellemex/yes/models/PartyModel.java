package com.ellemex.yes.models;

/**
 * Holds a short summary of one party in three String fields, each with a plain getter and setter;
 * it keeps litigant_id, a field PartyDetailModel does not have.
 */
public class PartyModel {
    private String litigant_id;
    private String litigant_name;
    /**
     * Free text, set and read back as is.
     */
    private String case_litigant_type_name;

    public String getLitigant_id() {
        return litigant_id;
    }

    public void setLitigant_id(String litigant_id) {
        this.litigant_id = litigant_id;
    }

    public String getLitigant_name() {
        return litigant_name;
    }

    public void setLitigant_name(String litigant_name) {
        this.litigant_name = litigant_name;
    }

    public String getCase_litigant_type_name() {
        return case_litigant_type_name;
    }

    public void setCase_litigant_type_name(String case_litigant_type_name) {
        this.case_litigant_type_name = case_litigant_type_name;
    }
}
