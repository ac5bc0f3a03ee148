/*
 * Carries a single orderby integer, set when the event is built.
 */
package com.quavetia.orange.bus.events;

public class TripEvent {
    public int orderby;

    public TripEvent(int orderby) {
        this.orderby = orderby;
    }
}
