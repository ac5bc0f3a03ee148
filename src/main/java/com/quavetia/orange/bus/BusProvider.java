package com.quavetia.orange.bus;

import com.squareup.otto.Bus;

/**
 * The app's one event bus, used on the main thread.
 */
public class BusProvider {
    /**
     * Otto's default Bus throws when used off the main thread.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
