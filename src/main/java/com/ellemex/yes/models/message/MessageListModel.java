package com.ellemex.yes.models.message;

/**
 * One record of messageList (message/index); values are kept as the
 * strings the server sends.
 */
public class MessageListModel {
    private String user_id;
    private String realname;
    private String profile;
    private String message;
    private String message_time;
    private String un_read_count;

    public String getUser_id() {
        return user_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getProfile() {
        return profile;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_time() {
        return message_time;
    }

    public String getUn_read_count() {
        return un_read_count;
    }
}
