/*
 * A popup of filter options with a room-type grid and a price grid, each a WindowGridLayout tied
 * back to this window. bindItem fills the grids from the sort configs and shows each grid's hint
 * only when that grid has items. reset and clear pass straight through to both grids.
 */
package com.quavetia.orange.ui.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.SortConfig;

import java.util.List;

public class HotelSiftWindow extends BasePopWindow {
    @Bind(R.id.grid_layout1)
    WindowGridLayout gridLayoutRoom;

    @Bind(R.id.grid_layout2)
    WindowGridLayout gridLayoutPrice;

    @Bind(R.id.price_hint)
    TextView priceHint;

    @Bind(R.id.room_hint)
    TextView roomHint;


    @SuppressWarnings({"WeakerAccess", "unused"})
    public HotelSiftWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_hotel_sift, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // This has to follow ButterKnife.bind, because the grid fields are null until then.
        gridLayoutRoom.bindWindow(this);
        gridLayoutPrice.bindWindow(this);

    }

    public void reset() {
        gridLayoutPrice.reset();
        gridLayoutRoom.reset();
    }

    public void clear() {
        gridLayoutPrice.clear();
        gridLayoutRoom.clear();
    }

    public void bindItem(List<SortConfig> sortConfigs) {
        // Items are added only while both grids are empty, so calling bindItem again with the
        // grids still filled adds no duplicates.
        if (gridLayoutPrice.isEmpty() && gridLayoutRoom.isEmpty()) {
            for (SortConfig config : sortConfigs) {
                // Only the config named "房型" (room type) fills the room grid; every other config
                // goes to the price grid.
                if ("房型".equals(config.name)) {
                    gridLayoutRoom.addChilds(config.opts, 4);
                    gridLayoutRoom.setParamName(config.param);
                } else {
                    gridLayoutPrice.addChilds(config.opts, 3);
                    gridLayoutPrice.setParamName(config.param);
                }
            }
            // Each hint follows its grid, so a grid that got no config has its hint hidden as
            // well.
            if (gridLayoutRoom.isEmpty()){
                roomHint.setVisibility(View.GONE);
            }else {
                roomHint.setVisibility(View.VISIBLE);
            }
            if (gridLayoutPrice.isEmpty()){
                priceHint.setVisibility(View.GONE);
            } else {
                priceHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
