/*
 * Provides a swipe-to-refresh list with optional load-more paging, driven by a small state
 * machine. A swipe or forceRefresh sets the pull state and calls onPullRefresh, and the retry text
 * calls it too while ready. Scrolling to the bottom while more data may exist sets the page state
 * and calls onPageRefresh. The listener fetches data and must finish with refreshData or
 * onPostRefreshError, both of which return the state to ready so the next request can start.
 * refreshData clears the adapter on a pull, appends on a page, and decides from the batch size
 * whether the footer keeps offering more.
 */
package com.quavetia.orange.ui.fragments.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.adapter.Adapter;
import com.quavetia.orange.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新ListView Fragment
 */
public class PullRefreshListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @Bind(R.id.listview) ListView mListView;
    @Bind(R.id.list_parent) LinearLayout listParent;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.progress) View mProgressBar;

    @Bind(R.id.textview) TextView mTextView;

    /**
     * Null until enableLoadingMore adds the footer; refreshData touches it only when loading more
     * is enabled, which guarantees it exists.
     */
    private TextView footTextView;
    OnRefreshListener mOnRefreshListener;
    private boolean isEnableLoadingMore = false; // 默认不允许上拉加载
    /**
     * READY is the only state in which a swipe or page request is accepted; finishLoadingState
     * restores it after every result or error.
     */
    private RefreshState currentState = RefreshState.REFRESH_READY; // 上下拉刷新状态
    /**
     * Set once a batch comes back shorter than 20 items; blocks page requests until a pull refresh
     * resets it in refreshData.
     */
    private boolean noMoreData = false; // 还有没有更多数据可以被加载，默认是false
    /**
     * Recomputed by onScroll on every scroll and read by onScrollStateChanged when scrolling
     * settles or flings.
     */
    private boolean isScrollToBottom;

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_refresh_listview, null);
        ButterKnife.bind(this, view);
        mRefreshLayout.setColorSchemeResources(R.color.red, R.color.black);
        mRefreshLayout.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showEmptyView and showErrorView show this text only over an empty list, so
                // keeping the state READY here just appends the reply to nothing.
                if (currentState == RefreshState.REFRESH_READY) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTextView.setVisibility(View.GONE);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onPullRefresh();
                    }
                }

            }
        });
        return view;
    }

    /**
     * 初始化上拉刷新页脚布局
     */
    private void initFooterView() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_footer, null);
        footTextView = (TextView) footerView.findViewById(R.id.text_view);
        footTextView.setOnClickListener(null);
        // The footer becomes the last list item, which is why onScroll's bottom check counts it.
        mListView.addFooterView(footerView);
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    // 在请求刷新动作前初始化一些操作
    public void onPreRefresh() {
        // Turns the swipe spinner on; onRefresh calls this, while forceRefresh shows mProgressBar
        // instead.
        mRefreshLayout.setRefreshing(true);
    }

    // 在请求刷新结束后操作
    public void onPostRefresh() {
        mRefreshLayout.setRefreshing(false);  // 复原下拉组件
        mProgressBar.setVisibility(View.GONE);
        // Checked after the adapter was updated, so a pull that returned zero rows shows the empty
        // text.
        if (isListViewEmpty()) {
            showEmptyView();
        } else {
            mTextView.setVisibility(View.GONE);
        }
        // Must run last: it reopens the fragment to further swipes and page requests.
        finishLoadingState(); // 复原加载状态
    }

    // 强制刷新
    public void forceRefresh() {
        // Unlike onRefresh this does not wait for the ready state; setting PULL makes the next
        // refreshData replace the rows.
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.GONE);
        currentState = RefreshState.REFRESH_PULL;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onPullRefresh();
        }
    }

    public void onPostRefreshError(String errMsg) {
        mRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
        // An error over an empty list leaves a tap-to-retry text; over existing rows only a toast
        // appears and the rows stay.
        if (isListViewEmpty()) {
            showErrorView();
        } else {
            ToastUtil.show(getActivity(), errMsg, true); // 提示出错信息
        }
        finishLoadingState(); // 复原加载状态
    }

    @Override
    public void onRefresh() {
        // 防止在没刷新完成前触发刷新事件
        if (isRefreshReady()) {
            // 设定当前页面为刷新状态
            this.currentState = RefreshState.REFRESH_PULL;
            // The spinner stays on until onPostRefresh or onPostRefreshError turns it off; swipes
            // meanwhile are ignored because the state is no longer READY.
            onPreRefresh();
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullRefresh();
            }
        }
    }

    private boolean isRefreshReady() {
        return currentState == RefreshState.REFRESH_READY;
    }

    // 完成加载状态
    private void finishLoadingState() {
        currentState = RefreshState.REFRESH_READY;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    // 下拉刷新操作
    public <T> void refreshData(Adapter<T> adapter, T item, int position) {
        // Single-item insert: no clearing and no footer update, then the usual post-refresh steps.
        adapter.add(position, item);
        onPostRefresh();
    }

    /**
     * @param adapter
     * @param item
     * @param isReplaceList 是否替换List
     * @param <T>
     */
    public <T> void refreshData(Adapter<T> adapter, List<T> item, boolean isReplaceList) {
        // 如果isReplaceList为true、或者当前使用的是下拉刷新，则会把原有Item都注销
        if (currentState == RefreshState.REFRESH_PULL || isReplaceList) {
            // A pull always reopens paging; the size check below may close it again.
            noMoreData = false; // 重置这个值
            adapter.clear();
        }

        // 页面加载，如果有新的状态就更新Footer。
        // 默认是服务端只会返回20条数据，假如还有更多的，就会发出“加载更多”
        if (isEnableLoadingMore) {
            // Batch size decides paging: 20 rows keep the footer visible and page requests
            // allowed, while 7 rows or a null list set noMoreData and hide the footer.
            if (item != null && item.size() >= 20) {
                noMoreData = false; // 既然还有更多数据，那么noMoreData会被重置为false
                footTextView.setVisibility(View.VISIBLE);
                footTextView.setText("加载更多...");
            } else {
                noMoreData = true;
                footTextView.setVisibility(View.GONE);
                footTextView.setText("无更多数据");
            }
        }

        // A null batch adds nothing but still runs onPostRefresh, so the spinner stops and the
        // empty text can appear.
        adapter.addAll((item == null) ? new ArrayList<T>() : item);
        onPostRefresh();
    }

    public ListView getListView() {
        return mListView;
    }

    public void setListAdapter(ListAdapter listAdapter) {
        mListView.setAdapter(listAdapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    // 判断这个listview是否为空
    private boolean isListViewEmpty() {
        ListAdapter adapter = mListView.getAdapter();
        // No adapter counts as empty.
        return adapter == null ? true : adapter.isEmpty();
    }

    // 显示错误界面
    private void showErrorView() {
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText("点击重新刷新页面");
    }

    // 显示空列表
    protected void showEmptyView() {
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(getEmptyString());
    }

    /**
     * 返回“空列表”错误信息
     */
    protected String getEmptyString() {
        return "暂无数据";
    }

    public void enableLoadingMore() {
        isEnableLoadingMore = true;
        // The footer count check keeps repeated calls from adding a second footer.
        if (mListView.getFooterViewsCount() == 0) {
            initFooterView();
        }
    }

    // 自定义设置listview分割线
    public void setListViewDivider(Drawable divider) {
        mListView.setDivider(divider);
        // setDivider takes its height from the drawable, so the height is set back to 1
        // afterwards.
        mListView.setDividerHeight(1);
    }

    public interface OnRefreshListener {
        void onPullRefresh(); // 下拉刷新
        void onPageRefresh(); // 自动分页刷新
    }

    public enum RefreshState {
        REFRESH_READY, REFRESH_PULL, REFRESH_PAGE // 初始状态、下拉刷新(重置)、自动分页刷新(累加)
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Requests a page only when idle or flinging, loading more is enabled, more data may
        // exist, the last item is visible and the fragment is ready.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ||
                scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) &&
                isEnableLoadingMore && !noMoreData && isScrollToBottom) {
            // 当状态在静止或者惯性滚动并且此时已经滚动到底部时，触发刷新请求
            if (isRefreshReady()) {
                // 设定当前页面为刷新状态
                this.currentState = RefreshState.REFRESH_PAGE;
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onPageRefresh();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mListView != null) {
            // totalItemCount includes the footer, so with 20 rows plus the footer (21 items) the
            // bottom is reached when the last visible position is 20.
            if (mListView.getLastVisiblePosition() == totalItemCount - 1) {
                isScrollToBottom = true;
            } else {
                isScrollToBottom = false;
            }
        }
    }

    /**
     * 在ListView上边添加一个视图
     */
    public void addTopView(View view) {
        // Index 0 of the list's parent puts the view above the list rather than as a list header,
        // so item click positions stay aligned with the adapter.
        listParent.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getMTextView() {
        return mTextView;
    }
}
