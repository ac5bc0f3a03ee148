/*
 * A plus and minus counter that tracks how many of a bound item the user has picked. Each accepted
 * add or delete changes count, updates the number label and posts a PickEvent carrying the bound
 * object and whether it was an addition, so bus listeners can keep totals. Bind the item and set
 * the limit before the user taps, because each event carries whatever bindData holds at that
 * moment.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.bus.events.PickEvent;
import com.quavetia.orange.util.ToastUtil;

public class PickView extends LinearLayout {

    /**
     * Package-visible current pick total; it starts at zero, with the delete button and label in
     * the layout's initial state.
     */
    int count = 0;

    @Bind(R.id.delete)
    ImageView deleteView;

    @Bind(R.id.text)
    TextView tipView;

    private Object bindData;
    /**
     * Starts unlimited, so add never refuses until setMaxPick is called.
     */
    private int maxPick = Integer.MAX_VALUE;

    public PickView(Context context) {
        super(context);
    }

    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bindData(Object object) {
        this.bindData = object;
    }

    public void setMaxPick(int max) {
        this.maxPick = max;
    }

    @OnClick(R.id.add)
    public void add() {
        // With maxPick 2 and count 2, the tap shows a toast and posts no event.
        if (count >= maxPick) {
            ToastUtil.show(getContext(), "无法选择更多", true);
        } else {
            // The first pick reveals the delete button and the label.
            if (count == 0) {
                deleteView.setVisibility(VISIBLE);
                tipView.setVisibility(VISIBLE);
            }
            count++;
            tipView.setText(String.valueOf(count));
            BusProvider.getInstance().post(new PickEvent(bindData, true));
        }

    }

    /**
     * Sets the count without posting an event. A zero or negative value leaves visibility
     * unchanged.
     */
    public void setPickCount(int count) {
        this.count = count;
        tipView.setText(String.valueOf(count));
        if (count > 0) {
            deleteView.setVisibility(VISIBLE);
            tipView.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.delete)
    public void delete() {
        // The decrement comes before the check, so going from 1 to 0 hides both controls.
        count--;
        if (count == 0) {
            deleteView.setVisibility(GONE);
            tipView.setVisibility(GONE);
        }
        tipView.setText(String.valueOf(count));
        BusProvider.getInstance().post(new PickEvent(bindData, false));
    }


}
