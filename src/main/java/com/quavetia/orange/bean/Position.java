/*
 * Holds a latitude and longitude pair as doubles, and toString prints both.
 */
package com.quavetia.orange.bean;

public class Position {
    public double lat;
    public double lng;

    @Override
    public String toString() {
        return "Position{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
