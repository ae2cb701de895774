/*
 * Holds an update kind, meant to be one of the three int constants below, and a list position for
 * a cover change. The one-argument constructor leaves the position at -1.
 */
package com.zw.petwise.event;

public class CoverUpdateEvent {

    /**
     * These are plain ints, and nothing in the class checks that updateType holds one of them.
     */
    public static final int IS_REMOVE_TYPE = 1;
    public static final int IS_CHNAGE_COVER_TYPE = 2;
    public static final int IS_ADD_COVER_TYPE = 3;


    private int updateType;
    private int updatePosition;

    public CoverUpdateEvent(int updateType) {
        this.updateType = updateType;
        this.updatePosition = -1;
    }

    public CoverUpdateEvent(int updatePosition, int updateType) {
        this.updateType = updateType;
        this.updatePosition = updatePosition;
    }

    public int getUpdatePosition() {
        return updatePosition;
    }

    public void setUpdatePosition(int updatePosition) {
        this.updatePosition = updatePosition;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
