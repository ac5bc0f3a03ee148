/*
 * Pairs numeric activity-type codes with display names; getType() gives the code, for example
 * TYPE_TICKET gives 3.
 */
package com.quavetia.orange.model;

/**
 * 活动类型 1 酒店 2 公寓 3 雪票 4 教练 5 活动 6 滑雪旅程
 */
public enum SnowType {
    TYPE_HOTEL(1, "酒店"),
    TYPE_APARTMENT(2, "公寓"),
    TYPE_TICKET(3, "雪票"),
    TYPE_COACH(4, "教练"),
    TYPE_EVENT(5, "活动"),
    TYPE_TRIP(6, "滑雪旅程"),
    ;

    private int type;
    private String name;

    SnowType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
