/*
 * Holds a user's token, name and phone, and toString prints the token along with them.
 */
package com.quavetia.orange.bean;

public class User {
    public String token;
    public String uname;
    public String phone;

    @Override
    public String toString() {
        return "User{" +
                "token='" + token + '\'' +
                ", uname='" + uname + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
