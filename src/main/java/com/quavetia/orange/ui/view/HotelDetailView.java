/*
 * Scrolling hotel detail screen: after inflation it binds its children, and setData fills them
 * from a Hotel. setData also builds one PickRoomView per room inside pickLayout. Tapping the map
 * control opens MapActivity at the hotel's position, reading the hotel that setData stored, so
 * setData must come first.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Hotel;
import com.quavetia.orange.bean.Room;
import com.quavetia.orange.ui.MapActivity;

public class HotelDetailView extends ScrollView {
    /**
     * Held from setData for jumpToMap; it stays null until the first setData call.
     */
    Hotel hotel;
    @Bind(R.id.pick_layout)
    LinearLayout pickLayout;
    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.address)
    TextView addressView;
    @Bind(R.id.distance_title)
    TextView distanceTitleView;
    @Bind(R.id.distance_value)
    TextView distanceValueView;
    @Bind(R.id.notice)
    TextView noticeView;
    public HotelDetailView(Context context) {
        super(context);
    }

    public HotelDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setData(Hotel hotel) {
        this.hotel = hotel;
        if (hotel.rooms!=null) {
            // Old rows are removed first so repeated setData calls do not stack rooms; when rooms
            // is null the previous rows are left as they were.
            pickLayout.removeAllViews();
            for (Room room:hotel.rooms) {
                // Rewrites img on the Room object itself, prefixing the hotel's url: url "base/"
                // and img "a.jpg" give "base/a.jpg".
                room.img = hotel.url + room.img;
                // Inflated with a null parent, so the row is created unattached and then added to
                // pickLayout explicitly.
                PickRoomView pickRoomView = (PickRoomView)LayoutInflater.from(getContext()).inflate(R.layout.view_pick_room,null);
                pickRoomView.setRoom(room);
                pickLayout.addView(pickRoomView);
            }
        }
        noticeView.setText(hotel.notice);
        titleView.setText(hotel.title);
        addressView.setText(hotel.addr);
        // The double literal keeps the fraction, so a distance of 1500 is formatted as 1.5.
        distanceValueView.setText(getContext().getString(R.string.distance,hotel.distance/1000.));
    }

    /**
     * Only the map control triggers this; distanceTitleView has no click handler in this view.
     */
    @OnClick(R.id.map)
    public void jumpToMap(){
        MapActivity.start(getContext(),hotel.position);
    }
}
