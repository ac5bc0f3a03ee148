/*
 * Shows a two-level picker: a list of city names and, beside it, the ski fields of the checked
 * city, loaded from the ski config service. loadData fills map in response order and preselects
 * the first city. Clicking a city swaps the adapter of the field list. Clicking a field returns
 * its id and name to the calling activity as RESULT_OK and finishes that activity. onReloadData
 * sends the same request again.
 */
package com.quavetia.orange.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.ListWrapper;
import com.quavetia.orange.bean.SkiConfig;
import com.quavetia.orange.bean.SkiField;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.fragments.util.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class LocationSearchFragment extends BaseLoadingFragment {

    @Bind(R.id.city)
    ListView cityList;
    @Bind(R.id.fields)
    ListView fieldList;

    /**
     * Maps each city name to its ski fields; LinkedHashMap keeps insertion order, so list
     * positions follow the response, and a repeated name keeps its first position but takes the
     * later field list.
     */
    LinkedHashMap<String, List<SkiField>> map = new LinkedHashMap<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_location_search, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is only enqueued here; the listeners below are set at once, while the lists
        // fill when the response arrives.
        loadData();
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city is found by the row's displayed text, which MyAdapter set to the map
                // key.
                cityList.setItemChecked(position, true);
                TextView tv = (TextView) view;
                List<SkiField> fields = map.get(tv.getText());
                if (fields != null) {
                    fieldList.setAdapter(new MyAdapter(fields));
                }
            }
        });
        fieldList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Field rows carry their SkiField as the tag, set in MyAdapter.getView when the
                // adapter was built from fields.
                finishThis((SkiField) view.getTag());
            }
        });
        getActivity().setTitle("选择目的地");
    }

    /**
     * Returns the field under the keys "id" and "name", the keys
     * HotelStartFragment.onActivityResult reads.
     */
    private void finishThis(SkiField field) {
        Intent intent = new Intent();
        intent.putExtra("id", field.id);
        intent.putExtra("name", field.name);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onReloadData() {
        loadData();
    }

    private void loadData() {
        // The LifecycleCallBack is given this fragment, and each outcome ends the loading state
        // through onFinishLoading or onFinishLoadingError.
        ApiService.getSkiFieldService().getSkiConfig().enqueue(new LifecycleCallBack<ListWrapper<SkiConfig>>(this) {
            @Override
            public void onSuccess(ListWrapper<SkiConfig> skiConfigListWrapper) {
                // A null list fills nothing but still finishes loading.
                if (skiConfigListWrapper.list != null) {
                    for (SkiConfig config : skiConfigListWrapper.list) {
                        // Each config's name becomes a city key and its skiresort list that city's
                        // fields.
                        map.put(config.name, config.skiresort);
                    }
                    cityList.setAdapter(new MyAdapter(map.keySet()));
                    // On an empty list no city is checked and the field list keeps no adapter;
                    // otherwise the first row is checked and its resorts are shown.
                    if (map.size() != 0) {
                        cityList.setItemChecked(0, true);
                        fieldList.setAdapter(new MyAdapter(skiConfigListWrapper.list.get(0).skiresort));
                    }
                }
                onFinishLoading();
            }

            @Override
            public void onFail(ResponseError error) {
                // The error message is handed to the loading UI.
                onFinishLoadingError(error.msg);
            }
        });
    }

    /**
     * Serves one list of row labels in two modes: city names alone, or ski fields with each row
     * tagged by its field.
     */
    private class MyAdapter extends BaseAdapter {

        List<SkiField> fields;
        List<String> data;

        /**
         * City mode copies the keys in map order; fields stays null, so these rows get no tag.
         */
        public MyAdapter(Set<String> data) {
            this.data = new ArrayList<>(data);
        }

        /**
         * Field mode keeps the list for tagging and copies each field's name as the row label,
         * keeping positions aligned.
         */
        public MyAdapter(List<SkiField> skiConfig) {
            fields = skiConfig;
            this.data = new ArrayList<>(skiConfig.size());
            for (SkiField field : skiConfig) {
                data.add(field.name);
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when possible; the row layout's root must be a TextView for the cast
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_location_search, parent, false);
            }
            TextView view = (TextView) convertView;
            view.setText(data.get(position));
            // Only field-mode rows get a tag; the field list's click handler reads it.
            if (fields != null) {
                view.setTag(fields.get(position));
            }
            return convertView;
        }
    }
}
