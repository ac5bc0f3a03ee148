/*
 * Lists SkiField entries as small cards. getView inflates view_ski_list_item_small with the
 * adapter's own context, caches a ViewHolder in the view's tag and rebinds it for each position.
 * setData shows the title and address and loads the picture with rounded corners. onClick opens
 * the detail screen for the field last bound to that holder.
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

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.quavetia.orange.R;
import com.quavetia.orange.bean.SkiField;
import com.quavetia.orange.ui.SkiFieldDetailActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class SkiFieldAdapter extends Adapter<SkiField> {
    /**
     * One transformation per adapter is shared by every row: corners rounded by 3dp, not oval.
     */
    Transformation transformation =
            new RoundedTransformationBuilder().cornerRadiusDp(3).oval(false)
                    .build();

    Context context;

    public SkiFieldAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(context)
                    .inflate(R.layout.view_ski_list_item_small, parent, false);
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
        @Bind(R.id.imageview)
        ImageView imageView;

        SkiField field;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        public void setData(final int pos) {
            field = getItem(pos);
            // fit() scales the image to the view's measured size, and default_bg shows until the
            // load completes.
            Picasso.with(context).load(field.img).fit()
                    .transform(transformation)
                    .placeholder(R.drawable.default_bg)
                    .into(imageView);
            titleView.setText(field.title);
            addressView.setText(field.addr);
        }

        /**
         * Uses the field from the last setData call, so it must not run before the holder has been
         * bound.
         */
        public void onClick() {
            SkiFieldDetailActivity.start(titleView.getContext(), field.id);
        }
    }
}
