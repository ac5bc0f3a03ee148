/*
 * Lets the user type a ski-field name, asks the server for matches and lists their titles; tapping
 * a row opens that field's detail screen. onCreateView inflates and binds the views, then
 * onViewCreated wires the adapter, the keyboard's search action and a text watcher that shows the
 * clear button only while there is text. Both the keyboard action and the search button go through
 * search, which first cancels any request still held in call. skiFields holds the result objects
 * behind the titles in arrayAdapter, so a row position maps to the same index in skiFields.
 */
package com.quavetia.orange.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.SkiField;
import com.quavetia.orange.bean.SkiFieldList;
import com.quavetia.orange.net.ApiCallAdapter;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.SkiFieldDetailActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchSkiFragment extends BaseFragment{

    /**
     * These four are filled by the view binder in onCreateView and nulled again when it unbinds.
     */
    @Bind(R.id.listview)ListView listView;
    @Bind(R.id.search)EditText searchView;
    @Bind(R.id.empty)TextView textView;
    @Bind(R.id.delete)ImageView deleteView;
    /**
     * Holds only titles; the matching SkiField objects sit in skiFields at the same positions.
     */
    ArrayAdapter<String> arrayAdapter;
    List<SkiField> skiFields = new ArrayList<>();
    /**
     * The latest search request, kept so a new search can cancel it before it answers.
     */
    ApiCallAdapter.ApiCall<SkiFieldList> call;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_ski,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with no rows; rows arrive only through search results.
        arrayAdapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_expandable_list_item_1,new ArrayList<String>());
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Depends on skiFields and the adapter having the same order and length, which
                // onSuccess sets together.
                SkiField skiField = skiFields.get(position);
                SkiFieldDetailActivity.start(getActivity(),skiField.id);
            }
        });

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; other actions return false so
                // the system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: deleting the last character leaves length 0, so the clear button is
                // hidden.
                deleteView.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

    }


    private void hideSoftInput(){
        // searchView is null once the binder has unbound the views, so nothing is done then.
        if(searchView != null){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.delete)
    public void onDelete(){
        // Clearing the text fires the watcher, which hides the clear button; no search is sent and
        // the listed rows stay.
        searchView.setText("");
    }

    @OnClick(R.id.btn_search)
    public void onSearch() {
        search(searchView.getText().toString());
    }

    /**
     * The previous call is cancelled first; an empty query then clears the rows without any
     * network call, and any other sends a new one.
     */
    private void search(String s){
        if(call != null){
            call.cancel();
        }
        if(TextUtils.isEmpty(s)){
            // Rows go, but skiFields keeps the old objects; with no rows they cannot be tapped.
            arrayAdapter.clear();
        } else {
            hideSoftInput();
            // Asks for page 1 only; results are not paged on this screen.
            call = ApiService.getSkiFieldService().searchSkiField(s,1);
            call.enqueue(new LifecycleCallBack<SkiFieldList>(this) {
                @Override
                public void onSuccess(SkiFieldList skiFieldList) {
                    // The empty view is attached only after the first answer, so its text is not
                    // shown before any search has run.
                    listView.setEmptyView(textView);
                    arrayAdapter.clear();
                    // getData turns a null list into no rows, so skiFields can be null only while
                    // the list is empty.
                    skiFields = skiFieldList.list;
                    arrayAdapter.addAll(getData(skiFieldList));

                }

                @Override
                public void onFail(ResponseError error) {

                }
            });
        }
    }

    /**
     * Maps each result to its title in order; a null or empty list gives an empty list.
     */
    private List<String> getData(SkiFieldList skiFieldList){
        List<String> strings = new ArrayList<>();
        if(skiFieldList.list != null && skiFieldList.list.size() != 0){
            for (SkiField skiField:skiFieldList.list) {
                strings.add(skiField.title);
            }
        }
        return strings;
    }
}
