/*
 * A popup whose content is inflated from view_location_window; ButterKnife binds the grid inside
 * it, and the grid gets the window back so a tap can dismiss it. bindItems fills the grid with the
 * config's options in three columns, under the config's param name.
 */
package com.quavetia.orange.ui.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.SortConfig;

public class LocationWindow extends BasePopWindow {

    @Bind(R.id.grid_layout)
    public WindowGridLayout gridLayout;

    public LocationWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_location_window, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        gridLayout.bindWindow(this);
    }

    public void bindItems(SortConfig sortConfig) {
        // Only the first call fills the grid; later calls keep the existing items and selection.
        if (gridLayout.isEmpty()) {
            final int column = 3;// 显示3列
            gridLayout.setParamName(sortConfig.param);
            gridLayout.addChilds(sortConfig.opts, column);
        }
    }
}
