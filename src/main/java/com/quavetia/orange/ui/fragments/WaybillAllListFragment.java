/*
 * Shows a paged list of orders requested with first argument 0, and opens an order's detail screen
 * when a row is tapped. Paging works with the base class: page resets to 1 on a pull refresh and
 * moves forward only when a reply sets next_page to 1. refreshData then decides whether the rows
 * replace or extend the list. Image paths are prefixed with the reply's url before the rows reach
 * the adapter.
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

public class WaybillAllListFragment extends PullRefreshListFragment implements PullRefreshListFragment.OnRefreshListener {

    MyBillListAdapter adapter;
    int page = 1;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MyBillListAdapter(getActivity());
        setListAdapter(adapter);
        enableLoadingMore();
        setOnRefreshListener(this);
        getListView().setDividerHeight(0);
        // Runs while the base class is still in its ready state, so this first batch is appended
        // to the empty adapter.
        loadList();
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter directly; a tap on the footer added by
                // enableLoadingMore has a position beyond the data items and opens nothing.
                if (position < adapter.getCount()) {
                    BillDetailActivity.startBillDetailActivity(getActivity(), adapter.getItem(position).id);
                }
            }
        });
    }

    private void loadList() {
        // The first argument 0 is what separates this list from WaybillListFragment, which passes
        // 1; paging and click handling are the same.
        ApiService.getOrderService().getOrderList(0, page).enqueue(new LifecycleCallBack<ListWrapper<Order>>(this) {
            @Override
            public void onSuccess(ListWrapper<Order> orderListWrapper) {
                // page moves on before refreshData so a later onPageRefresh requests the next
                // page; without next_page 1 it stays put.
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
                // page is untouched on failure, so a retry asks for the same page again.
                onPostRefreshError(error.getMsg());
            }
        });
    }

    @Override public void onPullRefresh() {
        // Reset because the base class is already in its pull state and will clear the adapter
        // when this reply arrives.
        page = 1;
        loadList();
    }

    @Override public void onPageRefresh() {
        loadList();
    }
}
