/*
 * Has no setters, so only reflection-based parsing fills it. total stays 0 when the response omits
 * it, and the caller's T decides data's type.
 */
package com.daldalia.digital.A25175Http;

/**
 * 服务端统一返回格式 {code, message, data, total}
 */
public class ApiBean<T> {
    private String code;
    private String message;
    private T data;
    private int total;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
