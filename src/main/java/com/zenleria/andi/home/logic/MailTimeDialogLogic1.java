/*
 * Builds and drives a pickup-time picker dialog for MailAty. Three radio tabs (jintian, mingtian,
 * houtian) fill one list adapter from the day_time string array, and a tapped row is remembered as
 * a tab and position pair. The confirm or immediate button then writes startTime and endTime, in
 * epoch seconds, into the activity's hashMap and reports a label to the IOnclick listener. The
 * constructor runs init, which inflates the views, stores default times, wires the events and
 * fills today's rows; mailTime shows the dialog.
 */
package com.zenleria.andi.home.logic;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ToastUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MailTimeDialogLogic1 implements BaseListViewAdapter.Interface1<String> {

    MailAty activity;
    DialogUtils utils;
    View photoView;

    ListView listView;

    RadioGroup time_rg;

    /**
     * Which radio tab is showing: 1, 2 or 3. It is compared with teger[0] so that a picked row is
     * only highlighted on the tab it was picked on.
     */
    int tab = 1;

    /**
     * Current selection as {tab, row position}. A first value of 0 means nothing is picked,
     * because tabs are numbered 1 to 3.
     */
    Integer[] teger = {0, 0};

    TextView quxiao;

    String[] times;
    List<String> list;

    BaseListViewAdapter adapter;
    IOnclick onclick;
    /**
     * Label of the picked row; setTime1 parses its first five characters as the time of day.
     */
    String text;

    public MailTimeDialogLogic1(MailAty aty) {
        this.activity = aty;
        init();
    }

    public void init() {
        initView();
        initEvent();
        setJintian();
    }

    public void initView() {
        times = activity.getResources().getStringArray(R.array.day_time);
        photoView = activity.getLayoutInflater().inflate(R.layout.dialog_mail_time, null);
        utils = new DialogUtils(activity, photoView, true);
        listView = photoView.findViewById(R.id.listView);
        time_rg = photoView.findViewById(R.id.time_rg);
        quxiao = photoView.findViewById(R.id.quxiao_tv);
        adapter = new BaseListViewAdapter(activity, R.layout.item_mail_time);
        adapter.setInterface(this);
        listView.setAdapter(adapter);
        // Defaults are written during construction, so the hashMap holds a window even if the user
        // never picks a row.
        setTime();
    }

    /**
     * Returns the hour of day (0 to 23) of the moment 30 minutes ahead. For example, at 10:40 the
     * calendar reads 11:10 and 11 is returned.
     */
    public int getHOUR() {
        long startTime = System.currentTimeMillis();
        startTime += 1000 * 60 * 30;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.add(Calendar.HOUR, 24);
        int min = calendar.get(Calendar.HOUR_OF_DAY);
        return min;
    }

    /**
     * Default window: start is five minutes from now and end is 7,500,000 ms (125 minutes) from
     * now, both divided down to whole seconds.
     */
    public void setTime() {
        activity.hashMap.put("startTime", String.valueOf((System.currentTimeMillis() + 1000 * 5 * 60) / 1000));
        activity.hashMap.put("endTime", String.valueOf((System.currentTimeMillis() + 7500000) / 1000));
    }

    public void initEvent() {
        time_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Builds a fresh list on each change. mingtian and houtian always get every entry
                // of times, while jintian goes through setJintian's cut-off.
                list = new ArrayList<>();
                switch (checkedId) {
                    case R.id.jintian:
                        tab = 1;
                        setJintian();
                        break;
                    case R.id.mingtian:
                        tab = 2;
                        Collections.addAll(list, times);
                        adapter.setData(list);
                        break;
                    case R.id.houtian:
                        tab = 3;
                        Collections.addAll(list, times);
                        adapter.setData(list);
                        break;
                }
            }
        });
        quxiao.setText("立即寄件");
        // Compares against 23:00 of today, computed once here. The choice between the greyed
        // button and the working one is therefore fixed when this object is built, not when the
        // button is pressed.
        long juMax = DateFormatUtils.str2Long(DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:00", true);
        if (Long.valueOf(System.currentTimeMillis()) > juMax) {
            quxiao.setTextColor(activity.getRColor(R.color.cB6B6B6));
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showToast("23:00之后，需要选择时间来进行下单，谢谢谅解。");
                }
            });
        } else
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.dismiss();
                    setTime();
                    // onclick is used here without a null check, so setIOnclick must already have
                    // been called by the time this button is tapped.
                    onclick.ok_onclick("立即寄件");
                }
            });
        photoView.findViewById(R.id.queding_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // With no listener or no picked row, confirming only resets the default window and
                // reports nothing.
                if (onclick == null || teger[0] == 0) {
                    setTime();
                    return;
                }
                setTime1();

            }
        });
    }

    /**
     * Turns the picked tab into a day offset of 0, 1 or 2 days; for example, teger[0] = 2 gives
     * 172,800,000 ms. Today's date plus that offset is joined with the first five characters of
     * text and parsed to epoch seconds, and endTime is 7200 s (two hours) later. The label passed
     * on is the day word, two spaces, then text.
     */
    public void setTime1() {
        String day = "";
        long value = 0;
        switch (teger[0]) {
            case 1:
                day = "今天";
                day += "  " + text;
                break;
            case 2:
                value = 1000 * 60 * 60 * 24;
                day = "明天";
                day += "  " + text;
                break;
            case 3:
                value = (1000 * 60 * 60 * 24) * 2;
                day = "后天";
                day += "  " + text;
                break;
        }
        String str = DateFormatUtils.long2Str(System.currentTimeMillis() + value, false);
        // text is set together with teger in the row click, so it is non-null whenever teger[0] is
        // not 0. It must hold at least five characters for substring.
        Long l = DateFormatUtils.str2Long(str + " " + text.substring(0, 5), true) / 1000;
        activity.hashMap.put("startTime", String.valueOf(l));
        activity.hashMap.put("endTime", String.valueOf(l + 7200));
        onclick.ok_onclick(day);
    }

    /**
     * getHOUR minus 8 decides today's rows. An hour of 16 or later shows only the full message, 8
     * to 15 skips a leading part of times, and before 8 shows all of them.
     */
    public void setJintian() {
        adapter.setClear();
        int HOUR = getHOUR();
        //小时范围是0-23
        HOUR -= 8;
        list = new ArrayList<>();
        //先按正常校对
        if (HOUR > 7) {
            adapter.setDataChar("今天取件名额已满");
            return;
        }
        if (HOUR > -1) {
            int value = HOUR;
            // Maps the shifted hour to a start index: 0 to 3 give 1 to 4, 4 to 6 give 4, and 7
            // gives 5. For example, at 10:40 the hour is 11, shifted to 3, so rows start at index
            // 4.
            if (value > 5) {
                value = 3 + (value - 5);
            } else if (value > 3) {
                value = 4;
            } else {
                value = value + 1;
            }
            // copyOfRange needs the start index to be at most times.length, so day_time must hold
            // at least five entries.
            String[] times = Arrays.copyOfRange(this.times, value, this.times.length);
            Collections.addAll(list, times);
            adapter.addArray(list);
            return;
        }
        Collections.addAll(list, this.times);
        adapter.setData(list);
    }

    protected void mailTime() {
        if (!utils.isShowing())
            utils.show();
    }

    /**
     * Called for each bound row: wires the click that records the selection and sets the row
     * colour.
     */
    @Override
    public void adapter(ViewHoldItem helper, String itemText) {

        helper.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemText.equals("今天取件名额已满")) {
                    ToastUtils.showToast("今天取件名额已满", activity);
                    return;
                }
                // Tapping the row that is already picked returns early and skips the refresh.
                if (teger[0] == tab && teger[1] == helper.getPosition())
                    return;
                text = itemText;
                teger[0] = tab;
                teger[1] = helper.getPosition();
                adapter.notifyDataSetChanged();
            }
        });
        TextView textView = helper.getViewText(R.id.name_tv, itemText);
        // Colour is reset to black first, so a row bound earlier as picked or full does not keep
        // its old colour.
        textView.setTextColor(activity.getRColor(R.color.black));
        if (itemText.equals("今天取件名额已满")) {
            textView.setTextColor(activity.getRColor(R.color.gray));
        } else if (teger[0] == tab && teger[1] == helper.getPosition()) {
            textView.setTextColor(activity.getRColor(R.color.red));
        }

    }


    public void setIOnclick(IOnclick onclick) {
        this.onclick = onclick;
    }

    public interface IOnclick<T> {
        void ok_onclick(T text);
    }

}
