/*
 * Groups small event holders built around sort options. They carry one SortConfig, a list of them,
 * a chosen pair of param name and item, or a list of order items.
 */
package com.quavetia.orange.bus.events;

import com.quavetia.orange.bean.ConfigItem;
import com.quavetia.orange.bean.SortConfig;

import java.util.List;

public class WindowEvents {
    /**
     * The private constructor stops the outer class from being created anywhere else. Its nested
     * static classes are constructed directly.
     */
    private WindowEvents() {

    }

    public static class LocationDatas {
        public SortConfig config;

        public LocationDatas(SortConfig config) {
            this.config = config;
        }
    }

    public static class MuiltSort {
        public List<SortConfig> datas;

        public MuiltSort(List<SortConfig> datas) {
            this.datas = datas;
        }
    }

    public static class Selection {
        public String paramName;
        public ConfigItem item;

        public Selection(String paramName, ConfigItem item) {
            this.paramName = paramName;
            this.item = item;
        }
    }

    public static class OrderDatas {
        public List<ConfigItem> datas;

        public OrderDatas(List<ConfigItem> datas) {
            this.datas = datas;
        }
    }
}
