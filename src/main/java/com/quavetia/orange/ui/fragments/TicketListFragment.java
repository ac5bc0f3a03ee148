/*
 * Lists ski fields in a paged pull-to-refresh list, filtered and sorted by the query parameters in
 * map. map starts with the last known latitude and longitude, if any, and gains an entry each time
 * a WindowEvents.Selection arrives on the bus, which forces a refresh. On the first page the
 * response's order and sort options are posted to the bus as WindowEvents; page advances only when
 * next_page is 1.
 */
package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.quavetia.orange.adapter.SkiFieldAdapter;
import com.quavetia.orange.bean.SkiFieldList;
import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.bus.events.WindowEvents;
import com.quavetia.orange.model.LocationModel;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class TicketListFragment extends PullRefreshListFragment implements PullRefreshListFragment.OnRefreshListener {

    SkiFieldAdapter adapter;
    int page = 1;
    /**
     * Kept across refreshes, so each selection adds or replaces one key and earlier filters stay.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SkiFieldAdapter(getActivity());
        getListView().setDividerHeight(0);
        setListAdapter(adapter);
        enableLoadingMore();
        setOnRefreshListener(this);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SkiFieldAdapter.ViewHolder holder = (SkiFieldAdapter.ViewHolder) view.getTag();
                if (holder != null) {
                    holder.onClick();
                }
            }
        });

        BDLocation location = LocationModel.getInstance().getLastLocation();
        // Without a last location, lat and lng are simply left out of the query.
        if (location != null) {
            map.put("lat", String.valueOf(location.getLatitude()));
            map.put("lng", String.valueOf(location.getLongitude()));
        }

        loadData();
    }

    private void loadData() {
        ApiService.getSkiFieldService().getFieldList(map, page).enqueue(new LifecycleCallBack<SkiFieldList>(this) {
            @Override
            public void onSuccess(SkiFieldList skiFieldList) {
                // Only page 1 posts the options, so loading more pages does not repost them;
                // sort.get(0) needs the sort list to be non-empty.
                if (page == 1) {
                    BusProvider.getInstance().post(new WindowEvents.OrderDatas(skiFieldList.order));
                    BusProvider.getInstance().post(new WindowEvents.LocationDatas(skiFieldList.sort.get(0)));
                }

                // With any next_page other than 1, page stays put and the next load asks for the
                // same page.
                if (skiFieldList.next_page == 1) {
                    page++;
                }
                // Full image urls are built before the rows reach the adapter.
                skiFieldList.wrapImgUrl();

                refreshData(adapter, skiFieldList.list, false);
            }

            @Override
            public void onFail(ResponseError error) {
                onPostRefreshError(error.getMsg());
            }
        });
    }

    @Subscribe
    public void onResort(WindowEvents.Selection selection) {
        // A second selection with the same paramName overwrites the earlier value.
        map.put(selection.paramName, String.valueOf(selection.item.id));
        // Asks the base list to refresh so the new parameter takes effect.
        forceRefresh();
    }


    @Override
    public void onPullRefresh() {
        // Reset first so the refreshed list starts from page 1 and posts the options again.
        page = 1;
        loadData();
    }

    @Override
    public void onPageRefresh() {
        loadData();
    }
}
