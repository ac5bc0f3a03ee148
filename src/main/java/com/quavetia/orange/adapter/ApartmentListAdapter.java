/*
 * Shows Apartment items as list rows: getView inflates a row only when no recycled view is given
 * and keeps a ViewHolder in the view's tag, and the holder fills the row from the item at that
 * position.
 */
package com.quavetia.orange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Apartment;
import com.squareup.picasso.Picasso;

import butterknife.Bind;
import butterknife.ButterKnife;

public class ApartmentListAdapter extends Adapter<Apartment> {
    Context context;

    public ApartmentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled convertView already carries its holder in the tag, so inflation and view
        // binding happen once per row view.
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

    /**
     * Not static, so setData can reach the adapter's getItem and context.
     */
    public class ViewHolder {
        @Bind(R.id.title)
        TextView titleView;
        @Bind(R.id.address)
        TextView addressView;
        @Bind(R.id.price)
        TextView priceView;
        @Bind(R.id.imageview)
        ImageView imageView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void setData(int position) {
            Apartment apartment = getItem(position);
            Picasso.with(context).load(apartment.img).placeholder(R.drawable.default_bg_big).into(imageView);
            titleView.setText(apartment.title);
            addressView.setText(apartment.desc);
            // The price goes through the R.string.price format string, so its layout and units
            // come from that resource.
            priceView.setText(priceView.getContext().getString(R.string.price, apartment.price));
        }
    }
}
