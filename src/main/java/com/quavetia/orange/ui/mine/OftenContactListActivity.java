/*
 * Hosts the frequent-contact list and returns the contacts a user picks to the calling screen. The
 * launching intent's "type" extra is passed into OftenContactFragment, and onContactsSelected, the
 * FragmentCallBack method, packs the picked contacts into the result and closes the screen. The
 * add button opens AddEditContactActivity in "add_new" mode.
 */
package com.quavetia.orange.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Contact;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.ui.fragments.OftenContactFragment;
import com.quavetia.orange.ui.fragments.util.FragmentCallBack;

import java.io.Serializable;
import java.util.List;

public class OftenContactListActivity extends BaseActivity implements FragmentCallBack{


    @Bind(R.id.btn_add_new_contact)
    Button btn_add_new_contact;
    @Bind(R.id.btn_add_gray)
    Button btn_add_gray;
    /**
     * Overwritten in onCreate by the intent's "type" extra, which is null when the caller omitted
     * it; onResume reuses the stored value.
     */
    String type=" ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_often_contact);

        type = getIntent().getStringExtra("type");
        OftenContactFragment fragment = OftenContactFragment.newInstance(type);
        showFragment(R.id.list_container,fragment);
        ButterKnife.bind(this);
        setHomeAsUpEnable(true);
        setTitle("常用联系人");

        btn_add_new_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OftenContactListActivity.this, AddEditContactActivity.class).putExtra("from", "add_new"));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. The list is therefore rebuilt with a new
        // fragment on first start and again each time the screen returns to the foreground, such
        // as after AddEditContactActivity closes.
        OftenContactFragment fragment = OftenContactFragment.newInstance(type);
        showFragment(R.id.list_container,fragment);

    }

    @Override
    public void onContactsSelected(List<Contact> contacts) {
        Intent intent = new Intent();
        // The cast needs the list object to be Serializable (an ArrayList is); any other list type
        // would throw ClassCastException here.
        intent.putExtra("selectContact", (Serializable) contacts);
        // The caller tells this result apart by the code 202, not by RESULT_OK.
        setResult(202, intent);
        finish();
    }
}
