package com.ellemex.yes.models.message;

/**
 * One record of messageDetail (message/message); values are kept as the
 * strings the server sends.
 */
public class MessageDetailModel {
    private String is_self;
    private String profile;
    private String message;
    private String message_time;

    public String getIs_self() {
        return is_self;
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
}
