/*
 * Carries a failure that the server reported in a response body rather than at the HTTP level.
 * toString joins the server's code and message into the text that ApiException shows.
 */
package com.daldalia.digital.A25175Http;

import android.text.TextUtils;

public class LogicErrorThrowable extends Throwable {
    //code
    private String code;
    private String message;

    public LogicErrorThrowable(String error_code, String msg) {
        this.code = error_code;
        this.message = msg;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // An empty or null message is replaced by a fixed fallback text, and a null code prints as
        // "null".
        buf.append(TextUtils.isEmpty(message) ? "内部服务器异常！" : message)
                .append("[code:" + code + "]");
        return buf.toString();
    }

    public final static class Code {
        final static String SUCCESS = "200";
        /**
         * 应用判断response body为null的错误编码
         */
        final static String BODY_NULL = "-1";
    }

}
