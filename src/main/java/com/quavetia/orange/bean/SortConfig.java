/*
 * Describes one sort option: a param key, a name and the ConfigItem choices in opts.
 * WindowEvents.Selection pairs a param name with one chosen item.
 */
package com.quavetia.orange.bean;

import java.util.List;

public class SortConfig {
    public String param;
    public String name;
    public List<ConfigItem> opts;

    @Override
    public String toString() {
        return "SortConfig{" +
                "param='" + param + '\'' +
                ", name='" + name + '\'' +
                ", opts=" + opts +
                '}';
    }


}
