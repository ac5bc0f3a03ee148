/*
 * Holds one page of hotels with paging numbers, sort and order options and a token. wrapImageUrl
 * can prefix each hotel's img with the shared base url.
 */
package com.quavetia.orange.bean;

import android.text.TextUtils;

import java.util.List;

public class HotelList extends BaseModel {
    public String url;
    public int page;
    public int next_page;
    public long time;
    public String token;
    public List<Hotel> list;

    public List<SortConfig> sort;
    public List<ConfigItem> order;

    @Override
    public String getTokenValue() {
        return token;
    }

    /**
     * Does nothing for an empty url or a null or empty list. Otherwise it changes each hotel's img
     * in place, so a second call adds the prefix again.
     */
    public void wrapImageUrl(){
        if(TextUtils.isEmpty(url) || list == null || list.size() == 0){
            return;
        }
        for(Hotel hotel :list){
            hotel.img = url + hotel.img;
        }
    }

    @Override
    public String toString() {
        return "HotelList{" +
                "url='" + url + '\'' +
                ", page=" + page +
                ", next_page=" + next_page +
                ", list=" + list +
                ", sort=" + sort +
                ", order=" + order +
                '}';
    }
}
