/*
 * Base for list adapters that keep their rows in a private ArrayList; every mutating call changes
 * the list and then notifies the view, so subclasses only supply getView.
 */
package com.quavetia.orange.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter over a list; each change tells the list view.
 */
public abstract class Adapter<T> extends BaseAdapter {
    private final List<T> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so ids do not stay stable across inserts or
        // removals.
        return position;
    }

    public void add(int position, T item) {
        list.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void remove(T item) {
        list.remove(item);
        notifyDataSetChanged();
    }
}
