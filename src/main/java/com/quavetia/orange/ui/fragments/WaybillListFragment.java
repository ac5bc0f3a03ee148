/*
 * Shows a paged list of orders requested with first argument 1, and opens the detail screen for a
 * tapped order. The first load appends to an empty adapter. After that, the base class's pull and
 * page callbacks reload from page 1 or fetch the next page. Each reply has its image paths
 * prefixed with the reply's url, advances page only when next_page is 1, and ends in refreshData
 * or onPostRefreshError so the base class can accept the next request.
 */
package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavetia.orange.adapter.MyBillListAdapter;
import com.quavetia.orange.bean.ListWrapper;
import com.quavetia.orange.bean.Order;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.quavetia.orange.ui.window.BillDetailActivity;

/**
 * 订单列表
 */
public class WaybillListFragment extends PullRefreshListFragment implements PullRefreshListFragment.OnRefreshListener {

    MyBillListAdapter adapter;
    int page = 1;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MyBillListAdapter(getActivity());
        setListAdapter(adapter);
        enableLoadingMore();   // 启用加载更多
        setOnRefreshListener(this);
        getListView().setDividerHeight(0);
        // Issued in the base class's ready state, so refreshData appends rather than clears; the
        // click listener set below doesn't depend on this reply.
        loadList(); // 首次加载数据
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the adapter position as-is, so it assumes no header views precede the
                // items; the load-more footer lies past them and opens nothing.
                if (position < adapter.getCount()) {
                    BillDetailActivity.startBillDetailActivity(getActivity(), adapter.getItem(position).id);
                }
            }
        });
    }

    /**
     * 加载订单列表
     */
    private void loadList() {
        // Same request as WaybillAllListFragment except for the first argument 1.
        ApiService.getOrderService().getOrderList(1, page).enqueue(new LifecycleCallBack<ListWrapper<Order>>(this) {
            @Override
            public void onSuccess(ListWrapper<Order> orderListWrapper) {
                // Advancing here, before refreshData, means a page request triggered right after
                // this reply already uses the new page number.
                if (orderListWrapper.next_page == 1) {
                    page ++;
                }
                // 处理图片URL
                if (orderListWrapper.list != null) {
                    for (Order order : orderListWrapper.list) {
                        order.img = orderListWrapper.url + order.img;
                    }
                }
                refreshData(adapter, orderListWrapper.list, false);
            }

            @Override
            public void onFail(ResponseError error) {
                // page stays unchanged on failure, so tapping retry or scrolling again re-requests
                // the same page.
                onPostRefreshError(error.getMsg());
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override public void onPullRefresh() {
        // Back to the first page; the base class's pull state makes the reply replace all current
        // rows.
        page = 1;
        loadList();
    }

    /**
     * 上拉加载更多
     */
    @Override public void onPageRefresh() {
        // Uses the page already advanced by the previous successful reply.
        loadList();
    }
}
