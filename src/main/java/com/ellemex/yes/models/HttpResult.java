package com.ellemex.yes.models;

/**
 * Envelope of every server reply: {"code":200,"msg":"…","data":[…]}. code 200 is success;
 * HttpUtil hands data to the subscriber and turns any other code into an ApiException.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
