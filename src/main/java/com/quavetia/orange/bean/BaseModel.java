/*
 * Base for models that expose a token; getTokenValue yields null by default.
 */
package com.quavetia.orange.bean;

public abstract class BaseModel {

    public String getTokenValue() {
        return null;
    }
}
