/*
 * Shows a phone row and two title/content pairs in a scrolling layout. Child views are bound after
 * inflation, and setPhone and setContent only copy strings into them. Tapping the phone number
 * opens a confirmation dialog whose buttons are handled by separate listener objects.
 */
package com.quavetia.orange.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;

//简介通用布局
public class BriefCommonView extends ScrollView {
    @Bind(R.id.phone_title)
    TextView phoneTitle;
    @Bind(R.id.phone_content)
    TextView phoneContent;
    @Bind(R.id.brief_one_title)
    TextView briefOneTitle;
    @Bind(R.id.brief_one_content)
    TextView briefOneContent;
    @Bind(R.id.brief_two_title)
    TextView briefTwoTitle;
    @Bind(R.id.brief_two_content)
    TextView briefTwoContent;

    public BriefCommonView(Context context) {
        super(context);
    }

    public BriefCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BriefCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views exist only after inflation, so binding must wait until here; setPhone or
     * setContent called earlier would hit null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setPhone(String title,String content){
        this.phoneTitle.setText(title);
        this.phoneContent.setText(content);
    }

    /**
     * Strings are passed straight to setText, with no check for null or empty values.
     */
    public void setContent(String title1,String content1,String title2,String content2){
        briefOneTitle.setText(title1);
        briefOneContent.setText(content1);
        briefTwoTitle.setText(title2);
        briefTwoContent.setText(content2);
    }

    /**
     * The number is read back from the tapped view, so it is whatever setPhone last set. The
     * dialog shows it as its message and hands the same string to the confirm listener.
     */
    @OnClick(R.id.phone_content)
    public void call(TextView tv) {
        String phone = tv.getText().toString();
        AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
        ab.setMessage(phone);
        ab.setTitle("确认拨打");
        ab.setPositiveButton("确认",new CallConfirmListener(this,phone));
        ab.setNegativeButton("取消",new CallCancelListener(this));
        ab.create().show();
    }
}
