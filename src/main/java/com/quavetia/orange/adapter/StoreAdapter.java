/*
 * Lists saved Store entries with an optional delete control. getView recycles rows through a
 * ViewHolder kept in the view's tag, and setData fills the name, description and image. The delete
 * icon shows only on the row whose position equals select, which setPosition sets together with
 * page. Tapping that icon calls the store delete service; on success the adapter drops the item,
 * resets select and posts a StoreEvent.DeleteEvent on the bus. The type given to the constructor
 * decides which detail screen onClick opens.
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
import com.quavetia.orange.bean.EmptyBean;
import com.quavetia.orange.bean.Store;
import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.bus.events.StoreEvent;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.ICallback;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.HotelDetailActivity;
import com.quavetia.orange.ui.SkiFieldDetailActivity;
import com.quavetia.orange.util.DateUtil;
import com.quavetia.orange.util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class StoreAdapter extends Adapter<Store> {
    int select = -1;//删除状态，默认-1不是删除
    int page = 1;

    Context context;
    /**
     * Compared against SnowType values in onClick and fixed for the adapter's life.
     */
    private final int type;

    public StoreAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }


    /**
     * Only stores the values; rows pick up the new select the next time getView runs for them. A
     * negative position hides every delete icon.
     */
    public void setPosition(int position, int page) {
        this.select = position;
        this.page = page;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hotel_store_item, parent, false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        holder.setData(position);
        return contentView;
    }


    public class ViewHolder {
        @Bind(R.id.tv_hotel_name)
        TextView tv_hotel_name;
        @Bind(R.id.tv_hotel_type)
        TextView tv_hotel_type;
        @Bind(R.id.iv_delete_item)
        ImageView iv_delete_item;
        @Bind(R.id.iv_dingwei)
        ImageView iv_dingwei;
        @Bind(R.id.iv_title_item)
        ImageView imageView;

        Store store;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        public void setData(final int pos) {
            store = getItem(pos);
            tv_hotel_name.setText(store.title);
            tv_hotel_type.setText(store.desc);
            // The location icon is hidden on every row, whatever the store.
            iv_dingwei.setVisibility(View.GONE);
            // Example: with select = 2, only position 2 shows the icon; with select = -1, the
            // first test alone hides it on every row.
            if (select < 0 || pos != select) {
                iv_delete_item.setVisibility(View.GONE);
            } else {
                iv_delete_item.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind; a tap keeps the item the row showed then, so a
            // row rebound before the answer arrives still removes the deleted item.
            iv_delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Store deleted = store;
                    ApiService.getStoreService().deleteStore(deleted.id).
                            enqueue(new ICallback<EmptyBean>() {
                                @Override
                                public void onSuccess(EmptyBean result) {
                                    // On success the icon is hidden, select is reset so no later
                                    // bind shows an icon, the deleted item is removed and the bus
                                    // event lets other listeners react.
                                    if (deleted != null) {
                                        ToastUtil.show(context, "删除成功！", true);
                                        iv_delete_item.setVisibility(View.GONE);
                                        select = -1;
                                        remove(deleted);
                                        BusProvider.getInstance().post(new StoreEvent.DeleteEvent());
                                    }
                                }

                                @Override
                                public void onFail(ResponseError error) {
                                    // On failure the item stays in the list and error.msg is shown
                                    // in a toast.
                                    ToastUtil.show(context, error.msg, true);
                                }
                            });
                }
            });
            // The image load starts after the listener is set; Picasso fills the view
            // asynchronously.
            Picasso.with(imageView.getContext()).load(store.img).into(imageView);
        }


        /**
         * Opens detail by readlid: type 1 as "hotel", 2 as "apartment", 3 as a ski field; other
         * types do nothing. Hotels check in tomorrow and check out the day after.
         */
        public void onClick() {
            Date tomorrow = DateUtil.getTomorrow();
            // 24*60*60*1000 is 86,400,000 ms, one day, which fits in an int before widening to
            // long; checkout is tomorrow's time plus that amount.
            long checkout = tomorrow.getTime() + 24 * 60 * 60 * 1000;
            // store.readlid is passed as the id in each branch, with null as the fourth argument
            // for both hotel kinds.
            if (type == SnowType.TYPE_HOTEL.getType()) {
                HotelDetailActivity.start(imageView.getContext(), "hotel", store.readlid, null, tomorrow.getTime(), checkout);
            } else if (type == SnowType.TYPE_APARTMENT.getType()) {
                HotelDetailActivity.start(imageView.getContext(), "apartment", store.readlid, null, tomorrow.getTime(), checkout);

            } else if (type == SnowType.TYPE_TICKET.getType()) {
                SkiFieldDetailActivity.start(imageView.getContext(), store.readlid);
            }
        }
    }
}
