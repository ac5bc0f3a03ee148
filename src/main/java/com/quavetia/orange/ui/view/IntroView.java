/*
 * Scrollable intro panel that shows a ski field's description once its children are bound after
 * inflation.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.SkiField;

public class IntroView extends ScrollView {
    @Bind(R.id.text)
    TextView textView;
    @Bind(R.id.imageview)
    ImageView imageView;

    private String testString = "Node.js 4.0 正式版发布了！！！目前 Node 团队包含 44 个成员，还有超过 100 名的代码贡献者。Node.js 4.0 包含 V8 4.5，支持大多数 ES6 的新特性。同时 Node 4.0 将引入 LTS 长期支持计划的发行周期，首个LTS版本将于10月份发布，同时 Node 以后将每 6 个月发布一个主要的稳定版本，4月份一个，10月份一个（类似 Ubuntu）。";


    public IntroView(Context context) {
        super(context);
    }

    public IntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the children do not exist yet in the
        // constructors; calling bindDetail before then would find textView null.
        ButterKnife.bind(this);
    }

    public void bindDetail(SkiField field) {
        // An empty or null desc leaves the text that the layout or an earlier call set, rather
        // than clearing it.
        if (!TextUtils.isEmpty(field.desc))
            textView.setText(field.desc);
    }
}
