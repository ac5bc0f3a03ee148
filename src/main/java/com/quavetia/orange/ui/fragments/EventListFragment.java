/*
 * Shows a paged list of events for the start of tomorrow in China time, fetched from the event
 * service; a tap on a row opens that event's detail screen with the same date. The page counter
 * and the date are shared by both refresh paths. A pull resets the page to 1 and reloads, and
 * reaching the end of the list loads the current page. Each answer is handed to refreshData with
 * the adapter, and the page advances only when the server reports that another page exists.
 */
package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavetia.orange.R;
import com.quavetia.orange.adapter.Adapter;
import com.quavetia.orange.bean.Event;
import com.quavetia.orange.bean.ListWrapper;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.EventDetailActivity;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.quavetia.orange.util.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.Date;

/**
 * The events of tomorrow, paged; a row opens the event.
 */
public class EventListFragment extends PullRefreshListFragment implements PullRefreshListFragment.OnRefreshListener {
    /**
     * Next page to request; it starts at 1 and is changed only by loadData's answer and by
     * onPullRefresh.
     */
    int page = 1;
    /**
     * Fixed once when the fragment is created, so a screen left open past midnight keeps asking
     * for the same day.
     */
    Date date = DateUtil.getTomorrow();
    EventAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new EventAdapter();
        setListAdapter(adapter);
        enableLoadingMore();
        setOnRefreshListener(this);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond the adapter's items are ignored, so getItem is never asked for
                // a row it does not hold.
                if (position < adapter.getCount()) {
                    EventDetailActivity.start(getActivity(), adapter.getItem(position).id, date.getTime());
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // The date is sent in seconds, hence the division of the millisecond time by 1000.
        ApiService.getEventService().getEventList(date.getTime() / 1000, page).enqueue(new LifecycleCallBack<ListWrapper<Event>>(this) {
            @Override
            public void onSuccess(ListWrapper<Event> events) {
                if (events.list != null) {
                    for (Event event : events.list) {
                        // Each row's img is joined onto the answer's url prefix, so the row view
                        // can load it directly.
                        event.img = events.url + event.img;
                    }
                }
                // A next_page of 1 marks that more pages exist; any other value leaves page
                // unchanged.
                if (events.next_page == 1) {
                    page += 1;
                }
                refreshData(adapter, events.list, false);
            }

            @Override
            public void onFail(ResponseError error) {
                // A failed load passes the server's message to the base class and leaves the rows
                // as they are.
                onPostRefreshError(error.getMsg());
            }
        });
    }

    @Override
    public void onPullRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onPageRefresh() {
        loadData();
    }

    static class EventAdapter extends Adapter<Event> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled; a view is inflated only when the list has none to reuse.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_trip_list_item, parent, false);
            }
            Event event = getItem(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(event.title);
            ((TextView) convertView.findViewById(R.id.time)).setText(event.date);
            ((TextView) convertView.findViewById(R.id.address)).setText(event.addr);
            ((TextView) convertView.findViewById(R.id.price)).setText(event.pricedesc);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview);
            // The placeholder shows until Picasso has fetched the image, and a new request into a
            // recycled row's image view replaces the older one.
            Picasso.with(parent.getContext()).load(event.img).placeholder(R.drawable.default_bg).into(imageView);
            return convertView;
        }
    }
}
