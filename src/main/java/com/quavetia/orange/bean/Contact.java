/*
 * A person's name, phone and id-card number with an id; Serializable, so it can travel in an
 * Intent extra or a bundle.
 */
package com.quavetia.orange.bean;

import java.io.Serializable;

public class Contact implements Serializable {
    public String id;
    public String name;
    public String tel;
    public String idcard;

    @Override
    public String toString() {
        return "Contact{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", idcard='" + idcard + '\'' +
                '}';
    }
}
