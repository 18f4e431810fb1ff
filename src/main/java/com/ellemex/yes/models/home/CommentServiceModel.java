package com.ellemex.yes.models.home;

/**
 * One record of lawyer_comment_category (lawyer/lawyer_comment_category); values are kept as the
 * strings the server sends.
 */
public class CommentServiceModel {
    private String lawyer_comment_category_id;
    private String name;
    private String count;

    public String getLawyer_comment_category_id() {
        return lawyer_comment_category_id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
