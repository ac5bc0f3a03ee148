/*
 * Describes one ski field with images, location, address, descriptions, ticket info, an insurance
 * flag and tickets. wrapUrl turns each relative entry in imgs into a full address by putting url
 * in front of it.
 */
package com.quavetia.orange.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SkiField {
    public String id;
    public String url;
    public List<String> imgs;
    public String img;
    public String name;
    public String title;
    public Position position;
    public String addr;
    public String desc;
    public String ticketinfo;
    public int freeinsurance;
    public List<Ticket> tickets;
    public long collectid;


    /**
     * Returns early on an empty url or on an imgs that is null or empty. Otherwise it fills a new
     * list of the same size and swaps it in, so "h/" with ["a"] gives ["h/a"]. The img field is
     * left alone, because SkiFieldList.wrapImgUrl prefixes that one.
     */
    public void wrapUrl() {
        if (TextUtils.isEmpty(url) || imgs == null || imgs.isEmpty()) {
            return;
        }

        List<String> newImgs = new ArrayList<>(imgs.size());
        for (String path : imgs) {
            newImgs.add(url + path);
        }
        imgs = newImgs;
    }

    @Override
    public String toString() {
        return "SkiField{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", imgs=" + imgs +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", position=" + position +
                ", addr='" + addr + '\'' +
                ", desc='" + desc + '\'' +
                ", ticketinfo='" + ticketinfo + '\'' +
                ", tickets=" + tickets +
                '}';
    }
}
