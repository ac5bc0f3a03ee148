/*
 * Holds an id, an image, a title, a description and a readlid string, and toString prints every
 * field.
 */
package com.quavetia.orange.bean;

public class Store {
    public String id;
    public String img;
    public String title;
    public String desc;
    public String readlid;

    @Override
    public String toString() {
        return "Store{" +
                "id='" + id + '\'' +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", readlid='" + readlid + '\'' +
                '}';
    }
}
