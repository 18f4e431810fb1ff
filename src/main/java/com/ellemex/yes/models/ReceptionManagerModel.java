package com.ellemex.yes.models;

/**
 * Holds four String fields, each with a getter and setter that add no checks; a field never set
 * reads back as null.
 */
public class ReceptionManagerModel {
    private String recep_id;
    private String litigant_real_name;
    /**
     * Both the number and the time are text, so ordering by either needs parsing by the caller.
     */
    private String recep_number;
    private String recep_time;

    public String getRecep_id() {
        return recep_id;
    }

    public void setRecep_id(String recep_id) {
        this.recep_id = recep_id;
    }

    public String getLitigant_real_name() {
        return litigant_real_name;
    }

    public void setLitigant_real_name(String litigant_real_name) {
        this.litigant_real_name = litigant_real_name;
    }

    public String getRecep_number() {
        return recep_number;
    }

    public void setRecep_number(String recep_number) {
        this.recep_number = recep_number;
    }

    public String getRecep_time() {
        return recep_time;
    }

    public void setRecep_time(String recep_time) {
        this.recep_time = recep_time;
    }
}
