/*
 * Holds a list of banners and a version string; each banner has an image url, a link url and a
 * type.
 */
package com.quavetia.orange.bean;

import java.util.List;

public class Index {
    public static class Banner {
        public String img_url;
        public String url;
        public int type;
    }

    public List<Banner> banner;

    public String version;
}
