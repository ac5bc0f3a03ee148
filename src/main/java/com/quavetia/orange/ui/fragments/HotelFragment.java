/*
 * Hosts an apartment or hotel list for a stay window, with controls to filter, sort and change the
 * dates. The fragment's own arguments Bundle is handed to each child list, so dates that
 * onDateChoose writes into it reach every list created afterwards and the search action. The sift
 * and sort popups are built lazily when the bus delivers their data. This fragment is their
 * dismiss listener and hides the gray overlay shown while either one is open.
 */
package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bus.events.DateEvent;
import com.quavetia.orange.bus.events.WindowEvents;
import com.quavetia.orange.ui.SearchActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;
import com.quavetia.orange.ui.window.ChooseDateWindow;
import com.quavetia.orange.ui.window.HotelSiftWindow;
import com.quavetia.orange.ui.window.SortWindow;
import com.quavetia.orange.util.DateUtil;
import com.squareup.otto.Subscribe;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;

public class HotelFragment extends BaseFragment implements PopupWindow.OnDismissListener {

    @Bind(R.id.apartment)
    View apartmentView;
    @Bind(R.id.hotel)
    View hotelView;
    @Bind(R.id.date)
    View dateView;
    @Bind(R.id.in_date)
    TextView inDateView;
    @Bind(R.id.out_date)
    TextView outDateView;
    @Bind(R.id.gray_bg)
    View grayBg;
    ChooseDateWindow chooseDateWindow;
    HotelSiftWindow siftWindow;
    SortWindow sortWindow;
    /**
     * The same object as getArguments(); it is shared with every child list and changed in
     * onDateChoose.
     */
    Bundle bundle;
    /**
     * Month and day only, for the short check-in and check-out labels.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bundle = getArguments();
        // The apartment list is the default, which matches apartmentView being marked selected
        // just below.
        showFragment(new ApartmentListFragment());

        setHasOptionsMenu(true);
        apartmentView.setSelected(true);

        inDateView.setText("住 " + dateFormat.format(getArguments().getLong("checkin")));
        outDateView.setText("离 " + dateFormat.format(getArguments().getLong("checkout")));
    }


    @OnClick({R.id.apartment, R.id.hotel})
    public void onTabChoose(View v) {
        // Exactly one tab ends up selected: whichever of the two views was clicked.
        apartmentView.setSelected(v == apartmentView);
        hotelView.setSelected(v == hotelView);
        if (v.getId() == R.id.apartment) {
            // A new list fragment is built on every tap, even when its tab is already selected.
            ApartmentListFragment fragment = new ApartmentListFragment();
            showFragment(fragment);
        } else {
            HotelListFragment fragment = new HotelListFragment();
            showFragment(fragment);
        }
        // the windows only exist once the list has posted its sort data
        if (sortWindow != null) {
            sortWindow.reset();
        }
        if (siftWindow != null) {
            siftWindow.reset();
        }
    }

    private void showFragment(Fragment fragment) {
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the swap happen even after state is saved, though the
        // change can then be lost if the activity is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.list_container, fragment)
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.sift)
    public void onSift(View view) {
        // A tap before the list has posted sift data does nothing and leaves the overlay hidden.
        if (siftWindow != null) {
            siftWindow.showFromView(view);
            grayBg.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onSiftDatas(WindowEvents.MuiltSort sort) {
        // The window is made once and reused. clear before bindItem makes each post replace the
        // items instead of adding to them.
        if (siftWindow == null) {
            siftWindow = new HotelSiftWindow(getActivity());
            siftWindow.setOnDismissListener(this);
        }
        siftWindow.clear();
        siftWindow.bindItem(sort.datas);
    }

    @Subscribe
    public void onOrderDatas(WindowEvents.OrderDatas datas) {
        if (sortWindow == null) {
            sortWindow = new SortWindow(getActivity());
            sortWindow.setOnDismissListener(this);
        }
        sortWindow.clear();
        sortWindow.bindItems(datas.datas);
    }

    @OnClick(R.id.order_sift)
    public void onOrderSift(View view) {
        if (sortWindow != null) {
            sortWindow.showFromView(view);
            grayBg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.time_sift)
    public void onTimeSift(View view) {
        // Made once and reused. Unlike the sift and sort windows, it has no dismiss listener and
        // does not show the overlay.
        if (chooseDateWindow == null) {
            chooseDateWindow = new ChooseDateWindow(getActivity());
        }
        // Opens a range calendar with DateUtil.getTomorrow() as its date argument and the two
        // labels for the ends of the range.
        chooseDateWindow.show(view, DateUtil.getTomorrow(), CalendarPickerView.SelectionMode.RANGE, "入住",
                "离店");
    }

    @Subscribe
    public void onDateChoose(DateEvent event) {
        dateView.setVisibility(View.VISIBLE);
        inDateView.setText("住 " + dateFormat.format(event.start));
        outDateView.setText("离 " + dateFormat.format(event.end));
        long checkin = event.start.getTime();
        long checkout = event.end.getTime();
        // Only the shared Bundle changes. The list on screen is not replaced, so the new range
        // reaches a list the next time onTabChoose builds one, and reaches the search action at
        // once.
        bundle.putLong("checkin", checkin);
        bundle.putLong("checkout", checkout);
    }

    @Subscribe
    public void onSortDatas(WindowEvents.OrderDatas datas) {
        if (sortWindow == null) {
            sortWindow = new SortWindow(getActivity());
            sortWindow.setOnDismissListener(this);
        }
        sortWindow.bindItems(datas.datas);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added by the host or other fragments, so only the hotel
        // menu's items are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_hotel, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        if (item.getItemId() == R.id.search) {
            // Reads the id and the latest dates from the shared arguments, so a range picked in
            // onDateChoose is used here.
            SearchActivity.startHotelSearch(getActivity(), getArguments().getString("id")
                    , getArguments().getLong("checkin"), getArguments().getLong("checkout"));
        } else {
            handle = super.onOptionsItemSelected(item);
        }

        return handle;
    }

    @Override
    public void onDismiss() {
        // Called for both the sift and the sort window, since this fragment is set as the dismiss
        // listener on each.
        grayBg.setVisibility(View.GONE);
    }
}
