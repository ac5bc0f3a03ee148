/*
 * Lists apartments for one resort and date range page by page, with pull-to-refresh and loading
 * more. onViewCreated sets up the adapter, reads the arguments, adds the last known location to
 * the query map and starts loadList. Filter selections and date choices arriving as events update
 * the query and force a refresh. The first page's order and sort data are posted on the bus for
 * the filter windows.
 */
package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.quavetia.orange.adapter.ApartmentListAdapter;
import com.quavetia.orange.bean.Apartment;
import com.quavetia.orange.bean.ApartmentList;
import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.bus.events.DateEvent;
import com.quavetia.orange.bus.events.WindowEvents;
import com.quavetia.orange.model.LocationModel;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.HotelDetailActivity;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 公寓列表
  */
 public class ApartmentListFragment extends PullRefreshListFragment implements PullRefreshListFragment.OnRefreshListener {
    ApartmentListAdapter adapter;
    /**
     * Page to request next. It is reset to 1 on pull refresh and advanced only when the server
     * reports another page.
     */
    int page = 1;
    String resortid;
    long checkin;
    long checkout;
    int orderby;
    /**
     * Extra query parameters: lat and lng when a location is known, plus one entry for each filter
     * parameter name chosen through onResort.
     */
    private Map<String, String> map = new HashMap<>();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ApartmentListAdapter(getActivity());
        setListAdapter(adapter);
        enableLoadingMore();
        setOnRefreshListener(this);
        resortid = getArguments().getString("id");
        checkin = getArguments().getLong("checkin");
        checkout = getArguments().getLong("checkout");
        getListView().setDividerHeight(0);
        BDLocation location = LocationModel.getInstance().getLastLocation();
        if (location!=null){
            map.put("lat",String.valueOf(location.getLatitude()));
            map.put("lng",String.valueOf(location.getLongitude()));
        }
        loadList();
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks on positions past the adapter's items are ignored. Any other click opens
                // the detail screen as an apartment, with the current resort and dates.
                if (position < adapter.getCount()) {
                    HotelDetailActivity.start(getActivity(),"apartment",((Apartment) adapter.getItem(position)).id,
                            resortid,checkin,checkout);
                }
            }
        });
    }
    private void loadList (){
        ApiService.getHotelService().getApartmentList(map,resortid,checkin/1000,checkout/1000,page)
                .enqueue(new LifecycleCallBack<ApartmentList>(this) {
                    @Override
                    public void onSuccess(ApartmentList hotelList) {
                        hotelList.wrapImageUrl();
                        // Order and sort options are published only for the first page, so loading
                        // more pages does not send them again.
                        if (page ==1) {
                            BusProvider.getInstance().post(new WindowEvents.OrderDatas(hotelList.order));
                            BusProvider.getInstance().post(new WindowEvents.MuiltSort(hotelList.sort));
                        }
                        // When next_page is not 1, page stays the same, so a later onPageRefresh
                        // asks for the same page again.
                        if (hotelList.next_page==1){
                            page++;
                        }
                        refreshData(adapter,hotelList.list,false);
                    }
                    @Override
                    public void onFail(ResponseError error) {
                        onPostRefreshError(error.getMsg());
                    }
                });
    }
    @Subscribe
    public void onResort (WindowEvents.Selection selection){
        // A repeated selection for the same parameter name replaces the earlier value in map.
        map.put(selection.paramName,String.valueOf(selection.item.id));
        forceRefresh();
    }

    @Override
    public void onPullRefresh() {
        page = 1;
        loadList();
    }
    @Subscribe
    public void onDateChoose (DateEvent event){
        // The new range is kept in milliseconds from getTime, and loadList later divides it by
        // 1000.
        checkin = event.start.getTime();
        checkout = event.end.getTime();
        forceRefresh();
     }
    @Override
    public void onPageRefresh() {
        loadList();
    }
}
