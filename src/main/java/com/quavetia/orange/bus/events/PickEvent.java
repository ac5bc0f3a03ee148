/*
 * Carries any picked object and an isAdd flag, both fixed at construction.
 */
package com.quavetia.orange.bus.events;

public class PickEvent {
    public Object object;
    public boolean isAdd;

    public PickEvent(Object object, boolean isAdd) {
        this.object = object;
        this.isAdd = isAdd;
    }
}
