package com.zw.petwise.event;

/**
 * 注销类
 */
public class UserLogoutEvent {
}
