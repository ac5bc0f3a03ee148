/*
 * A popup listing sort orders in a single-column grid whose selections are posted under the
 * parameter name orderby. It inflates view_sort_list, binds the grid and hands itself to it so a
 * tap closes the popup; reset, clear and bindItems delegate to the grid.
 */
package com.quavetia.orange.ui.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.ConfigItem;

import java.util.List;

public class SortWindow extends BasePopWindow {

    @Bind(R.id.grid_layout)
    public WindowGridLayout gridLayout;

    public SortWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_sort_list, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        gridLayout.bindWindow(this);
    }

    public void reset() {
        gridLayout.reset();
    }

    public void clear() {
        gridLayout.clear();
    }

    public void bindItems(List<ConfigItem> orders) {
        // Null orders or an already filled grid leave it untouched.
        if (gridLayout.isEmpty() && orders != null) {
            final int column = 1;// 显示1列
            gridLayout.setParamName("orderby");
            gridLayout.addChilds(orders, column);
        }
    }
}
