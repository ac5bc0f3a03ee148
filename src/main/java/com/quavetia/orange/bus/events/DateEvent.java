/*
 * Carries a start Date, an end Date and decorator strings. The two-argument constructor leaves
 * decorators null.
 */
package com.quavetia.orange.bus.events;

import java.util.Date;

public class DateEvent {
    public Date start;
    public Date end;
    public String[] decorators;

    public DateEvent(){}

    public DateEvent(Date start, Date end) {
        this.start = start;
        this.end = end;
    }
}
