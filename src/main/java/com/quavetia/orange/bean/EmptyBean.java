/*
 * Carries only a token and a time value. getTokenValue returns the token field instead of the null
 * default from BaseModel.
 */
package com.quavetia.orange.bean;

public class EmptyBean extends BaseModel{
    public String token;
    public long time;

    @Override
    public String getTokenValue() {
        return token;
    }

    @Override
    public String toString() {
        return "EmptyBean{" +
                "token='" + token + '\'' +
                ", time=" + time +
                '}';
    }
}
