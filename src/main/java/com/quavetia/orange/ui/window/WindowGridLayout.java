/*
 * A GridLayout of tappable text items built from ConfigItem lists that acts as a single-choice
 * selector inside a popup. addChilds rebuilds the items with widths split evenly across the screen
 * and selects the first. A tap marks only that item as selected, posts a WindowEvents.Selection
 * with paramName and the item's ConfigItem on the bus, then dismisses the bound window, so
 * bindWindow and setParamName must be called before any tap.
 */
package com.quavetia.orange.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.ConfigItem;
import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.bus.events.WindowEvents;
import com.quavetia.orange.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class WindowGridLayout extends GridLayout implements View.OnClickListener {

    /**
     * Holds the TextViews in insertion order; index 0 is the default selection, and isEmpty checks
     * this list, not the child views.
     */
    List<TextView> textViews = new ArrayList<>();
    PopupWindow window;
    String paramName;
    int screenWidth;

    public WindowGridLayout(Context context) {
        super(context);
    }

    public WindowGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChilds(List<ConfigItem> items, int columnCount) {
        textViews.clear();
        removeAllViews();
        setColumnCount(columnCount);
        int width = getChildWidth(columnCount);
        for (ConfigItem config : items) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_window_item, null);
            TextView textView = (TextView) itemView.findViewById(R.id.tv);
            textView.setText(config.t);
            textView.setTag(config);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(itemView, params);
            textView.setOnClickListener(this);
            textViews.add(textView);
        }
        if (textViews.size() > 0) {
            textViews.get(0).setSelected(true);
        }
    }

    public void reset() {
        if (!textViews.isEmpty()) {
            int size = textViews.size();
            for (int i = 0; i < size; i++) {
                textViews.get(i).setSelected(i == 0);
            }
        }
    }

    public void clear() {
        removeAllViews();
        textViews.clear();
    }

    public boolean isEmpty() {
        return textViews.isEmpty();
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void bindWindow(PopupWindow window) {
        this.window = window;
    }

    private int getChildWidth(int columnCount) {
        // Takes 8dp of margin off each side of every column, then divides; e.g. 1080px wide, 8dp =
        // 24px, 3 columns: (1080 - 24*3*2) / 3 = 312px.
        return (screenWidth - UIUtil.dip2px(getContext(), 8.0F) * columnCount * 2) / columnCount;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // screenWidth is set only here, so addChilds gets usable widths only after the grid has
        // been inflated from XML.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onClick(View v) {
        for (TextView tv : textViews) {
            tv.setSelected(v == tv);
        }
        BusProvider.getInstance().post(new WindowEvents.Selection(paramName, (ConfigItem) v.getTag()));
        window.dismiss();
    }
}
