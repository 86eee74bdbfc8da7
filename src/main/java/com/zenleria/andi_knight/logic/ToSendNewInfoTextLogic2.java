/*
 * Shows the details of one dispatch order as a list of label/value rows. initData reads the
 * StageSearchVo passed in the intent, and setKehuData turns it into rows through addText, which
 * appends to the shared list; the finished list is handed to the adapter once at the end. For each
 * row the adapter calls back into adapter, which sets the label, value, colours, divider and copy
 * button by the row's key and reads the order kept in orderVo. initViews must have created list
 * and itemAdapter before setKehuData runs.
 */
package com.zenleria.andi_knight.logic;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.SourceBean;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty2;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.bean.StageSearchVo;
import com.zenleria.andi_knight.control.ToSendNewInfoControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.ExpressionUtil;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToSendNewInfoTextLogic2 extends ILogic<ToSendNewInfoAty2,ToSendNewInfoControl> implements BaseListViewAdapter.Interface1<HashMap<String, String>> {
    BaseListViewAdapter<HashMap<String, String>> itemAdapter;
    /**
     * Row models in display order; each map holds a "key" label and a "value" text, and addText
     * only ever appends to it.
     */
    List<HashMap<String, String>> list;

    public ToSendNewInfoTextLogic2(ToSendNewInfoAty2 layout, ToSendNewInfoControl toSendNewInfoControl) {
        super(layout, toSendNewInfoControl);
    }
    @Override
    protected void initViews() {
        list = new ArrayList<>();
        initAdapter();
    }

    @Override
    protected void initData() {
        // Reads the order passed by the caller under the "StageSearchVo" extra.
        StageSearchVo stageSearchVo = (StageSearchVo) layout.getIntent().getExtras().getSerializable("StageSearchVo");
        setKehuData(stageSearchVo);
    }
    public void initAdapter(){
        // Each row is inflated from item_to_send_new_info_text and filled by this class's adapter
        // method, registered through setInterface.
        itemAdapter = new BaseListViewAdapter(layout, R.layout.item_to_send_new_info_text);
        itemAdapter.setInterface(this);
        control.listView.setAdapter(itemAdapter);
    }
    /**
     * Kept from the last setKehuData call so that adapter and the copy click handler can read the
     * status, timeout flag and waybill number.
     */
    DispatchOrderVo orderVo;
    /**
     * Rows are added in the order of the calls below, which is the order they are displayed. The
     * list is not cleared first, so a second call adds a second set of rows.
     */
    public void setKehuData(StageSearchVo stageSearchVo){
        DispatchOrderVo orderDispatch = stageSearchVo.orderDispatch;
        orderVo = orderDispatch;
        SourceBean dispatchSource = stageSearchVo.dispatchSource;
        //运单号
        addText("运单号",orderDispatch.express_orderno);

        // Masks the courier's name to its first character plus asterisks. A three-character name
        // gives its first character + "**", and a two-character name gives its first character +
        // "*". Two spaces and the phone masked by ExpressionUtil.hidePhone follow.
        if(dispatchSource.name.length()>2){
            addText("派件员信息",dispatchSource.name.substring(0,1) + "**" + "  "+ExpressionUtil.hidePhone(dispatchSource.mobile));
        }else {
            addText("派件员信息",dispatchSource.name.substring(0,1) + "*" + "  "+ExpressionUtil.hidePhone(dispatchSource.mobile));
        }




        // The menu bar is hidden whatever the status.
        control.menuLl.setVisibility(View.GONE);
        // A pick-up code row is added only for -1, 1 and 10. With place_code "A3" and pick_up_code
        // "1021" the row reads "A3-1021"; with an empty place_code it reads just "1021".
        switch (orderDispatch.opt_status){
            case -1://派件滞留
            case 1://待派件
            case 10://已出库
                //place_code   取件单号
                String promptStr = "";
                if(TextUtils.isEmpty(orderDispatch.place_code)){
                    promptStr = orderDispatch.pick_up_code;
                }else {
                    promptStr = orderDispatch.place_code+"-"+orderDispatch.pick_up_code;
                }
                addText("取件码",promptStr);
                break;
        }


        // Any opt_status other than the four cases leaves status empty, and addText then drops the
        // row.
        String status = "";
        switch (orderDispatch.opt_status) {
            case -2:
                status = "派件退回";
                break;
            case -1:
                status = "派件滞留";
                break;
            case 1:
                status = "待派件";
                break;
            case 10:
                status = "已出库";
                break;
        }

        addText("运单状态",status);

        addText("暂存地址",orderDispatch.dispatch_site_address);

        // Timestamps are in seconds, and values of 1000 or less, including 0, count as unset and
        // add no row. The 1000L literal makes the product a long, so 1700000000 s becomes
        // 1700000000000 ms without int overflow.
        if(orderDispatch.ru_ku_at>1000){
            addText("入库时间", DateFormatUtils.long2Str_s(orderDispatch.ru_ku_at*1000L));
        };

        // Only one of the two closing rows appears: the outbound time when it is set, otherwise
        // the return time.
        if(orderDispatch.wan_cheng_at>1000){
            addText("出库时间", DateFormatUtils.long2Str_s(orderDispatch.wan_cheng_at*1000L));
        }else if(orderDispatch.tui_ku_at>1000){
            addText("退库时间", DateFormatUtils.long2Str_s(orderDispatch.tui_ku_at*1000L));
        };

        // The adapter gets the list once, after all rows are in place.
        itemAdapter.setData(list);
    }

    /**
     * Returns false and adds nothing when value is null or empty, so no row is shown with a blank
     * value.
     */
    protected boolean addText(String key,String value){
        HashMap<String, String> map = new HashMap<>();
        if(TextUtils.isEmpty(value)){
            return false;
        }
        map.put("key",key);
        map.put("value",value);
        list.add(map);
        return true;
    }

    /**
     * Binds one row. It reads orderVo, which setKehuData fills before it hands the list to the
     * adapter.
     */
    @Override
    public void adapter(ViewHoldItem viewHold, HashMap<String, String> stringStringHashMap) {
        if(list.contains("最后通知时间")){
            viewHold.getViewText(R.id.interval_tv,"最后通知时间");
        }else {
            viewHold.getViewText(R.id.interval_tv,"最后通知");
        }

        viewHold.getViewText(R.id.item_key,stringStringHashMap.get("key"));
        TextView item_value = viewHold.getViewText(R.id.item_value,stringStringHashMap.get("value"));

        View line = viewHold.getView(com.base.R.id.line);
        TextView jianxi_tv = (TextView) viewHold.getView(R.id.jianxi_tv);
        ImageView image_iv = (ImageView) viewHold.getView(R.id.image_iv);
        // Icon and gap text are hidden and the divider shown on every bind, so only the keys
        // matched below change them.
        image_iv.setVisibility(View.GONE);
        jianxi_tv.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);

        switch (stringStringHashMap.get("key")){
            case "是否滞留":
            case "短信通知":
            case "入库时间":
                line.setVisibility(View.GONE);
                jianxi_tv.setVisibility(View.VISIBLE);
                break;
        }

        item_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Values default to grey; the switch below changes the colour only for the status, pick-up
        // code and timeout rows.
        item_value.setTextColor(layout.getRColor(R.color.c868686));


        switch (stringStringHashMap.get("key")){
            case "运单状态":
                // Status colours: -1 red, 1 orange, 10 green; -2 keeps the grey default.
                switch (orderVo.opt_status){
                    case  -1:
                        item_value.setTextColor(layout.getRColor(R.color.red));
                        break;
                    case  1:
                        item_value.setTextColor(layout.getRColor(R.color.color_orange));
                        break;
                    case  10:
                        item_value.setTextColor(layout.getRColor(R.color.green));
                        break;
                }
                break;
            case "取件码":
                item_value.setTextColor(layout.getRColor(R.color.black));
                break;
            case "是否滞留":
                // An is_timeout of 0 keeps grey; any other value shows red.
                if (orderVo.is_timeout==0){
                    item_value.setTextColor(layout.getRColor(R.color.c868686));
                }else {
                    item_value.setTextColor(layout.getRColor(R.color.red));
                }
                break;
            case "运单号":
                image_iv.setVisibility(View.VISIBLE);
                image_iv.setImageResource(R.mipmap.fuzhi);
                image_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads orderVo at click time rather than the row text, so it copies the
                        // waybill number of the order set last.
                        if(TextUtils.isEmpty(orderVo.express_orderno)){
                            layout.showToast("暂无可复制内容");
                        }else {
                            ClipboardManager cm = (ClipboardManager)layout.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(orderVo.express_orderno);
                            layout.showToast("运单号已复制");
                        }
                    }
                });
                break;
        }
    }

}
