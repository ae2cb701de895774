/*
 * Event that carries one user id, boxed as a Long.
 */
package com.zw.petwise.event;

public class UserLoginEvent {

    private Long userId;

    public UserLoginEvent(Long userId) {
        this.userId = userId;
    }
}
