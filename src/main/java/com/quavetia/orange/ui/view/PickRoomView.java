/*
 * A compound row that shows one Room. Once inflated, it binds its child views through ButterKnife.
 * bindData then fills in the title, formatted price, description and image, and passes the room
 * and its count to the embedded PickView as the pick limit. When the count is zero, the picker is
 * hidden and a full tip is shown instead.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Room;
import com.squareup.picasso.Picasso;

public class PickRoomView extends LinearLayout {

    @Bind(R.id.title)
    TextView titleView;

    @Bind(R.id.desc)
    TextView descView;

    @Bind(R.id.price)
    TextView priceView;

    @Bind(R.id.pick_view)
    PickView pickView;

    @Bind(R.id.imageview)
    ImageView imageview;

    @Bind(R.id.full_tip)
    TextView fullTipView;

    public PickRoomView(Context context) {
        super(context);
    }

    public PickRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must follow super.onFinishInflate so the children exist; until then every view
        // field is null and bindData would fail.
        ButterKnife.bind(this);
    }

    public void bindData(Room room) {
        titleView.setText(room.title);
        // The room's price is supplied as the format argument of the price string resource.
        priceView.setText(getContext().getString(R.string.price, room.price));
        descView.setText(room.desc);
        Picasso.with(getContext()).load(room.img).placeholder(R.drawable.default_bg_small).into
                (imageview);
        pickView.bindData(room);
        pickView.setMaxPick(room.count);

        // Visibility changes only for a zero count; any other count leaves both views as they were
        // before.
        if (room.count == 0) {
            pickView.setVisibility(GONE);
            fullTipView.setVisibility(VISIBLE);
        }
    }


}
