/*
 * Gathers the input for a payment: type, id, summary, date text, start and end times, total, base
 * and chosen tickets, and an insurance flag. It implements Serializable.
 */
package com.quavetia.orange.bean;

import com.quavetia.orange.model.SnowType;

import java.io.Serializable;
import java.util.List;

public class PayIntentData implements Serializable {
    public SnowType type;
    public String id;
    public String brief;
    public String dateString;
    public long startTime;
    public long endTime;
    public double total; // 总价
    public Ticket baseTicket;
    public List<Ticket> tickets;
    public int freeinsurance;
}
