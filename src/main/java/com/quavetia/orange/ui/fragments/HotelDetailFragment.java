/*
 * Shows one hotel for a stay window and lets the user pick rooms, mark the hotel as collected and
 * go on to payment. onViewCreated reads the ids and the checkin and checkout bounds from the
 * arguments. loadData then fetches the hotel and fills the header views, the gallery and one
 * PickRoomView per room. PickEvent posts from the bus keep roomList and the count tip in step, and
 * onBuy turns roomList into tickets for PayActivity. isStore and mHotel.collectid together track
 * the collected state, and each change re-creates the options menu so its icon follows.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.EmptyBean;
import com.quavetia.orange.bean.Hotel;
import com.quavetia.orange.bean.Room;
import com.quavetia.orange.bean.Store;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.bus.events.PickEvent;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.MapActivity;
import com.quavetia.orange.ui.PayActivity;
import com.quavetia.orange.ui.fragments.util.BaseLoadingFragment;
import com.quavetia.orange.ui.view.OrangeGallery;
import com.quavetia.orange.ui.view.PickRoomView;
import com.quavetia.orange.util.DateUtil;
import com.quavetia.orange.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HotelDetailFragment extends BaseLoadingFragment {

    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.address)
    TextView addressView;
    @Bind(R.id.checkin)
    TextView checkInView;
    @Bind(R.id.checkout)
    TextView checkOutView;
    @Bind(R.id.distance_title)
    TextView distanceTitleView;
    @Bind(R.id.distance_value)
    TextView distanceValueView;
    @Bind(R.id.orange_gallery)
    OrangeGallery orangeGallery;
    @Bind(R.id.pick_layout)
    LinearLayout pickLayout;
    @Bind(R.id.num_tip)
    TextView numTip;
    /**
     * Copied from the arguments in onViewCreated. checkin and checkout are epoch milliseconds,
     * which is how dateFormat.format(long) and the division by 1000 in loadData treat them.
     */
    String resortid;
    String id;
    long checkin;
    long checkout;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Null until the first successful load. store() does nothing while it is null, but jumpToMap
     * and onBuy read it directly.
     */
    Hotel mHotel;

    /**
     * True when the loaded hotel has a non-zero collectid. onCreateOptionsMenu picks the store
     * icon from it.
     */
    private boolean isStore;

    /**
     * Rooms currently picked, in pick order. Only onPick adds to or removes from this list.
     */
    List<Room> roomList = new ArrayList<>();

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing string key reads as null and a missing long key reads as 0.
        resortid = getArguments().getString("resortid");
        checkin = getArguments().getLong("checkin");
        checkout = getArguments().getLong("checkout");
        id = getArguments().getString("id");

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        getActivity().setTitle("酒店");
        loadData();
    }

    private void loadData() {
        // The stay bounds go to the service in whole seconds through integer division; for
        // example, 86400123 ms becomes 86400.
        ApiService.getHotelService().getHotelDetail(id, resortid, checkin / 1000L, checkout / 1000L)
                .enqueue(new LifecycleCallBack<Hotel>(this) {
                    @Override
                    public void onSuccess(Hotel hotel) {
                        hotel.wrapImages();
                        // A collectid of 0 means not collected. Any other value is the record id
                        // that deleteStore is later given.
                        isStore = hotel.collectid != 0;
                        // Re-runs onCreateOptionsMenu so the store icon matches the new isStore
                        // value.
                        getActivity().supportInvalidateOptionsMenu();
                        getActivity().setTitle(hotel.title);
                        mHotel = hotel;
                        if (hotel.rooms != null) {
                            for (Room room : hotel.rooms) {
                                // Room image paths are joined to hotel.url by plain concatenation
                                // before binding; for example, base "x/" plus "r.jpg" gives
                                // "x/r.jpg".
                                room.img = hotel.url + room.img;
                                // Inflated with a null parent, so the row gets its layout params
                                // from pickLayout.addView rather than from its root's XML
                                // attributes.
                                PickRoomView roomView = (PickRoomView) LayoutInflater.from(getActivity()).inflate(R.layout.view_pick_room, null);
                                roomView.bindData(room);
                                pickLayout.addView(roomView);
                            }
                        }

                        titleView.setText(hotel.title);
                        addressView.setText(hotel.addr);
                        checkInView.setText("入住时间 " + dateFormat.format(checkin));
                        checkOutView.setText("离店时间 " + dateFormat.format(checkout));
                        // distance is divided by 1000 as a double before it fills
                        // R.string.distance; for example, 2500 becomes 2.5.
                        distanceValueView.setText(getString(R.string.distance, hotel.distance / 1000d));
                        orangeGallery.setImages(hotel.imgs);
                        // Called only after every view has been filled, so the base loading state
                        // ends with the content complete.
                        onFinishLoading();
                    }

                    @Override
                    public void onFail(ResponseError error) {
                        // The server's message is handed to the base class's error state; no views
                        // are touched.
                        onFinishLoadingError(error.getMsg());
                    }
                });
    }

    @Override
    public void onReloadData() {
        loadData();
    }


    @OnClick(R.id.map)
    public void jumpToMap() {
        // Reads mHotel.position, so it relies on loadData having succeeded.
        MapActivity.start(getActivity(), mHotel.position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the gallery; onPause below forwards the matching pause.
        orangeGallery.onResume();
    }

    @Subscribe
    public void onPick(PickEvent event) {
        if (event.isAdd) {
            // The cast assumes the event carries a Room; any other object throws
            // ClassCastException here.
            roomList.add((Room) event.object);
        } else {
            // remove drops the first element equal to the object and leaves the list unchanged
            // when nothing matches. For example, two adds and one remove leave a count of 1.
            roomList.remove(event.object);
        }
        // The tip is hidden at zero rooms and otherwise shows the current count.
        if (roomList.isEmpty()) {
            numTip.setVisibility(View.GONE);
        } else {
            numTip.setVisibility(View.VISIBLE);
            numTip.setText("您已选择" + roomList.size() + "个房间");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        orangeGallery.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs on first display and after each supportInvalidateOptionsMenu. The store item shows
        // the selected icon exactly when isStore is true.
        inflater.inflate(R.menu.meun_ski_detail, menu);
        if (isStore) {
            menu.findItem(R.id.store).setIcon(R.drawable.title_shoucang_icon_sel);
        } else {
            menu.findItem(R.id.store).setIcon(R.drawable.title_shoucang_icon);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Store and share are consumed here; any other item returns whatever the base class
        // answers.
        boolean handle = true;
        if (item.getItemId() == R.id.store) {
            store();
        } else if (item.getItemId() == R.id.share) {
            share();
        } else {
            handle = super.onOptionsItemSelected(item);
        }

        return handle;
    }

    public void store() {
        // Both branches need mHotel, so a tap before the hotel has loaded does nothing.
        if (mHotel != null) {
            if (isStore) {
                // Deletes by the collect record id, not the hotel id. On success collectid goes
                // back to 0, which keeps it consistent with isStore being false.
                ApiService.getStoreService().deleteStore(String.valueOf(mHotel.collectid))
                        .enqueue(new LifecycleCallBack<EmptyBean>(this) {
                            @Override
                            public void onSuccess(EmptyBean empty) {
                                isStore = false;
                                getActivity().supportInvalidateOptionsMenu();
                                mHotel.collectid = 0;
                                ToastUtil.show(getActivity(), "取消收藏成功", true);
                            }

                            @Override
                            public void onFail(ResponseError error) {
                                // On failure only the message is shown. isStore and the icon keep
                                // their previous state.
                                ToastUtil.show(getActivity(), error.getMsg(), true);
                            }
                        });
            } else {
                ApiService.getStoreService()
                        .addStore(SnowType.TYPE_HOTEL.getType(), id)
                        .enqueue(new LifecycleCallBack<Store>(this) {
                            @Override
                            public void onSuccess(Store store) {
                                isStore = true;
                                mHotel.collectid = Integer.valueOf(store.id);
                                getActivity().supportInvalidateOptionsMenu();
                                ToastUtil.show(getActivity(), "收藏成功", true);
                            }

                            @Override
                            public void onFail(ResponseError error) {
                                ToastUtil.show(getActivity(), error.msg, true);
                            }
                        });
            }
        }


    }

    public void share() {
        // Opens the system chooser for a plain-text ACTION_SEND; the text sent is fixed and holds
        // no hotel data.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "请选择分享方式"));
    }

    @OnClick(R.id.buy)
    public void onBuy() {
        // Goes ahead only with at least one room picked and a logged-in user. Starting the login
        // returns without reaching payment, so buy must be tapped again afterwards.
        if (roomList.isEmpty()) {
            ToastUtil.show(getActivity(), "请选择房间", true);
        } else {
            if (!LoginModel.getInstance().isLogin()) {
                LoginModel.getInstance().startLogin(getActivity(), false);
            } else {
                List<Ticket> tickets = new ArrayList<>();
                for (Room r : roomList) {
                    Ticket t = new Ticket();
                    // Each ticket's price is the room price times DateUtil.getInterval(checkin,
                    // checkout); for example, 300 with an interval of 2 gives 600. count, id and
                    // title are copied unchanged.
                    t.price = r.price * DateUtil.getInterval(checkin, checkout);
                    t.count = r.count;
                    t.id = r.id;
                    t.title = r.title;
                    tickets.add(t);
                }
                // The hotel id, the hotel type, the millisecond stay bounds, the hotel title and
                // the tickets go to PayActivity.
                PayActivity.startPayActivity(getActivity(), id, SnowType.TYPE_HOTEL, checkin, checkout, mHotel.title, 0, tickets);
            }
        }

    }
}
