/*
 * Shows a list of Order records as bill rows. getView inflates my_bill_item once per recycled
 * view, stores a ViewHolder in the view's tag and refills that holder on every call for the given
 * position. setData copies the order's text fields into the bound views, styles the type label by
 * the order's type code and starts an image load for the title picture.
 */
package com.quavetia.orange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Order;
import com.squareup.picasso.Picasso;

public class MyBillListAdapter extends Adapter<Order> {
    int select = -1;
    int page = 1;

    Context context;

    public MyBillListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // A non-null contentView was built by this method earlier, so its tag already holds a
        // ViewHolder and no inflation or binding is repeated.
        ViewHolder holder;
        if (contentView == null) {
            // Inflating against parent with attachToRoot false keeps the parent's layout params
            // while leaving attachment to the list.
            contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_bill_item, parent, false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        holder.setData(position);
        return contentView;
    }


    public class ViewHolder {
        @Bind(R.id.iv_title_img)
        ImageView iv_title_img;
        @Bind(R.id.tv_bill_name)
        TextView tv_bill_name;
        @Bind(R.id.tv_bill_msg)
        TextView tv_bill_msg;
        @Bind(R.id.tv_bill_time)
        TextView tv_bill_time;
        @Bind(R.id.tv_bill_type)
        TextView tv_bill_type;
        @Bind(R.id.tv_bill_price)
        TextView tv_bill_price;

        @BindColor(R.color.green_76c99b)
        int greenColor;
        @BindColor(R.color.blue_77ccf3)
        int blueColor;
        @BindColor(R.color.purple_7895e5)
        int purpleColor;
        @BindColor(R.color.yellow_fcc014)
        int yellowColor;
        @BindColor(R.color.orange_ed7715)
        int orangeColor;

        Order order;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Reads the item at pos and overwrites the name, message, time and price views, so none of
         * those keep a value from the row the view showed before.
         */
        public void setData(final int pos) {
            order = getItem(pos);
            tv_bill_name.setText(order.title);
            tv_bill_msg.setText(order.desc);
            tv_bill_time.setText(order.date);
            // The fixed character is concatenated in front of the raw price string; no number
            // formatting is applied.
            tv_bill_price.setText("\uffe5" + order.price);
            // Types "1", "2", "3", "5" and "6" each set the label text, text colour and a matching
            // rounded background. Type "4" sets only the text and leaves colour and background as
            // they were. Any other code leaves the label untouched, and a null type throws from
            // the switch on String.
            switch (order.type) {
                case "1"://酒店
                    tv_bill_type.setText("酒店");
                    tv_bill_type.setTextColor(greenColor);
                    tv_bill_type.setBackgroundResource(R.drawable.green_round_bg);
                    break;
                case "2"://公寓
                    tv_bill_type.setText("公寓");
                    tv_bill_type.setTextColor(blueColor);
                    tv_bill_type.setBackgroundResource(R.drawable.blue_round_bg);
                    break;
                case "3"://雪票
                    tv_bill_type.setText("雪票");
                    tv_bill_type.setTextColor(purpleColor);
                    tv_bill_type.setBackgroundResource(R.drawable.purple_round_bg);
                    break;
                case "4"://教练
                    tv_bill_type.setText("教练");
                    break;
                case "5"://活动
                    tv_bill_type.setText("活动");
                    tv_bill_type.setTextColor(yellowColor);
                    tv_bill_type.setBackgroundResource(R.drawable.yellow_round_bg);
                    break;
                case "6"://滑雪旅行
                    tv_bill_type.setText("滑雪旅程");
                    tv_bill_type.setTextColor(orangeColor);
                    tv_bill_type.setBackgroundResource(R.drawable.orange_round_bg);
                    break;
            }
            // Picasso loads order.img asynchronously into the image view; a new request for the
            // same ImageView replaces any earlier pending load for it.
            Picasso.with(iv_title_img.getContext()).load(order.img).into(iv_title_img);
        }


    }
}
