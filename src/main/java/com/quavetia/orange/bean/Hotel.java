/*
 * Describes one hotel: location, address, distance, rooms, price, collect id and image paths.
 * wrapImages turns every relative entry in imgs into a full address by putting url in front of it.
 */
package com.quavetia.orange.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Hotel {
    public String id;
    public String url;
    public List<String> imgs;
    public String img;
    public String title;
    public Position position;
    public String addr;
    public double distance;
    public List<Room> rooms;
    public String info;
    public double price;
    public int count;
    public String desc;
    public long collectid;

    /**
     * Returns early when url is empty or imgs is null. Otherwise it fills a new list and swaps it
     * in without editing the old one, so url "h/" with ["a","b"] gives ["h/a","h/b"]. The single
     * img field is not touched here.
     */
    public void wrapImages() {
        if (TextUtils.isEmpty(url) || imgs == null) {
            return;
        }
        List<String> wrapped = new ArrayList<>();
        for (String path : imgs) {
            wrapped.add(url + path);
        }
        imgs = wrapped;
    }

    /**
     * The string leaves out desc and collectid.
     */
    @Override
    public String toString() {
        return "Hotel{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", imgs=" + imgs +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", position=" + position +
                ", addr='" + addr + '\'' +
                ", distance=" + distance +
                ", rooms=" + rooms +
                ", info='" + info + '\'' +
                ", price=" + price +
                ", count=" + count +
                '}';
    }
}
