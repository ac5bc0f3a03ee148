/*
 * Hosts TicketListFragment in list_container and adds a sort window, a location window and a
 * search menu item around it. Each window is built when its first data event arrives on the bus,
 * and the sort and location buttons show a window only after that. grayBg is shown while a window
 * is open and hidden again from onDismiss.
 */
package com.quavetia.orange.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bus.events.WindowEvents;
import com.quavetia.orange.ui.SearchActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;
import com.quavetia.orange.ui.window.LocationWindow;
import com.quavetia.orange.ui.window.SortWindow;
import com.squareup.otto.Subscribe;

public class BuyTicketFragment extends BaseFragment implements PopupWindow.OnDismissListener {

    @Bind(R.id.gray_bg)
    View grayBg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showChildFragment(R.id.list_container, new TicketListFragment());
        setHasOptionsMenu(true);
    }

    /**
     * Both windows stay null until their first data event, and later events rebind items into the
     * same instance.
     */
    SortWindow sortWindow;

    LocationWindow locationWindow;

    @Subscribe
    public void onSortDatas(WindowEvents.OrderDatas datas) {
        if (sortWindow == null) {
            sortWindow = new SortWindow(getActivity());
            sortWindow.setOnDismissListener(this);
        }
        sortWindow.bindItems(datas.datas);
    }

    @Subscribe
    public void onLocationDatas(WindowEvents.LocationDatas datas) {
        if (locationWindow == null) {
            locationWindow = new LocationWindow(getActivity());
            locationWindow.setOnDismissListener(this);
        }
        locationWindow.bindItems(datas.config);
    }

    /**
     * Runs when either window closes, because the fragment is the dismiss listener of both.
     */
    @Override
    public void onDismiss() {
        grayBg.setVisibility(View.GONE);
    }

    /**
     * A tap before any OrderDatas event has arrived does nothing.
     */
    @OnClick(R.id.sort)
    public void sort(View view) {
        if (sortWindow != null) {
            sortWindow.showFromView(view);
            grayBg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.location)
    public void location(View view) {
        if (locationWindow != null) {
            locationWindow.showFromView(view);
            grayBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only the items of menu_buy_ticket
        // remain before the superclass call.
        menu.clear();
        inflater.inflate(R.menu.menu_buy_ticket, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens SearchActivity and is reported as handled; any other item goes to the
        // superclass.
        boolean ret;
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
