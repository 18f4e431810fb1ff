package com.ellemex.yes.models.home;

/**
 * One record of review_category (common/review_category); values are kept as the
 * strings the server sends.
 */
public class ScoreModel {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
