package com.ellemex.yes.models;

/**
 * One record of getPartyCate (law_case/case_litigant_type); values are kept as the
 * strings the server sends.
 */
public class PartyTypeModel {
    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
