/*
 * A popup date picker covering a start day up to one year later that publishes the chosen date or
 * range as a DateEvent on the app's bus. show records the selection mode, sets up the calendar on
 * first use and opens the window above an anchor. The variant with labels also draws them under
 * the first and last chosen dates. Each selection copies the picker's chosen dates into dates and
 * schedules onSubmit, which either asks for a second date in RANGE mode or posts the event and
 * dismisses.
 */
package com.quavetia.orange.ui.window;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.bus.events.DateEvent;
import com.quavetia.orange.time.SntpClock;
import com.quavetia.orange.util.DateUtil;
import com.quavetia.orange.util.ToastUtil;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseDateWindow extends BasePopWindow {
    @Bind(R.id.picker)
    CalendarPickerView calendarPickerView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView titleView;

    /**
     * Mirrors the picker's current selection, in the order the picker returns it; decorator and
     * onSubmit both read it.
     */
    List<Date> dates = new ArrayList<>();

    CalendarPickerView.SelectionMode currentMode = CalendarPickerView.SelectionMode.MULTIPLE;

    List<CalendarCellDecorator> decorators = new ArrayList<>();

    /**
     * Setup runs only on the first show, so a later show with another start day or mode keeps the
     * calendar's first range and mode, even though currentMode is updated.
     */
    private boolean isInit = false;

    String[] decoratorStrings;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public ChooseDateWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_choose_date_window, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // Putting the decorator in the list has no effect by itself; it only takes effect when
        // show with labels calls setDecorators.
        decorators.add(decorator);
    }

    private void init(Date startDate, CalendarPickerView.SelectionMode mode) {
        if (!isInit) {
            titleView.setText("选择日期");
            toolbar.setNavigationIcon(R.drawable.icon_comeback);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            Calendar nextDate = Calendar.getInstance();

            // The one-year end is counted from SntpClock's time rather than the device clock.
            // Setting the zone afterwards keeps that instant, so the year is added in
            // DateUtil.china's calendar.
            nextDate.setTimeInMillis(SntpClock.currentTimeMillis());
            nextDate.setTimeZone(DateUtil.china);
            nextDate.add(Calendar.YEAR, 1);

            dates.clear();
            // Seeding dates with the start day lets the decorator label that day before the user
            // has picked anything.
            dates.add(startDate);
            calendarPickerView.init(startDate, nextDate.getTime())
                    .inMode(mode);
            calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    dates.clear();
                    dates.addAll(calendarPickerView.getSelectedDates());
                    // The picker is redrawn only when labels exist, so they move to the new
                    // selection.
                    if (decoratorStrings != null) {
                        calendarPickerView.invalidateViews();
                    }
                    // Submits 600 ms after the last selection, which gives the highlight time to
                    // show. In RANGE mode the first pick only shows a hint, and submission happens
                    // after the second pick.
                    calendarPickerView.removeCallbacks(submit);
                    calendarPickerView.postDelayed(submit, 600);
                }

                @Override
                public void onDateUnselected(Date date) {

                }
            });

            calendarPickerView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
                @Override
                public void onInvalidDateSelected(Date date) {
                    // Fires for taps outside the selectable range; the current selection is kept.
                    ToastUtil.show(titleView.getContext(), "无选择该日期， 请重新选择", true);
                }
            });
            isInit = true;
        }

    }

    Runnable submit = new Runnable() {
        @Override
        public void run() {
            onSubmit();
        }
    };

    CalendarCellDecorator decorator = new CalendarCellDecorator() {

        @Override
        public void decorate(CalendarCellView cellView, Date date) {
            // Cells outside the range and an empty selection get no label. MULTIPLE mode never
            // gets labels, because neither branch matches it.
            if (dates.isEmpty() || !cellView.isSelectable()) {
                return;
            }
            if (currentMode == CalendarPickerView.SelectionMode.SINGLE &&
                    date.getTime() == dates.get(0).getTime()) {

                cellView.setText(cellView.getText() + "\n" + decoratorStrings[0]);
            } else if (currentMode == CalendarPickerView.SelectionMode.RANGE) {
                if (date.getTime() == dates.get(0).getTime()) {
                    // In RANGE mode the first chosen date gets the first label, and the last date
                    // gets the second only once a second date exists.
                    cellView.setText(cellView.getText() + "\n" + decoratorStrings[0]);
                } else if (dates.size() > 1 && date.getTime() == dates.get(dates.size() - 1).getTime()) {
                    cellView.setText(cellView.getText() + "\n" + decoratorStrings[1]);
                }
            }
        }
    };


    public void onSubmit() {
        // Holds back a half-finished range: the toast asks for the check-out date and the window
        // stays open.
        if (currentMode == CalendarPickerView.SelectionMode.RANGE && dates.size() == 1) {
            ToastUtil.show(titleView.getContext(), "请选择离店时间", true);
        } else {
            DateEvent event = new DateEvent();
            event.decorators = decoratorStrings;
            if (dates.size() == 1) {
                // A single date becomes a one-day span: end = start + 86,400,000 ms, that is 24 ×
                // 60 × 60 × 1000.
                event.end = new Date(dates.get(0).getTime() + 24 * 60 * 60 * 1000);
                event.start = dates.get(0);
                BusProvider.getInstance().post(event);
            } else {
                event.end = dates.get(dates.size() - 1);
                event.start = dates.get(0);
                BusProvider.getInstance().post(event);
            }
            dismiss();
        }
    }

    public void show(View view, Date startDay, CalendarPickerView.SelectionMode mode) {
        currentMode = mode;
        // The calendar has to be set up before the window is measured and shown.
        init(startDay, mode);
        showFromView(view);
    }

    public void show(View view, Date startDay, CalendarPickerView.SelectionMode mode, @NonNull String... decorators) {
        show(view, startDay, mode);
        // Labels are stored only after the window is already showing. SINGLE needs exactly one
        // label and RANGE exactly two, or the method throws with the window already open; other
        // modes accept any count and attach nothing.
        decoratorStrings = decorators;
        if (mode == CalendarPickerView.SelectionMode.SINGLE) {
            if (decorators.length == 1) {
                calendarPickerView.setDecorators(this.decorators);
            } else {
                throw new IllegalArgumentException("Decorator is wrong");
            }
        } else if (mode == CalendarPickerView.SelectionMode.RANGE) {
            if (decorators.length == 2) {
                calendarPickerView.setDecorators(this.decorators);

            } else {
                throw new IllegalArgumentException("Decorator is wrong");
            }
        }
    }
}
