/*
 * Fills a list of saved contacts: getView reuses a row's ViewHolder through the view tag, and
 * setData writes a contact's name and ID card number into it. The select field picks the one row
 * that shows a delete icon; tapping it calls the contacts delete API and, on success, removes that
 * contact and posts a DeleteEvent on the bus. When setSelect turns on pay mode, each row instead
 * shows a checkbox whose state comes from the shared checkSelect array.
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
import com.quavetia.orange.bean.Contact;
import com.quavetia.orange.bean.EmptyBean;
import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.bus.events.StoreEvent;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.ICallback;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.util.ToastUtil;

public class AdapterOftenContact extends Adapter<Contact> {


    Context context;

    /**
     * Position of the row showing the delete icon, with -1 meaning none; for example
     * setPosition(2, 1) shows the icon only on row 2.
     */
    int select = -1;
    int page = 1;
    public AdapterOftenContact(Context context) {
        this.context = context;
    }

    public void setPosition(int position, int page) {
        select = position;
        this.page = page;
    }

    /**
     * When fromPay is true, checkSelect is read by list position, so it must hold at least as many
     * entries as there are items.
     */
    boolean[] checkSelect;
    boolean fromPay = false;
    public void setSelect(boolean[] checkSelect, boolean fromPay) {
        this.checkSelect = checkSelect;
        this.fromPay = fromPay;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag; a recycled row hands back the
        // holder made for it earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.often_contact_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.tv_often_contact_name)
        TextView tv_often_contact_name;
        @Bind(R.id.tv_often_contact_card)
        TextView tv_often_contact_card;
        @Bind(R.id.iv_delete_item)
        ImageView iv_delete_item;
        @Bind(R.id.iv_trangle)
        ImageView iv_trangle;
        @Bind(R.id.iv_check_box)
        ImageView iv_check_box;

        Contact contact;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void setData(final int position) {
            contact = getItem(position);
            tv_often_contact_name.setText(contact.name);
            tv_often_contact_card.setText(contact.idcard);
            // Every branch sets the delete icon's visibility, so a recycled row never keeps the
            // icon from the contact it showed before.
            if (select >= 0) {
                if (position == select) iv_delete_item.setVisibility(View.VISIBLE);
                else iv_delete_item.setVisibility(View.GONE);
            } else iv_delete_item.setVisibility(View.GONE);
            if (fromPay) {
                iv_trangle.setVisibility(View.GONE);
                iv_check_box.setVisibility(View.VISIBLE);
                if(checkSelect[position]) iv_check_box.setImageResource(R.drawable.iv_select);
                else iv_check_box.setImageResource(R.drawable.iv_noselect);
            }
            iv_delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact shown at the tap is kept, so if the row is rebound before the
                    // response arrives, the deleted contact is still the one removed.
                    final Contact deleted = contact;
                    ApiService.getContactsService().deleteContact(deleted.id).enqueue(new ICallback<EmptyBean>() {
                        @Override
                        public void onSuccess(EmptyBean emptyBean) {
                            if (deleted != null) {
                                ToastUtil.show(context, "删除成功！", true);
                                iv_delete_item.setVisibility(View.GONE);
                                // Resetting select to -1 means the next rebind hides the delete
                                // icon on every row.
                                select = -1;
                                remove(deleted);
                                BusProvider.getInstance().post(new StoreEvent.DeleteEvent());
                            }
                        }

                        @Override
                        public void onFail(ResponseError error) {
                            // The server's error message is shown as is, and the list and select
                            // are left unchanged.
                            ToastUtil.show(context, error.msg, true);
                        }
                    });
                }
            });
        }
    }
}
