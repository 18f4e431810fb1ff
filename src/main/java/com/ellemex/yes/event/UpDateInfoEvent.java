package com.ellemex.yes.event;

/**
 * Asks the screens showing the user's details to refresh them. msg is empty for a plain refresh;
 * "exit" means the user logged out.
 */
public class UpDateInfoEvent {
    private String msg;

    public UpDateInfoEvent() {
        this("");
    }

    public UpDateInfoEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
