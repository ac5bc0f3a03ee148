/*
 * Describes one trip with image, title, date, address, info, count, room, price, a ticket and a
 * duration. wrapUrl puts url in front of img.
 */
package com.quavetia.orange.bean;

public class Trip {
    public String id;
    public String url;
    public String img;
    public String title;
    public String date;
    public String addr;
    public String info;
    public int count;
    public String room;
    public double price;
    public Ticket ticket;
    public String duration;

    /**
     * Call this once, with both url and img set. Java string concatenation writes null as "null",
     * and each call adds url to the front again.
     */
    public void wrapUrl() {
        img = url + img;
    }

    @Override
    public String toString() {
        return "Trip{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", addr='" + addr + '\'' +
                ", info='" + info + '\'' +
                ", count=" + count +
                ", room='" + room + '\'' +
                ", price=" + price +
                ", ticket=" + ticket +
                ", duration='" + duration + '\'' +
                '}';
    }
}
