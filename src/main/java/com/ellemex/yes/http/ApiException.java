/*
 * A runtime exception that carries an API error message and an optional numeric code, where the
 * code stays 0 unless the two-argument constructor is used.
 */
package com.ellemex.yes.http;

/**
 * 异常信息处理
 */

public class ApiException extends RuntimeException {

    public static final int UNKNOWN_ERROR = 500;//未知错误

    private int code;

    private String message;

    /**
     * Looks up text for the code but does not keep the code, so getCode returns 0.
     */
    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
        this.message = detailMessage;
    }

    public ApiException(int resultCode, String detailMessage) {
        super(detailMessage);
        this.message = detailMessage;
        this.code = resultCode;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }


    /**
     * 根据错误码转换错误信息
     *
     * @param code
     * @return
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        // Every code, UNKNOWN_ERROR included, maps to the same text.
        switch (code) {
            case UNKNOWN_ERROR:
                message = "未知错误";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}
