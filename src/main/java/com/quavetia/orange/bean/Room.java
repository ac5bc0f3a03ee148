/*
 * Describes one room listed in a hotel's rooms, with id, title, description, image path, price and
 * count. Hotel.wrapImages leaves this img unprefixed.
 */
package com.quavetia.orange.bean;

public class Room {
    public String id;
    public String title;
    public String desc;
    public String img;
    public double price;
    public int count;

    @Override
    public String toString() {
        return "Room{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", img='" + img + '\'' +
                ", price=" + price +
                ", count=" + count +
                '}';
    }
}
