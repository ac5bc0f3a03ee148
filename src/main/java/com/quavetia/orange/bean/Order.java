/*
 * Describes one order: its id, date, title, image, price as text, status code, line items, type,
 * contact name and phone, and descriptions.
 */
package com.quavetia.orange.bean;

import java.util.List;

public class Order {
    public String orderid;
    public String date;
    public String title;
    public String img;
    public String price;
    public String desc;
    public String id;
    public int status;
    public List<OrderListItem> list;
    public String type;
    public String cnctname;
    public String cnctphone;
    public String descmore;

    /**
     * Prints only orderid, date, title, price, status and list, so the contact fields are left
     * out.
     */
    @Override
    public String toString() {
        return "Order{" +
                "orderid='" + orderid + '\'' +
                ", date='" + date + '\'' +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", status=" + status +
                ", list=" + list +
                '}';
    }

}
