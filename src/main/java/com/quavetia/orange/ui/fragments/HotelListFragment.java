/*
 * Shows a paged, pull-to-refresh list of hotels for one resort and date range, and opens a hotel's
 * detail page on tap. The resort id and dates come from the fragment arguments. Every request also
 * sends map, which holds the last known location and any filters chosen through bus events.
 * loadList fetches the current page, and a reply that arrives while page is 1 also posts order and
 * sort options on the bus.
 */
package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.quavetia.orange.adapter.HotelListAdapter;
import com.quavetia.orange.bean.Hotel;
import com.quavetia.orange.bean.HotelList;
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

public class HotelListFragment extends PullRefreshListFragment implements PullRefreshListFragment.OnRefreshListener {

    HotelListAdapter adapter;
    String resortid;
    long checkin;
    long checkout;
    int page = 1;
    /**
     * Entries persist across reloads, and a filter with an existing name replaces its earlier
     * value.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new HotelListAdapter(getActivity());
        setListAdapter(adapter);
        enableLoadingMore();
        setOnRefreshListener(this);
        resortid = getArguments().getString("id");
        checkin = getArguments().getLong("checkin");
        checkout = getArguments().getLong("checkout");
        getListView().setDividerHeight(0);
        // Without a last fix, no lat/lng keys are added and the list is requested without them.
        BDLocation loc = LocationModel.getInstance().getLastLocation();
        if (loc != null) {
            map.put("lat", String.valueOf(loc.getLatitude()));
            map.put("lng", String.valueOf(loc.getLongitude()));
        }
        loadList();
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows at or past the adapter's count hold no hotel, so taps on them are ignored.
                if (position < adapter.getCount()) {
                    HotelDetailActivity.start(getActivity(),"hotel", ((Hotel) adapter.getItem(position)).id, resortid, checkin, checkout);
                }
            }
        });
    }

    private void loadList() {
        // checkin and checkout hold milliseconds (Date.getTime in onDateChoose), so dividing by
        // 1000 sends whole seconds, e.g. 1,700,000,123 becomes 1,700,000.
        ApiService.getHotelService().getHotelList(map, resortid, checkin / 1000, checkout / 1000, page).enqueue(new LifecycleCallBack<HotelList>(this) {
            @Override
            public void onSuccess(HotelList list) {
                list.wrapImageUrl();
                if (page == 1) {
                    BusProvider.getInstance().post(new WindowEvents.OrderDatas(list.order));
                    BusProvider.getInstance().post(new WindowEvents.MuiltSort(list.sort));
                }
                // page advances only when the reply reports more pages: after page 1 with
                // next_page 1, the next load-more asks for page 2; otherwise it asks for the same
                // page again.
                if (list.next_page == 1) {
                    page++;
                }
                refreshData(adapter, list.list, false);
            }

            @Override
            public void onFail(ResponseError error) {
                onPostRefreshError(error.getMsg());
            }
        });
    }

    @Subscribe
    public void onResort(WindowEvents.Selection selection) {
        // Picking another item in the same filter overwrites the old id under that key.
        map.put(selection.paramName, String.valueOf(selection.item.id));
        forceRefresh();
    }

    @Override
    public void onPullRefresh() {
        // Going back to page 1 restarts the list and lets the order and sort events be posted
        // again.
        page = 1;
        loadList();
    }

    @Subscribe
    public void onDateChoose(DateEvent dateEvent) {
        checkin = dateEvent.start.getTime();
        checkout = dateEvent.end.getTime();
        forceRefresh();
    }

    @Override
    public void onPageRefresh() {
        // Loads whatever page loadList last advanced to.
        loadList();
    }
}
