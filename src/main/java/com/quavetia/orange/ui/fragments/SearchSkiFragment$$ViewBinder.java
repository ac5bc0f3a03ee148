/*
 * Looks up the search screen's views by id in the given source, assigns them to the fragment's
 * fields, and sends clicks on the clear and search buttons to the fragment's onDelete and
 * onSearch. Each lookup uses findRequiredView, so binding stops with an error if the layout lacks
 * any of these ids. unbind nulls the four view fields once the views are gone.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class SearchSkiFragment$$ViewBinder<T extends SearchSkiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'textView'");
    target.textView = finder.castView(view, R.id.empty, "field 'textView'");
    // The delete view is both a field and a click target, so the same looked-up view is cast for
    // the field and then given the listener.
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteView' and method 'onDelete'");
    target.deleteView = finder.castView(view, R.id.delete, "field 'deleteView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDelete();
        }
      });
    // The search button has no field; it is looked up only to attach its click.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSearch();
        }
      });
  }

  /**
   * Leaves the click listeners on the discarded views and clears only the fields.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.searchView = null;
    target.textView = null;
    target.deleteView = null;
  }
}
