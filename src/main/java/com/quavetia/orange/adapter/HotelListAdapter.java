/*
 * Displays hotels as list rows: getView inflates a row or reuses a recycled one together with the
 * ViewHolder kept in its tag, then setData fills it from the hotel at that position. Picasso loads
 * the hotel image asynchronously, showing a placeholder drawable until it arrives.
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
import com.quavetia.orange.bean.Hotel;
import com.squareup.picasso.Picasso;

public class HotelListAdapter extends Adapter<Hotel> {

    Context context;

    public HotelListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a null convertView gets a new inflation and holder; otherwise the tag set here
        // earlier gives back the existing holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_hotel_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.title)
        TextView titleView;
        @Bind(R.id.type)
        TextView typeView;
        @Bind(R.id.like)
        TextView likeView;
        @Bind(R.id.address)
        TextView addressView;
        @Bind(R.id.price)
        TextView priceView;
        @Bind(R.id.imageview)
        ImageView imageView;

        Hotel hotel;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void setData(int position) {
            hotel = getItem(position);
            // The placeholder also replaces any image left from the hotel the recycled row showed
            // before, until the new one loads.
            Picasso.with(context).load(hotel.img).placeholder(R.drawable.default_bg_big).into(imageView);
            titleView.setText(hotel.title);
            addressView.setText(hotel.addr);
            // The price is passed as a format argument to the R.string.price resource, so any
            // surrounding text comes from that string rather than from this code.
            priceView.setText(priceView.getContext().getString(R.string.price, hotel.price));
        }
    }
}
