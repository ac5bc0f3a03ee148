/*
 * Holds one page of apartment listings with paging numbers, sort and order options and a token.
 * wrapImageUrl can prefix each apartment's image path with the shared base url.
 */
package com.quavetia.orange.bean;

import android.text.TextUtils;

import java.util.List;

public class ApartmentList extends BaseModel{
    public String url;
    public int page;

    public int next_page;
    public long time;
    public String token;
    public List<Apartment> list;

    public List<SortConfig> sort;

    public List<ConfigItem> order;

    @Override
    public String getTokenValue() {
        return token;
    }

    /**
     * Returns early when url is empty or the list is null or empty. Otherwise it rewrites each
     * apartment's img in place, so base "h/" and img "a.jpg" give "h/a.jpg", and a second call
     * gives "h/h/a.jpg".
     */
    public void wrapImageUrl(){
        if(TextUtils.isEmpty(url) || list == null || list.size() == 0){
            return;
        }
        for(Apartment apartment : list){
            apartment.img = url + apartment.img;
        }
    }

    @Override
    public String toString() {
        return "ApartmentList{" +
                "url='" + url + '\'' +
                ", page=" + page +
                ", next_page=" + next_page +
                ", list=" + list +
                ", sort=" + sort +
                ", order=" + order +
                '}';
    }
}
