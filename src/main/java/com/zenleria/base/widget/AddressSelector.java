/*
 * Multi-level address picker: a scrollable row of Tab views above a ListView of the current
 * level's entries. tabIndex marks the active level. Choosing an entry writes its name into that
 * tab, moves to the next tab unless it is the last, and reports the entry with its level. The
 * caller then supplies the next list through setCities. Clicking an earlier tab returns to it and
 * hides later ones.
 */
package com.zenleria.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.base.bean.CityInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区等多级地址选择：上方一排 tab 显示已选的各级，下方列出当前级的地址。
 * 点一项后该级 tab 显示其名称并转到下一级（回调 OnItemClickListener，由调用方 setCities 下一级）；
 * 点 tab 回到那一级（回调 OnTabSelectedListener）。
 */
public class AddressSelector extends LinearLayout {
    /**
     * Colour of the active tab; all other tabs use NORMAL.
     */
    private static final int SELECTED = Color.parseColor("#ff6900");
    private static final int NORMAL = Color.parseColor("#333333");

    private final LinearLayout tabLayout;
    private final ListView listView;
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Private copy of the list last passed to setCities; row clicks index into it.
     */
    private List<CityInterface> cities = new ArrayList<>();
    private int tabIndex;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public interface OnItemClickListener {
        /** tabPosition 为被选地址所在的级（第几个 tab） */
        void itemClick(AddressSelector selector, CityInterface city, int tabPosition);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector selector, Tab tab);

        void onTabReselected(AddressSelector selector, Tab tab);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        tabLayout = new LinearLayout(context);
        scroll.addView(tabLayout);
        addView(scroll);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        listView = new ListView(context);
        // Zero height with weight 1 lets the list fill the space the tab row and divider leave.
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(cities.get(position));
            }
        });
        setTabAmount(3);
    }

    /** 地址共有几级 */
    public void setTabAmount(int amount) {
        // Rebuilding discards chosen names and returns to the first level.
        tabs.clear();
        tabLayout.removeAllViews();
        for (int i = 0; i < amount; i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the active tab and earlier ones are visible, so a click is either a
                    // reselect or a step back.
                    if (tab.getIndex() == tabIndex) {
                        if (onTabSelectedListener != null) {
                            onTabSelectedListener.onTabReselected(AddressSelector.this, tab);
                        }
                    } else {
                        // The list is not changed here; it keeps the old entries until setCities
                        // is called.
                        selectTab(tab.getIndex());
                        if (onTabSelectedListener != null) {
                            onTabSelectedListener.onTabSelected(AddressSelector.this, tab);
                        }
                    }
                }
            });
            tabs.add(tab);
            tabLayout.addView(tab);
        }
        selectTab(0);
    }

    /** 当前这一级可选的地址 */
    public void setCities(ArrayList<? extends CityInterface> list) {
        // Null becomes empty. Copying keeps positions stable if the caller later edits its list.
        cities = list == null ? new ArrayList<CityInterface>() : new ArrayList<CityInterface>(list);
        List<String> names = new ArrayList<>();
        for (CityInterface c : cities) {
            names.add(c.getCityName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    private void selectCity(CityInterface city) {
        // The level is read before selectTab advances it. With three tabs at level 0, tab 0 shows
        // the name, tab 1 becomes active, and itemClick receives 0.
        int level = tabIndex;
        tabs.get(level).setText(city.getCityName());
        // On the last level tabIndex stays, so another pick overwrites that tab's name.
        if (level + 1 < tabs.size()) {
            selectTab(level + 1);
        }
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, city, level);
        }
    }

    /** 选中第 index 级：其后各级清空、隐藏 */
    private void selectTab(int index) {
        tabIndex = index;
        for (Tab tab : tabs) {
            int i = tab.getIndex();
            if (i == index) {
                // Earlier tabs keep their chosen names. Later tabs keep old text but are hidden
                // until selected, which resets them.
                tab.setText("请选择");
            }
            tab.setVisibility(i <= index ? VISIBLE : GONE);
            tab.setTextColor(i == index ? SELECTED : NORMAL);
        }
    }

    /** 一级地址的 tab */
    public static class Tab extends TextView {
        private final int index;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
        }

        public int getIndex() {
            return index;
        }
    }
}
