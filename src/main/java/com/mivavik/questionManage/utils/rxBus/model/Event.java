package com.mivavik.questionManage.utils.rxBus.model;

/**
 * An event on the RxBus: 100 when progress was saved, 102 when a progress sync has finished.
 */
public class Event {

    /**
     * Only the type travels; there is no payload.
     */
    private final int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
