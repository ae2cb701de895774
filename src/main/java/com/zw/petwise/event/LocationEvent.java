/*
 * Carries one flag. The no-argument constructor sets it to true, and the other constructor lets
 * the caller choose.
 */
package com.zw.petwise.event;

public class LocationEvent {

    private boolean isOnceLocation;

    public LocationEvent() {
        this.isOnceLocation = true;
    }

    public LocationEvent(boolean isOnceLocation) {
        this.isOnceLocation = isOnceLocation;
    }

    public boolean isOnceLocation() {
        return isOnceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        isOnceLocation = onceLocation;
    }
}
