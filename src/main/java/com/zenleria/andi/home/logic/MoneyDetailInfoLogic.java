/*
 * Fills the transaction detail screen from the DepositBean passed in the launching intent.
 * initViews calls the base setup, reads the bean, and colours and signs the amount header.
 * initData rebuilds the key/value rows in a fixed order and hands them to the inherited adapter.
 * setText drops empty values and turns payment codes and epoch-second timestamps into display
 * text.
 */
package com.zenleria.andi.home.logic;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MoneyDetailInfoAty;
import com.zenleria.andi.home.bean.DepositBean;
import com.zenleria.andi.home.control.MoneyDetailInfoControl;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyDetailInfoLogic
		extends MoneyDetailInfoListLogic {
	public MoneyDetailInfoLogic(MoneyDetailInfoAty layout, MoneyDetailInfoControl control) {
		super(layout, control);
	}

	List<HashMap> list;

	@Override
	protected void initViews() {
		// super must run first, because it creates the adapter that initData fills.
		super.initViews();
		list = new ArrayList<>();
		Bundle extras = layout.getIntent().getExtras();
		bean = (DepositBean) extras.getSerializable("depositBean");
		// For platforms "6" and "4", the sign comes from known type codes; for example, type 41
		// with amount "10.00" shows red "-10.00". Any other platform or type falls back to
		// checking _type_sz for a "-".
		if (bean.platform.equals("6") || bean.platform.equals("4")){
			switch (bean.type){
				case 1:
				case 11:
				case 12:
				case 13:
				case 14:
				case 21:
				case 31:
				case 32:
				case 52:
					control.name_tv.setTextColor(layout.getRColor(R.color.green));
					control.name_tv.setText("+" + bean.amount);
					break;
				case 2:
				case 41:
				case 42:
				case 43:
				case 51:
				case 61:
					control.name_tv.setTextColor(layout.getRColor(R.color.red));
					control.name_tv.setText("-" + bean.amount);
					break;
				default:
					if (bean._type_sz.contains("-")){
						control.name_tv.setTextColor(layout.getRColor(R.color.red));
						control.name_tv.setText("-￥" + bean.amount);
					}else{
						control.name_tv.setTextColor(layout.getRColor(R.color.black));
						control.name_tv.setText("￥" + bean.amount);
					}
					break;
			}
		}else{
			if (bean._type_sz.contains("-")){
				control.name_tv.setTextColor(layout.getRColor(R.color.red));
				control.name_tv.setText("-￥" + bean.amount);
			}else{
				control.name_tv.setTextColor(layout.getRColor(R.color.black));
				control.name_tv.setText("￥" + bean.amount);
			}
		}
	}

	@Override
	protected void initData() {
		// Clearing first keeps repeated initData calls from duplicating rows.
		list.clear();
		setText("支付方式", bean.platform);
		setText("支付时间", "" + bean.pay_at);
		setText("收支分类", bean._type);
		// The order row is added only for types 21 and 41, the two types the base class can open.
		if (bean.type == 21 || bean.type == 41) {
			setText("订单详情", "查看");
		}
		setText("订单编号", bean.orderno);
		setText("创建时间", "" + bean.created_at);
		adapter.setData(list);
	}

	private void setText(String key, String value) {
		// TextUtils.isEmpty is true for both null and "", so absent fields produce no row.
		if (TextUtils.isEmpty(value)) {
			return;
		}
		switch (key) {
			case "支付方式":
				// Codes without a match, such as "5", are shown as given.
				switch (value) {
					case "1":
						value = "支付宝";
						break;
					case "2":
						value = "微信";
						break;
					case "3":
						value = "线下";
						break;
					case "4":
						value = "系统";
						break;
					case "6":
						value = "钱包余额";
						break;
				}
				break;
			case "支付时间":
			case "创建时间":
				// Stored times are seconds, multiplied by 1000 for milliseconds; "1600000000"
				// becomes 1600000000000. A non-numeric string makes Long.parseLong throw
				// NumberFormatException.
				value = DateFormatUtils.long2Str_s(Long.parseLong(value) * 1000);
				break;
		}
		HashMap map = new HashMap();
		map.put("key", key);
		map.put("value", value);
		list.add(map);
	}
}
