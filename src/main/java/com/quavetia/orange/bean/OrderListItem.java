/*
 * One line within an order: a title, an amount string, a count and a numeric price. toString
 * leaves out amount.
 */
package com.quavetia.orange.bean;

public class OrderListItem {
    public String title;
    public String amount;
    public int count;
    public double price;

    @Override
    public String toString() {
        return "OrderListItem{" +
                "title='" + title + '\'' +
                ", count=" + count +
                ", price=" + price +
                '}';
    }
}
