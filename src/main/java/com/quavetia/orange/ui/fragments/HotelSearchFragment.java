/*
 * Searches the apartments or hotels of one resort by name, lists the matching titles and opens the
 * detail page of a tapped title. The two tabs set currentType, which picks both the request and
 * the detail type. A query from the keyboard's search action or from the search button goes
 * through loadData. It cancels any pending call, sends the text as the wd parameter and, on
 * success, refills the adapter with titles. idMap records each title's id for the click handler.
 */
package com.quavetia.orange.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Apartment;
import com.quavetia.orange.bean.ApartmentList;
import com.quavetia.orange.bean.Hotel;
import com.quavetia.orange.bean.HotelList;
import com.quavetia.orange.net.ApiCallAdapter;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.HotelDetailActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelSearchFragment extends BaseFragment {
    @Bind(R.id.apartment)
    View apartmentView;
    @Bind(R.id.hotel)
    View hotelView;
    @Bind(R.id.search)
    EditText searchView;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.empty)
    View emptyView;
    ArrayAdapter<String> arrayAdapter;
    String resortid;
    long checkin;
    long checkout;
    private final int TYPE_HOTEL = 1;
    private final int TYPE_APARTMENT = 2;
    int currentType = TYPE_APARTMENT;//default to page appartment
    /**
     * Holds the latest request so that a new query or a tab switch can cancel it.
     */
    ApiCallAdapter.ApiCall call;
    Map<String, String> map = new HashMap<>();
    /**
     * Rebuilt on each successful search; titles are the keys, so two results with the same title
     * both resolve to the id of the later one.
     */
    Map<String, String> idMap = new HashMap<>();//title<->id

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hotel_search, container, false);
        ButterKnife.bind(this, rootView);
        resortid = getArguments().getString("id");
        checkin = getArguments().getLong("checkin");
        checkout = getArguments().getLong("checkout");
        arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_expandable_list_item_1, new ArrayList<String>());
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list holds only titles, so the id is looked up through idMap.
                String title = arrayAdapter.getItem(position);
                String type="hotel";
                // Any type other than hotel opens the detail page as an apartment.
                if(currentType!=TYPE_HOTEL){
                    type="apartment";
                }
                HotelDetailActivity.start(getActivity(), type,idMap.get(title),resortid,checkin,checkout);
            }
        });

        // Matches the default currentType, TYPE_APARTMENT.
        apartmentView.setSelected(true);

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action, and other editor actions are left to
                // the default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchView.getText().toString();
                    loadData(key);
                    flag = true;
                }
                return flag;
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return rootView;
    }

    @OnClick(R.id.btn_search)
    public void onSearch() {
        String key = searchView.getText().toString();
        loadData(key);
    }

    /**
     * searchView is null after unbind, so the check avoids using a released view.
     */
    private void hideSoftInput() {
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    private void loadData(String key) {
        if (call != null) {
            call.cancel();
        }
        // An empty query sends no request and just clears the shown results.
        if (TextUtils.isEmpty(key)) {
            if (!arrayAdapter.isEmpty()) {
                arrayAdapter.clear();
            }
            return;
        }
        // The keyboard is hidden only when a request actually goes out.
        hideSoftInput();
        // wd is the only key ever put, so the map carries just the latest query.
        map.put("wd", key);
        switch (currentType) {
            case TYPE_HOTEL:
                // Searches always ask for page 1, and the dates go out in seconds (milliseconds
                // divided by 1000).
                call = ApiService.getHotelService().getHotelList(map, resortid, checkin / 1000, checkout / 1000, 1);
                call.enqueue(new LifecycleCallBack<HotelList>(this) {
                    @Override
                    public void onSuccess(HotelList hotelList) {
                        // The empty view is attached only after a reply, so it stays hidden before
                        // the first search.
                        listView.setEmptyView(emptyView);
                        arrayAdapter.clear();
                        arrayAdapter.addAll(getHotelData(hotelList));
                    }

                    @Override
                    public void onFail(ResponseError error) {
                    }
                });
                break;
            case TYPE_APARTMENT:
                call = ApiService.getHotelService().getApartmentList(map, resortid, checkin / 1000, checkout / 1000, 1);
                call.enqueue(new LifecycleCallBack<ApartmentList>(this) {
                    @Override
                    public void onSuccess(ApartmentList apartmentList) {
                        listView.setEmptyView(emptyView);
                        arrayAdapter.clear();
                        arrayAdapter.addAll(getData(apartmentList));
                    }

                    @Override
                    public void onFail(ResponseError error) {
                    }
                });
                break;
        }
    }

    private List<String> getData(ApartmentList apartmentList) {
        List<String> list = new ArrayList<>();
        // Cleared before the empty check, so a search with no results leaves no stale ids behind.
        idMap.clear();
        if (apartmentList.list == null || apartmentList.list.size() == 0) {
            return list;
        }
        for (Apartment apartment : apartmentList.list) {
            list.add(apartment.title);
            idMap.put(apartment.title, apartment.id);
        }
        return list;
    }

    private List<String> getHotelData(HotelList hotelList) {
        List<String> list = new ArrayList<>();
        // Same clearing rule as getData, applied to hotels.
        idMap.clear();
        if (hotelList.list == null || hotelList.list.size() == 0) {
            return list;
        }
        for (Hotel hotel : hotelList.list) {
            list.add(hotel.title);
            idMap.put(hotel.title, hotel.id);
        }
        return list;
    }

    @OnClick({R.id.apartment, R.id.hotel})
    public void onTabChoose(View view) {
        // Exactly one tab is selected. Switching tabs cancels a pending search and clears the text
        // and results, so titles of one type are never opened as the other.
        if (call != null) {
            call.cancel();
        }
        // Comparing against each bound tab view marks only the clicked one as selected.
        apartmentView.setSelected(view == apartmentView);
        hotelView.setSelected(view == hotelView);
        if (view.getId() == R.id.apartment) {
            searchView.setHint("输入公寓名");
            currentType = TYPE_APARTMENT;
        } else {
            searchView.setHint("输入酒店名");
            currentType = TYPE_HOTEL;
        }
        searchView.setText("");
        arrayAdapter.clear();
    }

}
