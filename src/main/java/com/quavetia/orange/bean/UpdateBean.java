/*
 * Holds a new version string and the url given with it.
 */
package com.quavetia.orange.bean;

public class UpdateBean {
    public String newversion;
    public String newurl;
}
