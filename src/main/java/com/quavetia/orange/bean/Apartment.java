/*
 * A listing as the server sends it, with one cover image, a list of image paths and a base url for
 * those paths.
 */
package com.quavetia.orange.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Apartment {
    public String id;
    public String title;
    public String img;
    public List<String> imgs;
    public String url;
    public double price;
    public String info;
    public String desc;
    public double distance;
    public int count;
    public Position position;
    public long collectid;

    /**
     * Prefixes url to each entry of imgs, so url "base/" and path "a.jpg" give "base/a.jpg"; with
     * no url or no list it does nothing, and each call adds the prefix again.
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

    @Override
    public String toString() {
        return "Apartment{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", imgs=" + imgs +
                ", price=" + price +
                ", distance=" + distance +
                ", count=" + count +
                ", position=" + position +
                '}';
    }
}
