/*
 * Builds the six-row mail form shown in control.listView. Each adapter position gets its own
 * controls: 0 is a weight stepper, 1 is the insured-value text, 2 is a price MoneyView, 3 is the
 * pickup time, 4 is the cargo type and 5 is a note field. Taps on rows 1, 3 and 4 are dispatched
 * by row title to ValuationAty, dialogLogic.mailTime or typeGoods. Each weight step reruns
 * checkLogic.check1 and requests a new price when it passes. initData first loads the cargo types,
 * then makes the first one the default and only after that fills the rows.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.aty.ValuationAty;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MailControl;
import com.zenleria.andi.request.Request;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.Constant;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.IntInputFilter;
import com.zenleria.base.widget.MoneyView;

import java.util.Arrays;

public class MailListLogic extends MailLogic {
    /**
     * Adapter for the form rows. It is separate from the inherited adapter, which holds the
     * cargo-type list.
     */
    protected BaseListViewAdapter itemAdapter;
    protected UserBean infoBean;

    public MailListLogic(MailAty layout, MailControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        super.initViews();
        itemAdapter = new BaseListViewAdapter<String>(layout, R.layout.item_mail);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(final ViewHoldItem item, final String text) {
                View line = item.getView(R.id.line);
                final TextView text_tv1 = (TextView) item.getView(R.id.text_tv1);
                TextView tishi_tv = (TextView) item.getView(R.id.tishi_tv);
                MoneyView moneyView = (MoneyView) item.getView(R.id.moneyView);
                TextView text_tv2 = (TextView) item.getView(R.id.text_tv2);
                text_tv1.setTextColor(layout.getRColor(R.color.color3));
                text_tv2.setTextColor(layout.getRColor(R.color.button_color));
                ImageView jiaobiao_iv = (ImageView) item.getView(R.id.jiaobiao_iv);
                LinearLayout shuliang_ll = (LinearLayout) item.getView(R.id.shuliang_ll);
                LinearLayout jiantou_ll = (LinearLayout) item.getView(R.id.jiantou_ll);
                EditText beizhu_et = (EditText) item.getView(R.id.beizhu_et);
                InputFilter intInputFilter = new IntInputFilter();

                // The weight field takes only IntInputFilter input, which keeps the parseInt calls
                // in the stepper handlers fed with digits.
                final InputFilter[] filters = new InputFilter[]{intInputFilter};
                item.getViewText(R.id.title_tv, text);


                // Every optional view is hidden first and each position then shows only its own.
                // Without this, a reused row view could keep views from another position.
                shuliang_ll.setVisibility(View.INVISIBLE);
                jiantou_ll.setVisibility(View.GONE);
                text_tv2.setVisibility(View.GONE);
                beizhu_et.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                tishi_tv.setVisibility(View.GONE);
                text_tv1.setVisibility(View.GONE);
                if (item.getPosition() == 0) {
                    shuliang_ll.setVisibility(View.VISIBLE);
                    final TextView input_et = (TextView) item.getView(R.id.input_et);
                    input_et.setFilters(filters);
                    // Tapping the weight field opens the input dialog from MailLogic instead of
                    // editing inline.
                    input_et.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_input();
                        }
                    });
                    item.getView(R.id.jian_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String s = input_et.getText().toString().trim();
                            // An empty field counts as 2, so the first minus tap shows 1. The
                            // value never drops below 1, because the step runs only while i > 1.
                            int i = Integer.parseInt(TextUtils.isEmpty(s) ? 2 + "" : s);
                            if (i > 1) {
                                input_et.setText(String.valueOf(i - 1));
                                // Gets row 1's insured-value text so its visibility can follow the
                                // insured amount.
                                final TextView text_tv = (TextView) ((MailControl) control).listView.getChildAt(1).findViewById(R.id.text_tv1);
                                Boolean aBoolean = layout.checkLogic.check1();
                                // A price is requested only when addresses and weight are
                                // complete. Otherwise the insured row is just shown or hidden
                                // around the 100 threshold.
                                if (aBoolean) {
                                    express_calc_price();
                                } else {
                                    //判断是否是100以内的
                                    if (layout.hashMap.containsKey("insured_price")) {
                                        if (Double.parseDouble(layout.hashMap.get("insured_price")) >= 100) {
                                            text_tv.setVisibility(View.GONE);
                                        } else {
                                            text_tv.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    });
                    item.getView(R.id.jia_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String s = input_et.getText().toString().trim();
                            // An empty field counts as 1, so the first plus tap shows 2. The value
                            // stops at 99, because the step runs only while i < 99.
                            int i = Integer.parseInt(TextUtils.isEmpty(s) ? 1 + "" : s);
                            if (i < 99) {
                                input_et.setText(String.valueOf(i + 1));
                                final TextView text_tv = (TextView) ((MailControl) control).listView.getChildAt(1).findViewById(R.id.text_tv1);
                                Boolean aBoolean = layout.checkLogic.check1();
                                if (aBoolean) {
                                    express_calc_price();
                                } else {
                                    // With the form incomplete, a new price can't be fetched, so
                                    // the insured row's text is cleared instead.
                                    text_tv.setText("");
                                }
                            }
                        }
                    });
                } else if (item.getPosition() == 5) {
                    beizhu_et.setVisibility(View.VISIBLE);
                } else {
                    text_tv1.setVisibility(View.VISIBLE);
                    // The estimate row swaps its text for a MoneyView starting at 0.00 and hides
                    // the corner icon. The arrow is still shown.
                    if (item.getPosition() == 2) {
                        text_tv1.setVisibility(View.GONE);
                        jiaobiao_iv.setVisibility(View.INVISIBLE);
                        moneyView.setVisibility(View.VISIBLE);
                        moneyView.setMoneyText("0.00");
                    }
                    jiantou_ll.setVisibility(View.VISIBLE);
                    switch (item.getPosition()) {
                        case 1:
                            text_tv1.setText("");
                            text_tv1.setHint("物品声明价值<100元");
                            if (layout.hashMap.containsKey("insured_price")) {
                                // An insured value of 100 or more hides the text entirely, leaving
                                // the hint only for values under 100.
                                if (Double.parseDouble(layout.hashMap.get("insured_price")) >= 100) {
                                    text_tv1.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 3:
                            text_tv1.setText("立即寄件");
                            break;
                        case 4:
                            String type_id = layout.hashMap.get("cargo_type_id");
                            // Looks up the cargo-type name by the id in the map. A missing or
                            // non-numeric cargo_type_id makes parseInt throw, so initData stores
                            // the id before these rows are filled.
                            text_tv1.setText(Constant.cargoTypesMap.get(Integer.parseInt(type_id)));
                            break;
                    }
                }
                // Every row except the last gets a divider.
                if (item.getPosition() != itemAdapter.getCount() - 1) {
                    line.setVisibility(View.VISIBLE);
                }
                // Row taps are matched on the row title, not the position. Only three titles have
                // an action, so taps on the weight, estimate and note rows do nothing.
                item.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (text) {
                            case "保价":
                                Intent intent = new Intent((Context) layout, ValuationAty.class);
                                intent.putExtra("code", 10);
                                // Opens ValuationAty with request code 10, and passes the same
                                // value as the "code" extra.
                                layout.startActivityForResult(intent, 10);
                                break;
                            case "上门取件时间":
                                dialogLogic.mailTime();
                                break;
                            case "货物类型":
                                typeGoods();
                                break;
                        }

                    }

                });

            }
        });
        control.listView.setAdapter(itemAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The callback ignores its argument and reads the cargo types from
        // Constant.cargoTypeslist.
        Request.get_cargo_types(layout, new Request.IRequestCargoTypesListBeanEvent() {
            @Override
            public void onEvent(CargoTypesListBean cargoTypesListBean) {
                adapter.setData(Constant.cargoTypeslist);
                // Makes the first cargo type the default before the rows are bound, since row 4
                // reads this id. An empty list makes get(0) throw.
                layout.hashMap.put("cargo_type_id", String.valueOf(Constant.cargoTypeslist.get(0).id));
                // The order of these titles fixes the row positions used here and the child
                // indices 0, 3 and 5 read by MailCheckLogic.
                String[] arr = {"单件预估重量", "保价", "估价", "上门取件时间", "货物类型", "备注"};
                itemAdapter.setData(Arrays.asList(arr));
            }
        });
    }
}
