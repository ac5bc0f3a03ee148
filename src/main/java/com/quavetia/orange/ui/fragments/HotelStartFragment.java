/*
 * Lets a user pick a destination and a check-in/check-out date pair, then hands them to
 * HotelActivity. Dates arrive from ChooseDateWindow popups as DateEvents through the Otto
 * @Subscribe method onChooseDate, and the arrow buttons can move them a day at a time in
 * onTimeChange; each accepted change is redrawn by resetView. The destination comes back from
 * SearchActivity in onActivityResult, which keeps its id in fieldId. start and end stay null until
 * the first check-in choice: onSubmit and onTimeChange refuse to act until both are set, and the
 * check-out chooser until start is set. The calendar field serves as shared scratch space for the
 * date arithmetic.
 */
package com.quavetia.orange.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bus.events.DateEvent;
import com.quavetia.orange.time.SntpClock;
import com.quavetia.orange.ui.HotelActivity;
import com.quavetia.orange.ui.SearchActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;
import com.quavetia.orange.ui.window.ChooseDateWindow;
import com.quavetia.orange.util.DateUtil;
import com.quavetia.orange.util.ToastUtil;
import com.squareup.otto.Subscribe;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HotelStartFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult when SearchActivity is opened.
     */
    public static final int SEARCH_CODE = 100;
    @Bind(R.id.in_date)
    TextView inDateView;
    @Bind(R.id.out_date)
    TextView outDateView;
    @Bind(R.id.in_week)
    TextView inWeekView;
    @Bind(R.id.out_week)
    TextView outWeekView;
    @Bind(R.id.in_hint)
    TextView inHintView;
    @Bind(R.id.out_hint)
    TextView outHintView;
    @Bind(R.id.search)
    TextView searchView;
    /**
     * Shows a date as a four-digit year, month and day separated by dots; weekFormat gives the
     * short weekday name in the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    SimpleDateFormat weekFormat = new SimpleDateFormat("EE");
    ChooseDateWindow startDateWindow;
    ChooseDateWindow endDateWindow;
    /**
     * Both stay null until a check-in date is chosen; after that, onTimeChange only accepts moves
     * that keep start strictly before end.
     */
    Date start = null;
    Date end = null;
    Calendar calendar = Calendar.getInstance();
    /**
     * Id of the destination returned by SearchActivity; null until one comes back.
     */
    String fieldId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_hotel_start, container, false);
        ButterKnife.bind(this, root);
        getActivity().setTitle("住宿");

        // Seeds the scratch calendar with SntpClock's time and China's zone; later setTime calls
        // replace the instant but keep this zone.
        calendar.setTimeInMillis(SntpClock.currentTimeMillis());
        calendar.setTimeZone(DateUtil.china);

        return root;
    }

    @OnClick(R.id.search)
    public void onSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, SEARCH_CODE);
    }

    @OnClick({R.id.ok, R.id.btn_search})
    public void onSubmit() {
        // Without both dates there is nothing to search, so a toast is shown and HotelActivity is
        // not called.
        if (start == null || end == null) {
            ToastUtil.show(getActivity(), "请选择日期", true);
            return;
        }
        ((HotelActivity) getActivity()).showHotelFragment(fieldId, start.getTime(), end.getTime());
    }

    @OnClick({R.id.choose_in_date, R.id.choose_out_date})
    public void showChooseDateFragment(View v) {
        // The check-in chooser always opens; the check-out chooser needs a check-in date first.
        if (v.getId() == R.id.choose_in_date) {
            if (startDateWindow == null) {
                startDateWindow = new ChooseDateWindow(getActivity());
                startDateWindow.setAnimationStyle(R.style.DatePopup);
            }
            // The window opens at DateUtil.getTomorrow(); its label is the same "入住" text that
            // onChooseDate compares against the event decorator.
            startDateWindow.show(v, DateUtil.getTomorrow(), CalendarPickerView.SelectionMode.SINGLE, "入住");
        } else {
            // The check-out window's date is derived from start, so it cannot open without one.
            if (start == null) {
                ToastUtil.show(getActivity(), "请选择入住日期", true);
                return;
            }
            if (endDateWindow == null) {
                endDateWindow = new ChooseDateWindow(getActivity());
                endDateWindow.setAnimationStyle(R.style.DatePopup);
            }
            // A local Calendar shadows the field, so the shared calendar is left untouched; a
            // check-in on the 10th opens the check-out window at the 11th.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(DateUtil.china);
            calendar.setTime(start);
            calendar.add(Calendar.DATE, 1);
            endDateWindow.show(v, calendar.getTime(), CalendarPickerView.SelectionMode.SINGLE, "离店");
        }
    }

    @OnClick({R.id.out_left, R.id.out_right, R.id.in_left, R.id.in_right})
    public void onTimeChange(View v) {
        // The arrows only adjust existing dates, so both dates must already be set.
        if (start == null || end == null) {
            ToastUtil.show(getActivity(), "请选择日期", true);
            return;
        }
        switch (v.getId()) {
            // Check-in may move back only as far as DateUtil.getTomorrow(); a check-in that is
            // already tomorrow is rejected, because one day earlier falls before it.
            case R.id.in_left:
                calendar.setTime(start);
                calendar.add(Calendar.DATE, -1);
                if (calendar.getTime().before(DateUtil.getTomorrow())) {
                    ToastUtil.show(getActivity(), "日期不符合要求，请重新选择", true);
                    return;
                } else {
                    start = calendar.getTime();
                }
                break;
            case R.id.in_right:
                calendar.setTime(start);
                // Check-in may move forward only while it stays strictly before check-out; the
                // 10th to 12th becomes the 11th to 12th, and the 11th to 12th stays.
                calendar.add(Calendar.DATE, 1);
                if (!calendar.getTime().before(end)) {
                    ToastUtil.show(getActivity(), "日期不符合要求，请重新选择", true);
                    return;
                } else {
                    start = calendar.getTime();
                }
                break;
            // Check-out may move back only while it stays after check-in: the 10th to 12th becomes
            // the 10th to 11th, but the 10th to 11th is rejected because the new end would equal
            // start.
            case R.id.out_left:
                calendar.setTime(end);
                calendar.add(Calendar.DATE, -1);
                if (calendar.getTime().before(start) || calendar.getTime().equals(start)) {
                    ToastUtil.show(getActivity(), "日期不符合要求，请重新选择", true);
                    return;
                } else {
                    end = calendar.getTime();
                }
                break;
            // Moving check-out later has no upper bound, so it is always accepted.
            case R.id.out_right:
                calendar.setTime(end);
                calendar.add(Calendar.DATE, 1);
                end = calendar.getTime();
                break;
        }
        // Only accepted moves get here; every rejected move returns earlier without redrawing.
        resetView();
    }

    @Subscribe
    public void onChooseDate(DateEvent event) {
        // The decorator tells which window sent the date: check-in or check-out
        if (event.decorators != null && event.decorators.length == 1) {
            // A new check-in resets check-out to the next day (a check-in on the 10th gives the
            // 11th) and drops endDateWindow, so the next check-out choice builds a fresh window.
            if ("入住".equals(event.decorators[0])) {
                start = event.start;
                calendar.setTime(start);
                calendar.add(Calendar.DATE, 1);
                end = calendar.getTime();
                endDateWindow = null;
            } else {
                // Any other single decorator is taken as the check-out choice.
                end = event.start;
            }
        }
        resetView();
    }

    /**
     * Formats start and end into the views, so both must be set; it also makes the date views
     * visible and sets the two hint labels.
     */
    private void resetView() {
        inDateView.setVisibility(View.VISIBLE);
        outDateView.setVisibility(View.VISIBLE);
        inDateView.setText(dateFormat.format(start));
        outDateView.setText(dateFormat.format(end));
        inWeekView.setText(weekFormat.format(start));
        outWeekView.setText(weekFormat.format(end));
        inHintView.setText("入住时间");
        outHintView.setText("离店时间");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data changes anything: the name is shown in the search view and
        // the id is kept for onSubmit.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            fieldId = data.getStringExtra("id");
            searchView.setText(name);
        }
    }
}
