package com.ellemex.yes.models;

/**
 * One record of bank_list (common/bank_list); values are kept as the
 * strings the server sends.
 */
public class BankModel {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
