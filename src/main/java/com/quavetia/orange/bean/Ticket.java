/*
 * One ticket offer with a title and a price; Serializable, so picked tickets can be copied into
 * data handed to another screen through an Intent.
 */
package com.quavetia.orange.bean;

import java.io.Serializable;

public class Ticket implements Serializable {
    public String id;
    public String title;
    public double price;
    public int count;
    public int num;

    @Override
    public String toString() {
        return "Ticket{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", count=" + count +
                ", num=" + num +
                '}';
    }
}
