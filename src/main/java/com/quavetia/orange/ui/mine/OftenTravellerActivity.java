/*
 * Lists frequent travellers and opens AddEditContactActivity either to add a new one or to edit a
 * tapped row. onCreate binds the views, then fillData installs an AdapterOftenContact on the list
 * together with an item-click listener that copies the row's name, tel, idcard and id into the
 * intent. The add button sends only the "add_new" mode extra.
 */
package com.quavetia.orange.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.adapter.AdapterOftenContact;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.util.LogUtils;

public class OftenTravellerActivity extends BaseActivity {
    @Bind(R.id.lv_often_traveller)
    ListView lv_often_traveller;
    AdapterOftenContact adapter_often_traveller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oftentraveller);
        ButterKnife.bind(this);
        setHomeAsUpEnable(true);
        setTitle("常用旅客信息");

        // fillData must follow ButterKnife.bind, since it uses lv_often_traveller, which is null
        // before binding.
        fillData();
     }


    @OnClick(R.id.btn_add_new)
    public void jumpAddTraveller() {
        startActivity(new Intent(OftenTravellerActivity.this,AddEditContactActivity.class).putExtra("from","add_new"));
    }




    //listView   listItem点击跳转至详细信息页面
    public void fillData(){
        adapter_often_traveller = new AdapterOftenContact(this);
        lv_often_traveller.setAdapter(adapter_often_traveller);
        lv_often_traveller.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the editor in "edit" mode with the row's traveller.
                LogUtils.d("111", position);
                // The extra keys contact_name, contact_phone, contact_card and id must match the
                // ones AddEditContactActivity reads in edit mode. The click position indexes the
                // adapter directly, so row n maps to getItem(n).
                startActivity(new Intent(OftenTravellerActivity.this,AddEditContactActivity.class).putExtra("from", "edit")
                        .putExtra("contact_name", adapter_often_traveller.getItem(position).name)
                        .putExtra("contact_phone", adapter_often_traveller.getItem(position).tel)
                        .putExtra("contact_card", adapter_often_traveller.getItem(position).idcard)
                        .putExtra("id", adapter_often_traveller.getItem(position).id));
            }
        });


    }
}
