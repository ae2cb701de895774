/*
 * Holds either an event type with an optional animal id, or an AnimalBean, depending on the
 * constructor used; no constructor fills both.
 */
package com.zw.petwise.event;

import com.zw.petwise.beans.response.AnimalBean;

public class PetEvent {

    public static final int ADD_ANIMAL_EVENT = 1;


    public static final int UPDATE_ANIMAL_EVENT = 2;

    private AnimalBean animalBean;
    private int eventType;
    private Long animalId;

    /**
     * animalId stays null here; it is a Long rather than a long so that it can be absent.
     */
    public PetEvent(int eventType) {
        this.eventType = eventType;
    }

    public PetEvent(int eventType, Long animalId) {
        this.eventType = eventType;
        this.animalId = animalId;
    }

    /**
     * With this constructor eventType stays 0, which matches neither ADD_ANIMAL_EVENT nor
     * UPDATE_ANIMAL_EVENT, and animalId stays null.
     */
    public PetEvent(AnimalBean animalBean) {
        this.animalBean = animalBean;
    }

    public AnimalBean getAnimalBean() {
        return animalBean;
    }

    public void setAnimalBean(AnimalBean animalBean) {
        this.animalBean = animalBean;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public Long getAnimalId() {
        return animalId;
    }

    public void setAnimalId(Long animalId) {
        this.animalId = animalId;
    }
}
