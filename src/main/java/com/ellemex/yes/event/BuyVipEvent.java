package com.ellemex.yes.event;

/**
 * Outcome of a payment: code 1 paid, 2 failed, 3 cancelled; msg is the payment SDK's message.
 */
public class BuyVipEvent {
    private int code;
    private String msg;

    public BuyVipEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
