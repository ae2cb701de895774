package com.zw.petwise.beans.response.base;

/**
 * 接口返回的统一结构: code 200 carries data; another code carries a message
 */
public class BaseResponseBean<T> {

    public int code;

    public String message;

    public T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
