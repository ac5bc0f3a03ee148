/*
 * Card-style form for one person that switches from an edit state to a read-only value state.
 * Either onAdd, after checking the typed name and card, or bindData, with a ready Contact, fills
 * mContact and swaps editLayout for valueLayout. getSafeBody turns the stored contact into a JSON
 * body only in the value state, and onDelete removes the whole card from its parent.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Contact;
import com.quavetia.orange.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EditSafeView extends FrameLayout {

    @Bind(R.id.edit_layout)
    View editLayout;
    @Bind(R.id.value_layout)
    View valueLayout;
    @Bind(R.id.name)
    EditText nameView;
    @Bind(R.id.name_value)
    TextView nameValueView;
    @Bind(R.id.card)
    EditText cardView;
    @Bind(R.id.card_value)
    TextView cardValueView;
    /**
     * Null until onAdd succeeds or bindData runs; getContact and getSafeBody both read it.
     */
    Contact mContact;

    public EditSafeView(Context context) {
        super(context);
    }

    public EditSafeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditSafeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // Both fields must be non-empty. If either is empty, a toast is shown and the edit state
        // and mContact stay unchanged.
        if (TextUtils.isEmpty(nameView.getText()) || TextUtils.isEmpty(cardView.getText()))
            ToastUtil.show(getContext(), "请完善数据", true);
        else {
            // The typed name and card become the contact that getSafeBody returns.
            mContact = new Contact();
            mContact.name = nameView.getText().toString();
            mContact.idcard = cardView.getText().toString();
            nameValueView.setText(nameView.getText());
            cardValueView.setText(cardView.getText());
            editLayout.setVisibility(GONE);
            valueLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Skips validation and shows the given contact directly; a null contact throws when
     * contact.name is read.
     */
    public void bindData(Contact contact) {
        editLayout.setVisibility(GONE);
        valueLayout.setVisibility(VISIBLE);
        mContact = contact;
        nameValueView.setText(contact.name);
        cardValueView.setText(contact.idcard);
    }

    public Contact getContact() {
        return mContact;
    }

    @OnClick(R.id.delete)
    public void onDelete() {
        // The null check makes a tap after the view is already detached do nothing.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public JSONObject getSafeBody() {
        // Returns null while still editing or before any contact is set, so a caller can skip
        // unfinished cards. JSONObject.put with a null value removes the key, so a body built from
        // onAdd, which sets no tel, holds only name and idcard.
        if (editLayout.getVisibility() == VISIBLE || mContact == null)
            return null;
        JSONObject body = new JSONObject();
        try {
            body.put("name", mContact.name);
            body.put("tel", mContact.tel);
            body.put("idcard", mContact.idcard);
        } catch (JSONException e) {
            // A JSONException is only logged, and the body is still returned with whatever keys
            // were put before it.
            e.printStackTrace();
        }
        return body;
    }
}
