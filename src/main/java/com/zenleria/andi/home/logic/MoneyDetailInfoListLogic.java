/*
 * Base logic for MoneyDetailInfoAty that draws one transaction's detail as a list of key/value
 * rows. The rows are HashMaps with "key" and "value" entries. Subclasses set the shared bean field
 * and feed the protected adapter. Each bind first resets every decoration and the click handler,
 * then re-enables them from the row key and bean.type. For types 21 and 41, the "订单详情" row opens
 * the linked order screen.
 */
package com.zenleria.andi.home.logic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MoneyDetailInfoAty;
import com.zenleria.andi.home.aty.MoneyDetailInfoAty1;
import com.zenleria.andi.home.aty.MoneyDetailInfoAty2;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.DepositBean;
import com.zenleria.andi.home.control.MoneyDetailInfoControl;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;

import java.util.HashMap;

public class MoneyDetailInfoListLogic
		extends ILogic<MoneyDetailInfoAty, MoneyDetailInfoControl> {
	public MoneyDetailInfoListLogic(MoneyDetailInfoAty layout, MoneyDetailInfoControl control) {
		super(layout, control);
	}

	/**
	 * Protected so the subclass can call setData with its row list.
	 */
	protected BaseListViewAdapter adapter;

	@Override
	protected void initViews() {
		adapter = new BaseListViewAdapter<HashMap<String, String>>(layout, R.layout.item_money_detail_info);
		adapter.setInterface(new BaseListViewAdapter.Interface1<HashMap<String, String>>() {
			@Override
			public void adapter(ViewHoldItem viewHoldItem, final HashMap<String, String> s) {
				// item_money_detail_info
				TextView top_tv = (TextView) viewHoldItem.getView(R.id.top_tv);
				LinearLayout item_ll = (LinearLayout) viewHoldItem.getView(R.id.item_ll);
				TextView bottom_tv = (TextView) viewHoldItem.getView(R.id.bottom_tv);
				View line = (View) viewHoldItem.getView(R.id.line);
				ImageView jiaobiao_iv = (ImageView) viewHoldItem.getView(R.id.jiaobiao_iv);
				TextView viewText = viewHoldItem.getViewText(R.id.text_tv1, s.get("value"));
				viewText.setTextColor(layout.getRColor(R.color.color3));

				viewHoldItem.getViewText(R.id.title_tv, s.get("key"));

				// Every decoration is hidden before the key rules run, so a row never keeps the
				// styling of an earlier bind.
				jiaobiao_iv.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				top_tv.setVisibility(View.GONE);
				bottom_tv.setVisibility(View.GONE);

				// A no-op listener replaces any earlier one, so only the "订单详情" row navigates.
				viewHoldItem.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				item_ll.setBackgroundColor(layout.getRColor(R.color.white));
				if (s.get("key").equals("收支分类")) {
					// The category text is replaced only on the two activity subclasses; on other
					// activities the bean's own value stays.
					if (layout instanceof MoneyDetailInfoAty1) {
						viewText.setText("网点开户费支付");
					} else if (layout instanceof MoneyDetailInfoAty2) {
						viewText.setText("骑手保证金支付");
					}
				}
				// The clickable row gets a pressed-state background, top and bottom gaps and a
				// corner icon. Its click passes type_order_id as "id" to KOrderInfoAty for type 21
				// and to OrderInfoAty for type 41.
				if (s.get("key").equals("订单详情")) {
					item_ll.setBackgroundResource(R.drawable.selector_common_item);
					top_tv.setVisibility(View.VISIBLE);
					bottom_tv.setVisibility(View.VISIBLE);
					jiaobiao_iv.setVisibility(View.VISIBLE);
					viewHoldItem.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("id", bean.type_order_id);
							if (bean.type == 21) {
								layout.goIntent(KOrderInfoAty.class, bundle);

							} else if (bean.type == 41) {
								layout.goIntent(OrderInfoAty.class, bundle);
							}
						}
					});
				} else if (bean.type == 21 || bean.type == 41) {
					if (!s.get("key").equals("收支分类") && !s.get("key").equals("创建时间")) {
						line.setVisibility(View.VISIBLE);
					}
				} else if (s.get("key").equals("订单编号") || s.get("key").equals("创建时间")) {
					bottom_tv.setVisibility(View.VISIBLE);
				} else {
					line.setVisibility(View.VISIBLE);
				}
			}
		});
		control.myListView.setAdapter(adapter);
	}

	/**
	 * Read on every bind and click, so it must be set before the adapter receives data.
	 */
	DepositBean bean;
}
