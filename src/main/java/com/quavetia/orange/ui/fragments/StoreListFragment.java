/*
 * Shows the user's saved favourites of one kind in a paged pull-to-refresh list: hotels,
 * apartments, ski fields or coaches for "type" 1 to 4. loadData fetches the page number in page,
 * prefixes each image path with the returned base url and hands the rows to refreshData; page
 * advances only when the server reports another page. A long press passes the row to the adapter
 * for deletion and shows a cancel menu item; cancelling, or a StoreEvent.DeleteEvent from the bus,
 * leaves that mode.
 */
package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.quavetia.orange.R;
import com.quavetia.orange.adapter.StoreAdapter;
import com.quavetia.orange.bean.ListWrapper;
import com.quavetia.orange.bean.Store;
import com.quavetia.orange.bus.events.StoreEvent;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.squareup.otto.Subscribe;

public class StoreListFragment extends PullRefreshListFragment implements
        PullRefreshListFragment.OnRefreshListener {

    /**
     * Values 1 to 4 set a title; any other value leaves the title as it was but is still passed to
     * the adapter and the server.
     */
    int type;
    StoreAdapter adapter;
    /**
     * Next page to request; pull-to-refresh sets it back to 1.
     */
    int page = 1;
    /**
     * Read by onCreateOptionsMenu to show or hide the cancel item.
     */
    boolean isInDeleteMode = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // A missing key gives 0, which matches no title case.
        type = getArguments().getInt("type");
        switch (type) {
            case 1:
                getActivity().setTitle("酒店收藏");
                break;
            case 2:
                getActivity().setTitle("公寓收藏");
                break;
            case 3:
                getActivity().setTitle("雪场收藏");
                break;
            case 4:
                getActivity().setTitle("教练收藏");
                break;
        }
        adapter = new StoreAdapter(getActivity(), type);
        setListAdapter(adapter);
        getListView().setDividerHeight(0);
        setOnRefreshListener(this);
        enableLoadingMore();
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows without a StoreAdapter holder tag are ignored.
                StoreAdapter.ViewHolder holder = (StoreAdapter.ViewHolder) view.getTag();
                if(holder != null){
                    holder.onClick();
                }
            }
        });

        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Passes the pressed row and current page to the adapter, then rebuilds the menu
                // and redraws visible rows so the cancel item and the new state show.
                adapter.setPosition(position,page);
                isInDeleteMode = true;
                getActivity().supportInvalidateOptionsMenu();
                getListView().invalidateViews();
                // Returning true consumes the long press so a normal click does not follow.
                return true;
            }
        });

        loadData();
    }

    @Subscribe
    public void onDelete(StoreEvent.DeleteEvent event) {
        isInDeleteMode = false;
        getActivity().supportInvalidateOptionsMenu();
    }

    private void loadData() {
        ApiService.getStoreService().getStoreList(type, page).enqueue(new LifecycleCallBack<ListWrapper<Store>>(this) {
            @Override
            public void onSuccess(ListWrapper<Store> storeListWrapper) {
                // Example: on page 1 with next_page 1, page becomes 2 and the next load fetches
                // page 2; with any other next_page, the next load asks for the same page again.
                if (storeListWrapper.next_page == 1) {
                    page++;
                }
                if(storeListWrapper.list != null){
                    for (Store store : storeListWrapper.list) {
                        // Turns each path into a full url; the prefix is added once per fetched
                        // store.
                        store.img = storeListWrapper.url + store.img;
                    }
                }
                refreshData(adapter, storeListWrapper.list, false);
            }

            @Override
            public void onFail(ResponseError error) {
                // Hands the server message to the base list.
                onPostRefreshError(error.getMsg());
            }
        });
    }

    @Override
    public void onPullRefresh() {
        // Reset before loading so the list starts again from the first page.
        page = 1;
        loadData();
    }

    @Override
    public void onPageRefresh() {
        // Loads the page that the last successful fetch advanced to.
        loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_cancel,menu);
        // Inflated again after each clear, so the cancel item shows only while in delete mode.
        menu.findItem(R.id.cancel).setVisible(isInDeleteMode);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if(item.getItemId() == R.id.cancel){
            // Sets the adapter's row to -1 and page to 1, redraws the rows, then leaves delete
            // mode and rebuilds the menu so the cancel item hides.
            adapter.setPosition(-1,1);
            getListView().invalidateViews();
            isInDeleteMode = false;
            getActivity().supportInvalidateOptionsMenu();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


}
