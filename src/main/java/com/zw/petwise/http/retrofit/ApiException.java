/*
 * A runtime exception that carries the server's error message and returns it through getMsg.
 */
package com.zw.petwise.http.retrofit;

/**
 * Des: 服务器返回的错误: the envelope's message
 */
public class ApiException extends RuntimeException {

    public ApiException(int code, String msg) {
        super(msg);
    }

    public String getMsg() {
        return getMessage();
    }
}
