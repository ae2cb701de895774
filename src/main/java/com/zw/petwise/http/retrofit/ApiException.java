package com.zw.petwise.http.retrofit;

/**
 * Des: 服务器返回的错误: the envelope's code and message
 */
public class ApiException extends RuntimeException {

    private final int code;

    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
