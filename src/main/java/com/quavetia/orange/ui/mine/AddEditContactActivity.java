/*
 * Shows a contact form. When the intent's "from" extra is "edit", the form starts filled with the
 * intent's contact fields and saves changes to that contact; otherwise it creates a new contact.
 * Saving trims all three fields, stops at the first empty one with a toast, and then sends the add
 * or modify request. Success closes the screen, and failure shows the server's message and keeps
 * the form open.
 */
package com.quavetia.orange.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.EmptyBean;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.util.ToastUtil;

/**
 * Adds a contact ("from" add_new) or edits one ("from" edit, with its fields and id).
 */
public class AddEditContactActivity extends BaseActivity {
    EditText nameView;
    EditText phoneView;
    EditText cardView;
    boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_contact);
        setHomeAsUpEnable(true);
        nameView = (EditText) findViewById(R.id.name);
        phoneView = (EditText) findViewById(R.id.phone);
        cardView = (EditText) findViewById(R.id.card);
        // Any "from" value other than "edit", including none, means a new contact.
        isEdit = "edit".equals(getIntent().getStringExtra("from"));
        setTitle(isEdit ? "编辑联系人" : "新增联系人");
        if (isEdit) {
            nameView.setText(getIntent().getStringExtra("contact_name"));
            phoneView.setText(getIntent().getStringExtra("contact_phone"));
            cardView.setText(getIntent().getStringExtra("contact_card"));
        }
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming first means input made only of spaces counts as empty.
        String name = nameView.getText().toString().trim();
        String phone = phoneView.getText().toString().trim();
        String card = cardView.getText().toString().trim();
        // The checks run name, then phone, then card, so only the first missing field is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入姓名", true);
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入手机号", true);
        } else if (TextUtils.isEmpty(card)) {
            ToastUtil.show(this, "请输入身份证号", true);
        } else {
            // One callback serves both requests, so adding and editing end the same way.
            LifecycleCallBack<EmptyBean> callBack = new LifecycleCallBack<EmptyBean>(this) {
                @Override
                public void onSuccess(EmptyBean response) {
                    ToastUtil.show(AddEditContactActivity.this, "保存成功", true);
                    finish();
                }

                @Override
                public void onFail(ResponseError error) {
                    ToastUtil.show(AddEditContactActivity.this, error.getMsg(), true);
                }
            };
            if (isEdit) {
                // The contact's id is read from the intent's "id" extra at save time, so the
                // caller must set it in edit mode.
                ApiService.getContactsService().modifyContact(name, getIntent().getStringExtra("id"), phone, card).enqueue(callBack);
            } else {
                ApiService.getContactsService().addContact(name, phone, card).enqueue(callBack);
            }
        }
    }
}
