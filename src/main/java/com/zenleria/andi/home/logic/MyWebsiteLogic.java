/*
 * Builds the rows of an edit form in listView1 and sets up the place_order button from an
 * ApplyBean passed in the launching intent under "dot_apply". Each row is one label string, and
 * the row binder shows or hides its text_tv1, jiaobiao_iv, line and beizhu_et according to
 * dot_apply.status and the stored UserBean, so initData has to load both before rows bind.
 * initData also turns lastLog.county_id into the numeric value and the address text. fillData
 * later copies a picked AddressBean into the second and third visible rows. The handler field is
 * not assigned in this class, and the 详细地址 row can post to it, so a subclass has to create it
 * first.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddressSendAty;
import com.zenleria.andi.home.aty.MyWebsiteEditAty;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MyWebsiteControl;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.SPDataUtils;

public class MyWebsiteLogic extends ILogic<MyWebsiteEditAty, MyWebsiteControl> {
    public MyWebsiteLogic(MyWebsiteEditAty layout, MyWebsiteControl control) {
        super(layout, control);
    }

    /**
     * Region text that initData looks up for value; stays null unless the intent carried dot_apply
     * with a non-empty lastLog.county_id.
     */
    String address;
    /**
     * Numeric region code parsed from county_id; for example "123456789012" is longer than ten
     * characters, so only "123456" is parsed, giving 123456; stays 0 when nothing is parsed.
     */
    long value;
    /**
     * User data read from SPDataUtils in initData; null until then, and loaded only when the
     * dot_apply extra is present.
     */
    protected UserBean infoBean;
    /**
     * Application record from the intent; its status drives both the row styling and the button
     * state.
     */
    ApplyBean dot_apply;
    protected BaseListViewAdapter itemAdapter;
    /**
     * Target for message 0 from the 详细地址 row; it must exist, as MyWebsiteLogic1.initData arranges,
     * before that row binds with status 2 and a saved address.
     */
    Handler handler;

    @Override
    protected void initViews() {
        // Every row is bound from one label string using item_my_website1, and the same binder
        // runs for all rows.
        itemAdapter = new BaseListViewAdapter<String>(layout, R.layout.item_my_website1);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(final ViewHoldItem item, final String text) {
                // Row views are reused, so the corner view, divider, value text and edit field are
                // first reset to hidden and only turned back on by the rules below.
                View line = (View) item.getView(R.id.line);
                View jiaobiao_iv = (View) item.getView(R.id.jiaobiao_iv);
                jiaobiao_iv.setVisibility(View.INVISIBLE);
                TextView text_tv1 = (TextView) item.getView(R.id.text_tv1);
                text_tv1.setTextColor(layout.getRColor(R.color.color3));
                EditText beizhu_et = (EditText) item.getView(R.id.beizhu_et);
                TextView tv = item.getViewText(R.id.title_tv, text);
                line.setVisibility(View.GONE);
                beizhu_et.setVisibility(View.GONE);
                // The divider shows under every row except the last; with three rows, positions 0
                // and 1 get it and position 2 does not.
                if (item.getPosition() < itemAdapter.getCount() - 1) {
                    line.setVisibility(View.VISIBLE);
                }
                text_tv1.setVisibility(View.GONE);
                tv.setTextColor(layout.getRColor(R.color.color4));
                // With status 2 the value text uses color3; any other status only changes the hint
                // colours to gray.
                if (dot_apply != null && dot_apply.status == 2) {
                    text_tv1.setTextColor(layout.getRColor(R.color.color3));
                } else {
                    text_tv1.setHintTextColor(layout.getRColor(R.color.gray));
                    beizhu_et.setHintTextColor(layout.getRColor(R.color.gray));

                }
                // Only these three labels get extra handling; any other label keeps the reset
                // state.
                switch (text) {
                    case "选择区域":
                        text_tv1.setHint("选择省/市/县(区)");
                        // The region text is shown when there is no earlier log or the status is
                        // not 2; with status 2 it stays hidden, the jiaobiao_iv marker appears,
                        // and companyRegion is given the county id to fill text_tv1.
                        if (dot_apply != null && dot_apply.lastLog != null) {
                            if (dot_apply.status == 2) {
                                text_tv1.setHint("选择省/市/县(区)");
                                jiaobiao_iv.setVisibility(View.VISIBLE);
                                if (!(TextUtils.isEmpty(dot_apply.lastLog.county_id))) {
                                    // Here the id is always cut to its first six characters,
                                    // unlike initData, which cuts only ids longer than ten;
                                    // county_id needs at least six characters.
                                    String area_merger_id2 = dot_apply.lastLog.county_id.substring(0, 6);
                                    SelectAddressOperateLogic.companyRegion((BaseActivity) layout, Long.parseLong(area_merger_id2), text_tv1);
                                }
                            } else {
                                text_tv1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            text_tv1.setVisibility(View.VISIBLE);
                        }

                        break;
                    case "分拨中心门店地址":
                        // With status 2 and a stored area_detail in the last log, this row's text
                        // becomes a blue 修改 label.
                        if (dot_apply != null && dot_apply.status == 2) {
                            if (!TextUtils.isEmpty(dot_apply.lastLog.area_detail)) {
                                text_tv1.setTextColor(layout.getRColor(R.color.blue));
                                text_tv1.setVisibility(View.VISIBLE);
                                text_tv1.setText("修改");
                            }
                        }
                        break;
                    case "详细地址":
                        // With status 2 and a saved dot address, the detail field is filled and
                        // locked, and message 0 is queued so the handler can turn on the 修改 label
                        // after binding.
                        if (infoBean != null) {
                            if (infoBean.dot != null) {
                                if (!TextUtils.isEmpty(infoBean.dot.area_detail)) {
                                    if (dot_apply.status == 2) {
                                        beizhu_et.setEnabled(false);
                                        beizhu_et.setText(infoBean.dot.area_detail);
                                        handler.obtainMessage(0).sendToTarget();
                                    }
                                }
                            }
                        }
                        break;
                }
                // The last row always shows the edit field, overriding the reset above.
                if (item.getPosition() >= itemAdapter.getCount() - 1) {
                    beizhu_et.setVisibility(View.VISIBLE);
                }
                // Only the 选择区域 row reacts to taps: it opens AddressSendAty for a result with
                // request code 11, which is also passed as the "code" extra; other rows do
                // nothing.
                item.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (text) {
                            case "选择区域":
                                Intent intent = new Intent(layout, AddressSendAty.class);
                                intent.putExtra("code", 11);
                                layout.startActivityForResult(intent, 11);
                                break;
                        }
                    }
                });
            }
        });
        control.listView1.setAdapter(itemAdapter);
    }

    @Override
    protected void initData() {
        // Without the dot_apply extra the button only reads 提交申请并缴费, and no user or region data is
        // loaded.
        if (layout.getIntent().hasExtra("dot_apply")) {
            infoBean = SPDataUtils.getUserBean(layout);
            dot_apply = (ApplyBean) layout.getIntent().getExtras().getSerializable("dot_apply");
            // Blue is set first as the default; the branches below switch to gray wherever the
            // button should only show a message.
            control.place_order.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
            // A deposit with status_trade 2 selects the paid labels; otherwise the unpaid labels
            // further down are used.
            if (infoBean.dot_deposit != null && infoBean.dot_deposit.status_trade == 2) {
                // Status 1 gives a gray button with a review toast; status 2 gives a gray 保 存 with
                // the same toast when the last log has an area_detail, and 提 交 otherwise; every
                // other status shows the refund text and toast.
                switch (dot_apply.status){
                    case 1:
                        control.place_order.setText("已缴费审核中");
                        control.place_order.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                        control.place_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layout.showToast("网点正在审核中,敬请等待。");
                            }
                        });
                        break;
                    case 2:
                        if (dot_apply.lastLog != null && !TextUtils.isEmpty(dot_apply.lastLog.area_detail)) {
                            control.place_order.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                            control.place_order.setText("保 存");
                            control.place_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    layout.showToast("网点正在审核中,敬请等待。");
                                }
                            });
                        }else {
                            control.place_order.setText("提 交");
                        }
                        break;
                    default:
                        control.place_order.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                        control.place_order.setText("退款中...");
                        control.place_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layout.showToast("网点正在退款中,敬请等待。");
                            }
                        });
                        break;
                }

            } else {
                // Unpaid statuses 1 and -10 read 提交申请并缴费, and -1, -15 and -20 read 重新申请; any other
                // status leaves the button text unchanged.
                switch (dot_apply.status) {
                    case 1:
                        control.place_order.setText("提交申请并缴费");
                        break;
                    case -1:
                        control.place_order.setText("重新申请");
                        break;
                    case -15:
                    case -20:
                        control.place_order.setText("重新申请");
                        break;
                    case -10:
                        control.place_order.setText("提交申请并缴费");
                        break;
                }
            }
            if (dot_apply.lastLog != null) {
                if (!(TextUtils.isEmpty(dot_apply.lastLog.county_id))) {
                    // Ids longer than ten characters are cut to their first six, and shorter ones
                    // are parsed whole, so "12345678" gives 12345678; Long.parseLong throws on
                    // text that is not a number.
                    String area_merger_id = dot_apply.lastLog.county_id.length() > 10 ? dot_apply.lastLog.county_id.substring(0, 6) : dot_apply.lastLog.county_id;
                    value = Long.parseLong(area_merger_id);
                    address = SelectAddressOperateLogic.companyRegionStr(layout, value);
                }
            }
        } else {
            control.place_order.setText("提交申请并缴费");
        }
    }

    /**
     * Shows a picked address: area_merger_name goes into the text_tv1 of visible child 1, and
     * address_detail into the beizhu_et of visible child 2.
     */
    public void fillData(final AddressBean bean) {
        // getChildAt counts the views currently on screen, not adapter positions, so this relies
        // on the first rows being visible and unscrolled.
        View view = control.listView1.getChildAt(1);
        String text = bean.area_merger_name;
        // For example, "A,B,C" becomes "A B C".
        text = text.replace(",", " ");
        TextView text_tv1 = (TextView) view.findViewById(R.id.text_tv1);
        text_tv1.setVisibility(View.VISIBLE);
        text_tv1.setText(text);
        View view2 = control.listView1.getChildAt(2);
        EditText beizhu_et = (EditText) view2.findViewById(R.id.beizhu_et);
        beizhu_et.setVisibility(View.VISIBLE);
        beizhu_et.setText(bean.address_detail);
    }
}
