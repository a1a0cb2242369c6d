/*
 * Displays one month of clock-in records as a seven-column grid and lets the user step back, step
 * forward or pick a month. setView builds the cells for the current month from
 * TimeUtils.getYearMonthList, marks today's cell and creates the presenter. onResume and every
 * month change then request that month's records with a zero-padded year-month key. The presenter
 * answers through dayClockData or onError, and either one reopens navigation through
 * canChangeMonth. dayClockData copies each record onto the cells from the day-1 cell onward and
 * refreshes the status panel. Tapping a cell shows that day's status instead.
 */
package com.welberen.dispatch.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.commont.utils.TimeUtils;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.StatisticsContract;
import com.welberen.dispatch.entity.YearMonthEntity;
import com.welberen.dispatch.prsenter.StatisticsPresenter;
import com.welberen.dispatch.ui.adapter.DayAdapter;
import com.welberen.dispatch.ui.widgit.RingDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one month of clock-in records as a seven-column calendar. Below the grid, a status panel
 * shows details for today or for a tapped day. year/month track the month on screen;
 * todayYear/todayMonth/todayDay are fixed to today.
 */
public class StatisticsAct extends BaseActivity implements View.OnClickListener, StatisticsContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.img_black)
    ImageView img_black;

    @BindView(R.id.rv_day)
    RecyclerView rv_day;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.img_start)
    ImageView img_start;

    @BindView(R.id.img_end)
    ImageView img_end;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_card_replacement)
    TextView tv_card_replacement;

    /**
     * Its background is a RingDrawable coloured by the tapped day's type, or a fixed drawable
     * chosen by type value when today's record loads.
     */
    @BindView(R.id.tv_ka)
    TextView tv_ka;
    /**
     * Date label of the day in the status panel: today's date at start, or the tapped cell's date.
     */
    @BindView(R.id.tv_times)
    TextView tv_times;

    /**
     * todayYear and todayMonth are set once in setView and never change, so the selection checks below
     * always compare against today's date.
     */
    private int year, month, todayDay,todayYear, todayMonth;

    /**
     * Created at the end of setView, and onResume calls it, so setView has to run before the first
     * resume.
     */
    private StatisticsPresenter presenter;

    /**
     * Built with the same list the activity edits, and redrawn through notifyDataSetChanged after
     * each edit.
     */
    private DayAdapter dayAdapter;

    /**
     * The grid cells, one per grid position. Month changes clear and refill this same instance
     * instead of assigning a new list, because this instance is the one handed to DayAdapter.
     */
    private ArrayList<YearMonthEntity> list = new ArrayList<>();

    /**
     * Today's date as yyyy-MM-dd. dayClockData compares each record's date with it, so the status
     * panel is refilled only when the loaded month contains today.
     */
    private String time;

    /**
     * Blocks month navigation while a month request is pending. It is set false when a change
     * or the resume reload starts and set true again in dayClockData or onError.
     */
    private boolean canChangeMonth = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_statistics);
        // Binding looks the views up in the layout set on the line above, so it must come after
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("StatisticsAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        // Top padding equal to the status bar height keeps the title row clear of the translucent
        // status bar.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // Seven columns, so the cells from getYearMonthList wrap into rows of seven.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_day.setLayoutManager(layoutManager);
        dayAdapter = new DayAdapter(this, list);
        rv_day.setAdapter(dayAdapter);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        Date date = new Date();
        // Each part is formatted with its own pattern and then parsed, so a two-digit month such
        // as "03" becomes the int 3.
        year = Integer.parseInt(yearFormat.format(date));//年
        month = Integer.parseInt(monthFormat.format(date));//月
        todayDay = Integer.parseInt(dayFormat.format(date));//日
        todayYear = year;
        todayMonth = month;
        time = simpleDateFormat.format(date);
        tv_times.setText(time);
        // Unpadded here, so month 3 is shown as year-3, while the request key pads it to -03.
        tv_time.setText(year + "-" + month);
        list.addAll(TimeUtils.getYearMonthList(year, month));
        // Only the cell whose year, month and day all equal today's gets isSelected 1, and every
        // other cell is cleared to 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).year == year && list.get(i).months == todayMonth && Integer.parseInt(list.get(i).day) == todayDay) {
                list.get(i).isSelected = 1;
            } else {
                list.get(i).isSelected = 0;
            }
        }
        // Always passes today's date, never the displayed month, so the adapter can highlight
        // today in whichever month is on screen.
        dayAdapter.setYearMonth(todayYear,todayMonth,todayDay);
        dayAdapter.notifyDataSetChanged();

        presenter = new StatisticsPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Month is zero-padded for the request: 3 becomes "-03" and 11 stays "-11". The request
        // runs on every resume, so the data reloads after coming back from card replacement, and
        // month navigation waits for it as for any month change.
        canChangeMonth = false;
        if (month<10){
            presenter.dayClockData(year + "-0" + month);
        }else {
            presenter.dayClockData(year + "-" + month);
        }
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        img_start.setOnClickListener(this);
        img_end.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_card_replacement.setOnClickListener(this);

        // Exactly one cell stays selected: every flag is cleared first, then the tapped position
        // is set. The status panel is filled from that cell's typeEntity.
        dayAdapter.setItemClickListener((view, position) -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = 0;
            }
            list.get(position).isSelected = 1;
            tv_times.setText(list.get(position).date);
            tv_state.setText(list.get(position).typeEntity.name);
            // An empty colour string falls back to a red ring. Otherwise the stored string, for
            // example "#00FF00", goes through Color.parseColor.
            if (TextUtils.isEmpty(list.get(position).typeEntity.color)) {
                RingDrawable ring=  new RingDrawable(Color.RED);
                ring.setType(0);
                tv_ka.setBackground(ring);
            } else {
                RingDrawable ring=  new RingDrawable(Color.parseColor(list.get(position).typeEntity.color));
                ring.setType(0);
                tv_ka.setBackground(ring);
            }
            // The card replacement entry is shown only for a day whose is_clock is 0. Any other
            // value hides it.
            if (list.get(position).is_clock == 0) {
                tv_card_replacement.setVisibility(View.VISIBLE);
            } else {
                tv_card_replacement.setVisibility(View.GONE);
            }
            // Redraws the grid so the moved selection shows.
            dayAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.img_start:
                // Clicks are ignored while a request is pending. The flag is cleared before the
                // new request starts.
                if (canChangeMonth) {
                    canChangeMonth = false;
                    // Going back from month 1 wraps to month 12 of the previous year. Any other
                    // month just decrements.
                    if (month == 1) {
                        month = 12;
                        year = year - 1;
                    } else {
                        month = month - 1;
                    }
                    tv_time.setText(year + "-" + month);
                    list.clear();
                    list.addAll(TimeUtils.getYearMonthList(year, month));
                    // Today's cell is marked only when the displayed month is today's month, so
                    // other months show no selection.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).year == todayYear && list.get(i).months == todayMonth && Integer.parseInt(list.get(i).day) == todayDay) {
                            list.get(i).isSelected = 1;
                        } else {
                            list.get(i).isSelected = 0;
                        }
                    }
                    dayAdapter.setYearMonth(todayYear,todayMonth,todayDay);
                    dayAdapter.notifyDataSetChanged();
                    if (month<10){
                        presenter.dayClockData(year + "-0" + month);
                    }else {
                        presenter.dayClockData(year + "-" + month);
                    }

                }
                break;
            case R.id.img_end:
                if (canChangeMonth) {
                    canChangeMonth = false;
                    // Going forward from month 12 wraps to month 1 of the next year. Any other
                    // month just increments.
                    if (month == 12) {
                        month = 1;
                        year = year + 1;
                    } else {
                        month = month + 1;
                    }
                    tv_time.setText(year + "-" + month);
                    list.clear();
                    list.addAll(TimeUtils.getYearMonthList(year, month));
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).year == todayYear && list.get(i).months == todayMonth && Integer.parseInt(list.get(i).day) == todayDay) {
                            list.get(i).isSelected = 1;
                        } else {
                            list.get(i).isSelected = 0;
                        }
                    }
                    dayAdapter.setYearMonth(todayYear,todayMonth,todayDay);
                    dayAdapter.notifyDataSetChanged();
                    if (month<10){
                        presenter.dayClockData(year + "-0" + month);
                    }else {
                        presenter.dayClockData(year + "-" + month);
                    }
                }
                break;
            case R.id.tv_time:
                if (canChangeMonth) {
                    // The setType flags limit the picker to year and month. The flag is cleared
                    // only once a month is chosen, so dismissing the picker leaves navigation on.
                    TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
                        // Runs only when a month is confirmed. It locks navigation and rebuilds
                        // the grid the same way the arrow buttons do.
                        canChangeMonth = false;
                        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
                        year = Integer.parseInt(yearFormat.format(date));//年
                        month = Integer.parseInt(monthFormat.format(date));//月
                        tv_time.setText(year + "-" + month);
                        list.clear();
                        list.addAll(TimeUtils.getYearMonthList(year, month));
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).year == todayYear && list.get(i).months == todayMonth && Integer.parseInt(list.get(i).day) == todayDay) {
                                list.get(i).isSelected = 1;
                            } else {
                                list.get(i).isSelected = 0;
                            }
                        }
                        dayAdapter.setYearMonth(todayYear,todayMonth,todayDay);
                        dayAdapter.notifyDataSetChanged();
                        if (month<10){
                            presenter.dayClockData(year + "-0" + month);
                        }else {
                            presenter.dayClockData(year + "-" + month);
                        }
                    })
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .build();
                    pvTime.show();
                }
                break;
            case R.id.tv_card_replacement:
                // onResume runs when the user returns from this screen and reloads the displayed
                // month.
                startIntent(CardReplacementAct.class);
                break;
        }
    }

    @Override
    public void onError() {
        // Reopens navigation. The grid keeps the cells already built for the requested month.
        canChangeMonth = true;
    }

    @Override
    public void startAct(Class<?> cls, Bundle params) {

    }

    /**
     * Called with one record per day of the requested month, in day order.
     */
    @Override
    public void dayClockData(ArrayList<YearMonthEntity> dateList) {
        canChangeMonth = true;
        // grid cell holding day "1"; server data is aligned from there
        int index = 0;
        // Scans every cell, so if more than one cell holds day "1" the last one wins. If none
        // does, index stays 0.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).day)) {
                if (list.get(i).day.equals("1")) {
                    index = i;
                }
            }
        }

        // Record k lands on cell index+k. For example, if day 1 sits in the third column, index is
        // 2 and record 0 fills cell 2. dateList must therefore have an entry for every cell from
        // index to the end.
        for (int i = index; i < list.size(); i++) {
            list.get(i).date = dateList.get(i - index).date;
            list.get(i).clock_time = dateList.get(i - index).clock_time;
            list.get(i).is_clock = dateList.get(i - index).is_clock;
            list.get(i).typeEntity = dateList.get(i - index).typeEntity;
            // Today's selection is re-marked because the cells were just overwritten.
            if (list.get(i).year == todayYear && list.get(i).months == todayMonth && Integer.parseInt(list.get(i).day) == todayDay) {
                list.get(i).isSelected = 1;
            } else {
                list.get(i).isSelected = 0;
            }
        }
        // All view work is posted to the main thread, whichever thread the presenter calls back
        // on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < dateList.size(); i++) {
                    // Only the record dated today fills the panel. A type value of 1 picks the
                    // first label with thumb_one, and any other value picks the second label with
                    // thumb_four.
                    if (time.equals(dateList.get(i).date)) {
                        tv_times.setText(time);
                        if (dateList.get(i).typeEntity.value == 1) {
                            tv_state.setText("正常领取补助");
                            tv_ka.setBackground(getDrawable(R.drawable.thumb_one));
                        } else  {
                            tv_state.setText("未领补助");
                            tv_ka.setBackground(getDrawable(R.drawable.thumb_four));
                        }
                        if (dateList.get(i).is_clock == 0) {
                            tv_card_replacement.setVisibility(View.VISIBLE);
                        } else {
                            tv_card_replacement.setVisibility(View.GONE);
                        }
                    }
                }
                // Redraws the grid with the record data copied in above.
                dayAdapter.notifyDataSetChanged();
            }
        });
    }

}
