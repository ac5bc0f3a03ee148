/*
 * List of the user's frequent contacts with pull-to-refresh and paging, working in two modes set
 * by the "type" argument. In "pay" mode, a tap toggles a per-row flag in isselect, and the select
 * menu item passes the flagged contacts to the host through FragmentCallBack. In any other mode, a
 * tap opens the contact for editing, and a long press marks a row for deletion and shows a cancel
 * item. loadData fetches the current page, merges it into the adapter, resizes isselect, and
 * advances page when the server reports another page. onResume reloads each time, and onAttach
 * requires the host to be an OftenContactListActivity.
 */
package com.quavetia.orange.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.quavetia.orange.R;
import com.quavetia.orange.adapter.AdapterOftenContact;
import com.quavetia.orange.bean.Contact;
import com.quavetia.orange.bean.ListWrapper;
import com.quavetia.orange.bus.events.StoreEvent;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.fragments.util.FragmentCallBack;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.quavetia.orange.ui.mine.AddEditContactActivity;
import com.quavetia.orange.ui.mine.OftenContactListActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OftenContactFragment extends PullRefreshListFragment implements
        PullRefreshListFragment.OnRefreshListener {
    AdapterOftenContact adapter;
    ListWrapper<Contact> contactList;
    FragmentCallBack fragmentCallBack = null;
    /**
     * Next page to request. Pull refresh resets it to 1, and it increases only when the server
     * answers next_page == 1.
     */
    int page = 1;
    boolean isInDeleteMode = false;
    /**
     * One selection flag per adapter row, used in "pay" mode. It stays null until the first load
     * that returns rows.
     */
    boolean[] isselect;
    String type = "";
    List<Contact> selectContact = new ArrayList<>();

    public OftenContactFragment() {
    }

    /**
     * Storing type in the arguments Bundle lets it be read back in onViewCreated, including after
     * the fragment is recreated.
     */
    public static OftenContactFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        OftenContactFragment fragment = new OftenContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        enableLoadingMore();
        setOnRefreshListener(this);
        type = getArguments().getString("type");// 类型： 付款 pay 或者正常编辑模式
        getListView().setDividerHeight(0);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (("pay").equals(type)) {
                    // The length check ignores taps on positions beyond the flags, so a row that
                    // has no flag cannot index past the array.
                    if (isselect.length > position) {
                        if (isselect[position])
                            isselect[position] = false;
                        else
                            isselect[position] = true;
                        // The flags are handed to the adapter again, and invalidateViews redraws
                        // the visible rows with the new check state.
                        adapter.setSelect(isselect, true);
                        getListView().invalidateViews();
                    }
                } else if (position < adapter.getCount()) {
                    // The edit screen is given the contact's fields plus "from"="edit" so it opens
                    // in edit mode; the load-more footer lies past the contacts and opens nothing.
                    startActivity(new Intent(getActivity(),
                            AddEditContactActivity.class)
                            .putExtra("contact_name", adapter.getItem(position).name)
                            .putExtra("contact_phone", adapter.getItem(position).tel)
                            .putExtra("contact_card", adapter.getItem(position).idcard)
                            .putExtra("id", adapter.getItem(position).id)
                            .putExtra("from", "edit"));
                }
            }

        });
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // Long press does nothing in "pay" mode. Returning true in every case consumes the
                // gesture, so no tap is also delivered.
                if (!("pay").equals(type)) {
                    // The pressed row and the current page go to the adapter. The cancel item
                    // later resets this with (-1, 1).
                    adapter.setPosition(position, page);
                    getListView().invalidateViews();
                    isInDeleteMode = true;
                    // Rebuilds the options menu so onCreateOptionsMenu shows the cancel item now
                    // that isInDeleteMode is true.
                    getActivity().supportInvalidateOptionsMenu();
                }
                return true;
            }

        });
        adapter = new AdapterOftenContact(getActivity());
        setListAdapter(adapter);
    }

    @Override
    protected String getEmptyString() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings back contacts added or edited in AddEditContactActivity
        // when the user returns here.
        forceRefresh();
    }

    @Subscribe
    public void onDelete(StoreEvent.DeleteEvent deleteEvent) {
        isInDeleteMode = false;
        getActivity().supportInvalidateOptionsMenu();
    }

    private void loadData() {
        ApiService.getContactsService().getContactsList(page)
                .enqueue(new LifecycleCallBack<ListWrapper<Contact>>(this) {
                    @Override
                    public void onSuccess(
                            ListWrapper<Contact> contactListWrapper) {
                        contactList = contactListWrapper;
                        refreshData(adapter, contactList.list, false);
                        // One flag per row shown; a next page keeps the flags of the rows before it,
                        // and an empty list keeps the previous selection array.
                        if (adapter.getCount() > 0)
                            isselect = Arrays.copyOf(page > 1 && isselect != null ? isselect : new boolean[0], adapter.getCount());

                        // In "pay" mode, each load rebuilds the menu and hands the resized flags
                        // to the adapter, so check marks line up with the new rows.
                        if (("pay").equals(type)) {
                            getActivity().supportInvalidateOptionsMenu();
                            adapter.setSelect(isselect, true);
                        }

                        // Example: a first page answering next_page 1 moves page to 2, so the next
                        // onPageRefresh requests page 2. Any other value leaves page unchanged.
                        if (contactListWrapper.next_page == 1)
                            page++;

                    }

                    @Override
                    public void onFail(ResponseError responseError) {
                        onPostRefreshError(responseError.getMsg());
                    }


                });
    }

    @Override
    public void onPullRefresh() {
        // Restarting at page 1 also makes loadData rebuild isselect from an empty array, which
        // drops earlier selections.
        page = 1;
        loadData();

    }

    @Override
    public void onPageRefresh() {
        loadData();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means only this fragment's item is shown, whichever menu was present
        // before.
        menu.clear();
        if (("pay").equals(type)) {
            inflater.inflate(R.menu.menu_select, menu);
            menu.findItem(R.id.select).setVisible(true);
        } else {
            inflater.inflate(R.menu.menu_cancel, menu);
            // The cancel item is shown only while a row is marked for deletion.
            menu.findItem(R.id.cancel).setVisible(isInDeleteMode);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cancel) {
            // Position -1 leaves no row marked, and the menu is rebuilt so the cancel item hides
            // again.
            adapter.setPosition(-1, 1);
            getListView().invalidateViews();
            isInDeleteMode = false;
            getActivity().supportInvalidateOptionsMenu();
            return true;
        } else if (item.getItemId() == R.id.select) {
            // isselect stays null while no contacts have been loaded
            selectContact.clear();
            if (isselect != null) {
                for (int i = 0; i < isselect.length; i++) {
                    if (isselect[i])
                        selectContact.add(adapter.getItem(i));
                }
            }
            // selectContact is rebuilt on every press, so pressing select again adds no one twice.
            fragmentCallBack.onContactsSelected(selectContact);
        }
        // After select, handling still falls through to the superclass, which decides the return
        // value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host is any activity other than
        // OftenContactListActivity, so a wrong host fails at attach time.
        fragmentCallBack = (OftenContactListActivity) activity;
    }

}
