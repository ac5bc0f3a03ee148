/*
 * Nests an empty DeleteEvent class, so the type itself is the whole message.
 */
package com.quavetia.orange.bus.events;

public class StoreEvent {
    public static class DeleteEvent {
    }
}
