/*
 * Unchecked exception holding a private code and message, without accessors.
 */
package com.zw.petwise.http.retrofit;

/**
 * Des:其他异常
 */

public class OtherException extends RuntimeException {

    private int code;

    private String message;

}
