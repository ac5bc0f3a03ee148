/*
 * Pairs a numeric id with a text value t, and toString prints both.
 */
package com.quavetia.orange.bean;

public class ConfigItem {
    public int id;
    public String t;

    @Override
    public String toString() {
        return "ConfigItem{" +
                "id=" + id +
                ", t='" + t + '\'' +
                '}';
    }
}
