/*
 * Holds one int difference in the unread count, which is 0 with the no-argument constructor.
 * Nothing restricts its sign, so a negative value is accepted.
 */
package com.zw.petwise.event;

public class UnReadCountUpdateEvent {

    /**
     * diff 未读消息
     * */
    private int diffUnreadCount = 0;

    public UnReadCountUpdateEvent(){}

    public UnReadCountUpdateEvent(int diffUnreadCount){
        this.diffUnreadCount = diffUnreadCount;
    }

    public int getDiffUnreadCount() {
        return diffUnreadCount;
    }

    public void setDiffUnreadCount(int diffUnreadCount) {
        this.diffUnreadCount = diffUnreadCount;
    }
}
