/*
 * Shows an invoice or order summary screen. initViews creates the list used by addText, builds the
 * outer adapter with this class as its row binder, and then calls fillData, which fills a sample
 * OrderTypeVo and hands it to that adapter through setDataChar. Each outer row shows the item's
 * describe text and fills two nested list views with fixed labels. One is a five-row cargo list
 * whose values come from contents. The other is a two-row order number and time list with fixed
 * text. initEvent opens AddInvoiceAty from the apply button.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddInvoiceAty;
import com.zenleria.andi.home.aty.InvoiceListAty;
import com.zenleria.andi.home.bean.OrderDetailBean;
import com.zenleria.andi.home.control.InvoiceListControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvoiceListLogic extends ILogic<InvoiceListAty, InvoiceListControl> implements BaseListViewAdapter.Interface1<OrderDetailBean.OrderTypeVo> {

    /**
     * Outer adapter. It is created in initAdapter and receives its data in fillData, so
     * initAdapter must run first.
     */
    BaseListViewAdapter adapter;

    public InvoiceListLogic(InvoiceListAty aty, InvoiceListControl control) {
        super(aty, control);
    }

    @Override
    protected void initViews() {
        //订单内容
        list = new ArrayList<>();
        // Must run before fillData, which calls setDataChar on this adapter. The list must also
        // exist by then, because addText appends to it.
        initAdapter();
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        fillData(orderDetailBean);

    }

    @Override
    protected void initEvent() {
        control.apply_for_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply button only navigates to the add-invoice screen. No data is passed
                // along.
                layout.goIntent(AddInvoiceAty.class);
            }
        });
    }

    public void initAdapter() {
        // The activity (layout) serves as the adapter's context, and this class binds each row.
        adapter = new BaseListViewAdapter<>(layout, R.layout.zk_item_room_info);
        adapter.setInterface(this);
    }

    @Override
    public void adapter(ViewHoldItem holdItem, OrderDetailBean.OrderTypeVo bean) {
        final ListView name_lv = holdItem.getView(R.id.listView);
        ListView details_lv = holdItem.getView(R.id.listView1);

        holdItem.getViewText(R.id.miaoshu_tv, bean.describe);

        //装货清单
        BaseListViewAdapter adapter = new BaseListViewAdapter<>(layout, R.layout.zk_item_room_info_cost);
        // Binds the cargo labels. Each label's value is read from contents at the same position.
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem holdItem, String bean) {
                TextView item_key_tv = holdItem.getViewText(R.id.item_key, bean);
                item_key_tv.setGravity(Gravity.LEFT);
                // The value is the contents entry followed by the row index. For example, row 2
                // shows "1 公斤" with 2 appended. contents has five entries, so it must be set by
                // fillData before binding, and a sixth label would go out of bounds.
                TextView item_value_tv = holdItem.getViewText(R.id.item_value, contents[holdItem.getPosition()] + holdItem.getPosition());
                holdItem.getViewText(R.id.interval_tv, "单件预估重量");
                item_value_tv.setTextColor(layout.getRColor(R.color.color3));
                // Defaults to 3, so unlisted labels keep the color3 text color set above. Only
                // "上门取件时间" (type 0) switches the value to orange.
                int item_type_Int = 3;
                switch (bean) {
                    case "货物类型":
                        item_type_Int = 1;
                        break;
                    case "单件预估重量":
                        item_type_Int = 2;
                        break;
                    case "保价":
                        item_type_Int = 3;
                        break;
                    case "备注":
                        item_type_Int = 4;
                        break;
                    case "上门取件时间":
                        item_type_Int = 0;
                        break;

                }
                switch (item_type_Int) {
                    case 0:
                        item_value_tv.setTextColor(layout.getRColor(R.color.color_orange));
                        break;

                }
            }
        });
        // The order of these labels pairs them with the contents indices. For example, position 0
        // "上门取件时间" gets contents[0] "立即寄件".
        adapter.setData(Arrays.asList("上门取件时间", "货物类型", "单件预估重量", "保价", "备注"));
        name_lv.setAdapter(adapter);

        //订单编号
        BaseListViewAdapter adapter1 = new BaseListViewAdapter<>(layout, R.layout.zk_item_room_info_cost);
        adapter1.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem holdItem, String bean) {
                TextView item_key_tv = holdItem.getViewText(R.id.item_key, bean);
                item_key_tv.setGravity(Gravity.LEFT);
                // Position 0, the order number label, gets a fixed number string. Every later
                // position, here only the time label, gets a fixed timestamp.
                if (holdItem.getPosition() < 1) {
                    holdItem.getViewText(R.id.item_value, "0000 0000 0000 01");
                } else {
                    holdItem.getViewText(R.id.item_value, "20190101 08:22:55");
                }
                holdItem.getViewText(R.id.interval_tv, "公告标题：");
            }
        });
        adapter1.setData(Arrays.asList("订单编号：", "下单时间："));
        details_lv.setAdapter(adapter1);
    }

    List<String> list;

    /**
     * Builds the item from a fresh OrderDetailBean. Its empty text fields are dropped by addText,
     * and only the remaining ones collect in list.
     */
    public void fillData(OrderDetailBean bean) {
        OrderDetailBean overall = new OrderDetailBean();
        // OrderTypeVo is an inner class, so it must be created through an enclosing
        // OrderDetailBean instance.
        OrderDetailBean.OrderTypeVo bean1 = overall.new OrderTypeVo();
        addText(bean1.eaf);
        addText(bean1.fac);
        addText(bean1.label);
        addText(bean1.specs);
        addText(bean1.direction);
        // The five values must stay in the same order as the five cargo labels used in adapter.
        contents = new String[]{"立即寄件", "日用百货", "1 公斤", "10000.00 元", "ksfjsjfsfkskdfksdjkjfj教师节疯狂收集反馈老实交代顺丰快递时间复合肥"};
        // Handing the item to the outer adapter is what triggers adapter to bind the row.
        adapter.setDataChar(bean1);
    }

    /**
     * Cargo values, indexed by row position in the nested cargo list.
     */
    private String[] contents;

    /**
     * Appends only non-empty text. TextUtils.isEmpty is true for both null and a zero-length
     * string, so either is skipped.
     */
    private void addText(String contnet) {
        if (TextUtils.isEmpty(contnet)) {
            return;
        }
        list.add(contnet);
    }
}
