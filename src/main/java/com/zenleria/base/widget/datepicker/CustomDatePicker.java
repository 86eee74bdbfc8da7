/*
 * Builds a bottom-anchored dialog entirely in code: a bar with cancel and confirm, and under it a
 * row of PickerView columns rebuilt on each show(String). A single Calendar, chosen, is shared by
 * everything. show seeds it from the parsed string, each column's listener writes its own field
 * into it, and confirm clamps its millis into [begin, end] before calling the callback. The four
 * display flags are read only while show builds the columns, so set them before showing.
 */
package com.zenleria.base.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的日期选择框：年、月、日（可隐藏日）、时、分（可隐藏），确定后回调选中的毫秒时间戳，
 * 结果限制在 begin 与 end 之间。
 */
public class CustomDatePicker extends Dialog {
    private final Callback callback;
    private final long begin;
    private final long end;
    private boolean canShowPreciseTime = true;
    private boolean canShowDayTime = true;
    private boolean scrollLoop = true;
    private boolean canShowAnim = true;

    private final TextView cancelTv;
    private View.OnClickListener cancelListener;
    private final LinearLayout pickers;
    /**
     * Holds the current selection. show zeroes seconds and milliseconds, and also any fields that
     * are not displayed.
     */
    private final Calendar chosen = Calendar.getInstance();
    /**
     * Kept so that year and month changes can move the day column. It stays null when the day
     * column is hidden.
     */
    private PickerView dayPicker;

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        super(context);
        this.callback = callback;
        // The two bounds are ordered whatever the argument order, so the clamp on confirm always
        // sees begin <= end.
        this.begin = Math.min(beginTimestamp, endTimestamp);
        this.end = Math.max(beginTimestamp, endTimestamp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        cancelTv = button(context, "取消");
        TextView confirmTv = button(context, "确定");
        View space = new View(context);
        bar.addView(cancelTv);
        // A zero-width spacer with weight 1 pushes the confirm button to the right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirmTv);
        root.addView(bar);
        pickers = new LinearLayout(context);
        // The column row is 200dp tall, and PickerView shows five rows, so each row is about 40dp.
        int h = (int) (200 * context.getResources().getDisplayMetrics().density);
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        setContentView(root);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only the year column is limited by the range; months, days, hours and minutes
                // always span their full sets. A pick before begin, such as an early month in
                // begin's year, therefore comes back as begin itself.
                long time = Math.max(begin, Math.min(end, chosen.getTimeInMillis()));
                CustomDatePicker.this.callback.onTimeSelected(time);
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** 取消按钮的文字和点击后另外要做的事 */
    public void setmCancelClickListener(String text, View.OnClickListener listener) {
        cancelTv.setText(text);
        this.cancelListener = listener;
    }

    /** 是否显示时和分 */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    /** false 时只选年和月（不显示日、时、分） */
    public void setCanShowDayTime(boolean canShowDayTime) {
        this.canShowDayTime = canShowDayTime;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /** 显示，初始选中 dateStr（"yyyy-MM-dd HH:mm"、"yyyy-MM-dd" 或 "yyyy-MM"），解析不了时为开始时间 */
    public void show(String dateStr) {
        // A null or unparseable string falls back to begin.
        chosen.setTimeInMillis(parse(dateStr));
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.MILLISECOND, 0);
        // In year-month mode the day is pinned to the 1st.
        if (!canShowDayTime) {
            chosen.set(Calendar.DAY_OF_MONTH, 1);
        }
        // Hours and minutes are zeroed whenever they are not shown, so the result is midnight of
        // the picked day.
        if (!canShowDayTime || !canShowPreciseTime) {
            chosen.set(Calendar.HOUR_OF_DAY, 0);
            chosen.set(Calendar.MINUTE, 0);
        }
        // The columns are rebuilt on every call, so flags changed between calls take effect.
        // dayPicker is set again only if a day column is added.
        pickers.removeAllViews();
        dayPicker = null;
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(begin);
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(end);
        // The year bounds come from begin and end in the default time zone. For example, a range
        // inside a single year yields a one-entry column.
        addColumn(Calendar.YEAR, b.get(Calendar.YEAR), e.get(Calendar.YEAR), "年");
        addColumn(Calendar.MONTH, 1, 12, "月");
        if (canShowDayTime) {
            // The day column always lists 1 to 31. Shorter months are handled by clamping in the
            // listener, not by trimming the list.
            addColumn(Calendar.DAY_OF_MONTH, 1, 31, "日");
            if (canShowPreciseTime) {
                addColumn(Calendar.HOUR_OF_DAY, 0, 23, "时");
                addColumn(Calendar.MINUTE, 0, 59, "分");
            }
        }
        show();
    }

    private void addColumn(final int field, final int min, int max, String unit) {
        List<String> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            // Each entry is a two-digit-padded number followed by a one-character unit, so 5
            // becomes "05月". The listener parses the value back by dropping that last character.
            values.add(String.format(Locale.CHINA, "%02d", i) + unit);
        }
        PickerView pv = new PickerView(getContext());
        pv.setDataList(values);
        pv.setCanScrollLoop(scrollLoop);
        pv.setCanShowAnim(canShowAnim);
        // Calendar.MONTH is zero-based while the column starts at 1, so +1 here is matched by -1
        // in the listener.
        int current = field == Calendar.MONTH ? chosen.get(field) + 1 : chosen.get(field);
        // The row index is value minus the column minimum. If the parsed year lies outside the
        // year column, setSelected ignores the index and the column stays on its first entry,
        // because setDataList reset it to 0.
        pv.setSelected(current - min);
        if (field == Calendar.DAY_OF_MONTH) {
            dayPicker = pv;
        }
        pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                int v = Integer.parseInt(selected.substring(0, selected.length() - 1));
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    // The day is kept, but no later than the last day of the new month.
                    int day = chosen.get(Calendar.DAY_OF_MONTH);
                    // Moving to the 1st before changing the year or month stops a lenient
                    // roll-over. For example, from the 31st of January, picking February would
                    // otherwise land in March. The day is then restored and capped at the new
                    // month's length: 31 becomes 28 or 29.
                    chosen.set(Calendar.DAY_OF_MONTH, 1);
                    chosen.set(field, field == Calendar.MONTH ? v - 1 : v);
                    chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    // Passes the day shown before the change, so the day column moves only if the
                    // cap altered it.
                    syncDayPicker(day);
                } else if (field == Calendar.DAY_OF_MONTH) {
                    // Picking 31 in a 30-day month stores 30, and syncDayPicker snaps the column
                    // back to it.
                    chosen.set(field, Math.min(v, chosen.getActualMaximum(field)));
                    syncDayPicker(v);
                } else {
                    chosen.set(field, v);
                }
            }
        });
        pickers.addView(pv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private void syncDayPicker(int shownDay) {
        int day = chosen.get(Calendar.DAY_OF_MONTH);
        if (dayPicker != null && day != shownDay) {
            // The day column starts at 1, so the day maps to index day - 1. setSelected does not
            // fire the listener, so this does not loop back.
            dayPicker.setSelected(day - 1);
        }
    }

    private long parse(String dateStr) {
        // The patterns are tried longest first. parse(String) stops when the pattern is satisfied
        // and ignores trailing text, so "yyyy-MM-dd" placed first would accept a full date-time
        // and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};
        if (dateStr != null) {
            for (String p : patterns) {
                try {
                    // A new formatter is built per attempt in the default time zone. Its lenient
                    // default also accepts out-of-range fields.
                    return new SimpleDateFormat(p, Locale.CHINA).parse(dateStr.trim()).getTime();
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        return begin;
    }
}
