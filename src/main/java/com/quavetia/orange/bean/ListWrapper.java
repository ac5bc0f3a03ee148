/*
 * A generic page of items of any type T, with a type code, paging numbers, base url, time and a
 * token that getTokenValue returns. Unlike the typed list classes, it has no method that prefixes
 * image paths.
 */
package com.quavetia.orange.bean;

import java.util.List;

public class ListWrapper<T> extends BaseModel {
    public int type;
    public int next_page;
    public int page;
    public String url;
    public String token;
    public long time;
    public List<T> list;

    @Override
    public String getTokenValue() {
        return token;
    }

    @Override
    public String toString() {
        return "ListWrapper{" +
                "type=" + type +
                ", next_page=" + next_page +
                ", page=" + page +
                ", url='" + url + '\'' +
                ", list=" + list +
                '}';
    }
}
