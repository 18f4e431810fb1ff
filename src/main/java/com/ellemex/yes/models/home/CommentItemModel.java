package com.ellemex.yes.models.home;

/**
 * One record of lawyer_comment (lawyer/lawyer_comment); values are kept as the
 * strings the server sends.
 */
public class CommentItemModel {
    private String profile;
    private String mobile;
    private String create_time;
    private String grade;
    private String content;

    public String getProfile() {
        return profile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGrade() {
        return grade;
    }

    public String getContent() {
        return content;
    }
}
