/*
 * Shows Trip entries in a list. getView inflates view_trip_list_item for new rows, keeps a
 * ViewHolder in the view's tag and rebinds it on each call. setData writes the title, address,
 * formatted price and duration and loads the picture. onClick opens the trip detail for the last
 * bound trip, with a context and date supplied by the caller.
 */
package com.quavetia.orange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Trip;
import com.quavetia.orange.ui.TripDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class TripListAdapter extends Adapter<Trip> {

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_trip_list_item, parent, false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        holder.setData(position);
        return contentView;
    }

    public class ViewHolder {
        @Bind(R.id.title)
        TextView titleView;
        @Bind(R.id.address)
        TextView addressView;
        @Bind(R.id.price)
        TextView priceView;
        @Bind(R.id.time)
        TextView timeView;
        @Bind(R.id.imageview)
        ImageView imageView;

        Trip trip;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        public void setData(final int pos) {
            trip = getItem(pos);
            titleView.setText(trip.title);
            addressView.setText(trip.addr);
            // The price string resource is formatted with trip.price as its argument, so the
            // visible pattern lives in resources.
            priceView.setText(priceView.getContext().getString(R.string.price, trip.price));
            timeView.setText(trip.duration);

            // default_bg shows until Picasso finishes loading trip.img into the view.
            Picasso.with(imageView.getContext()).load(trip.img)
                    .placeholder(R.drawable.default_bg)
                    .into(imageView);
        }

        /**
         * Needs a prior setData call; trip.id and the date are passed through unchanged.
         */
        public void onClick(Context context, Date date) {
            TripDetailActivity.start(context, trip.id,  date);
        }
    }
}
