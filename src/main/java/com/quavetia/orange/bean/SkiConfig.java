/*
 * Groups ski fields under a named config with a numeric id. The skiresort list holds the SkiField
 * entries.
 */
package com.quavetia.orange.bean;

import java.util.List;

public class SkiConfig {
    public String name;
    public int id;
    public List<SkiField> skiresort;

    @Override
    public String toString() {
        return "SkiConfig{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", skiresort=" + skiresort +
                '}';
    }
}
