package com.ellemex.yes.models.home;

/**
 * One record of getCateCategoryLsit (common/law_case_category); values are kept as the
 * strings the server sends.
 */
public class CaseCategoryModel {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
