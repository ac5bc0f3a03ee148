/*
 * Shows a paged list of trips for one day, near the last known location when one was available at
 * creation. onViewCreated builds the adapter and footer, fills the shared query map and fires the
 * first loadData. After that, the base class calls onPullRefresh on a swipe and onPageRefresh at
 * the list bottom, and bus events for a new date or sort order force a full reload. Each reply has
 * its image paths prefixed, advances page when the server reports another page, and goes to
 * refreshData, which clears or appends by the base class's refresh state.
 */
package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.quavetia.orange.adapter.TripListAdapter;
import com.quavetia.orange.bean.ListWrapper;
import com.quavetia.orange.bean.Trip;
import com.quavetia.orange.bus.events.DateEvent;
import com.quavetia.orange.bus.events.TripEvent;
import com.quavetia.orange.model.LocationModel;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.quavetia.orange.util.DateUtil;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * fragment, 行程列表
 *
 */
public class TripListFragment extends PullRefreshListFragment implements PullRefreshListFragment.OnRefreshListener {

    /**
     * Next page to request; reset to 1 before every full reload and advanced only when a reply has
     * next_page equal to 1.
     */
    int page = 1;
    Date date = DateUtil.getTomorrow(); // 默认日期为明天
    TripListAdapter adapter;
    /**
     * Query parameters shared by every request: lng and lat when a location was known at creation,
     * orderby once a sort event arrives; a repeated key overwrites the earlier value.
     */
    Map<String, String> map = new HashMap<>();

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TripListAdapter();
        setListAdapter(adapter);
        enableLoadingMore();   // 启用加载更多
        setOnRefreshListener(this);
        getListView().setDividerHeight(1);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TripListAdapter.ViewHolder viewHolder = (TripListAdapter.ViewHolder) view.getTag();
                if (viewHolder != null) {
                    // Passes the currently selected day, the same one the list was loaded for, to
                    // the row's click handling.
                    viewHolder.onClick(getActivity(), date);
                }
            }
        });

        // 设置地理位置
        BDLocation location = LocationModel.getInstance().getLastLocation();
        // Without a location, lng and lat are simply absent from every request.
        if (location != null) {
            map.put("lng", String.valueOf(location.getLongitude()));
            map.put("lat", String.valueOf(location.getLatitude()));
        }

        loadData(); // 一进来时不加载页面，而是直接从服务器取数据出来
    }

    /**
     * 从服务器拉数据 -- 主动调用
     */
    private void loadData() {
        // The date is sent in whole seconds by integer division, e.g. 90,500 ms becomes 90.
        ApiService.getTripService().getTripList(map, date.getTime()/1000, page).enqueue(new LifecycleCallBack<ListWrapper<Trip>>(this) {
            @Override
            public void onSuccess(ListWrapper<Trip> tripListWrapper) {
                // 处理一下图片URL
                if (tripListWrapper.list != null) {
                    for (Trip trip : tripListWrapper.list) {
                        trip.img = tripListWrapper.url + trip.img;
                    }
                }
                if (tripListWrapper.next_page == 1) {
                    // Advanced before refreshData so the next onPageRefresh asks for the following
                    // page; a failed request leaves it unchanged, so a retry repeats the same
                    // page.
                    page += 1;
                }
                // Passing false means rows are cleared only when the base class is in its pull
                // state, which onPullRefresh via swipe or forceRefresh sets.
                refreshData(adapter, tripListWrapper.list, false);
            }

            @Override
            public void onFail(ResponseError error) {
                onPostRefreshError(error.getMsg());
            }
        });

    }

    /**
     * 通过下拉刷新情况引起的数据获取 -- 被动调用
     */
    @Override
    public void onPullRefresh() {
        page = 1;
        loadData();
    }

    /**
     * 选择不同日期
     * @param event
     */
    @Subscribe
    public void onDateChoose(DateEvent event) {
        // forceRefresh sets the pull state and resets page through onPullRefresh, so the rows for
        // the new date replace the old ones instead of being appended.
        date = event.start;
        forceRefresh();
    }

    /**
     * 点击了排序按钮
     * @param event
     */
    @Subscribe
    public void onOrder(TripEvent event) {
        // Reloads from page 1 with the new order, replacing the rows in the same way as a date
        // change.
        map.put("orderby", String.valueOf(event.orderby));
        forceRefresh();
    }

    /**
     * 通过自动分页情况引起的数据获取 -- 被动调用
     */
    @Override
    public void onPageRefresh() {
        loadData();
    }
}
