package com.zw.petwise.event;

/**
 * Description: token过期
 */
public class TokenExpireEvent {
}
