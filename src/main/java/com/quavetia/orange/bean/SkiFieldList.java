/*
 * Holds one page of ski fields with paging numbers, sort and order options and a token. wrapImgUrl
 * can prefix each field's img with the shared base url.
 */
package com.quavetia.orange.bean;

import android.text.TextUtils;

import java.util.List;

public class SkiFieldList extends BaseModel {
    public String url;
    public int page;
    public int next_page;

    public long time;
    public String token;

    public List<SkiField> list;

    public List<SortConfig> sort;

    public List<ConfigItem> order;

    @Override
    public String getTokenValue() {
        return token;
    }

    /**
     * Checks only for a null list, yet an empty list gives the same result because the loop runs
     * zero times. img is changed in place, so repeated calls stack the prefix.
     */
    public void wrapImgUrl() {
        if (TextUtils.isEmpty(url) || list == null) {
            return;
        }
        for (SkiField field : list) {
            field.img = url + field.img;
        }
    }


    @Override
    public String toString() {
        return "SkiFieldList{" +
                "url='" + url + '\'' +
                ", page=" + page +
                ", next_page=" + next_page +
                ", list=" + list +
                ", sort=" + sort +
                ", order=" + order +
                '}';
    }
}
