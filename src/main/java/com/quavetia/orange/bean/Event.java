/*
 * Describes one event with image, title, date, address, sponsor, descriptions, a count and its
 * ticket list. It implements Serializable so it can go through Java serialization.
 */
package com.quavetia.orange.bean;

import java.io.Serializable;
import java.util.List;

public class Event implements Serializable {
    public String url;
    public String img;
    public String title;
    public String date;
    public String addr;
    public String sponsor;
    public String desc;
    public String pricedesc;
    public int count;
    /**
     * Serializing an Event whose list holds tickets works only if Ticket is serializable as well.
     */
    public List<Ticket> list;
    public String id;

    /**
     * The string leaves out id.
     */
    @Override
    public String toString() {
        return "Event{" +
                "url='" + url + '\'' +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", addr='" + addr + '\'' +
                ", sponsor='" + sponsor + '\'' +
                ", desc='" + desc + '\'' +
                ", pricedesc='" + pricedesc + '\'' +
                ", count=" + count +
                ", list=" + list +
                '}';
    }
}
