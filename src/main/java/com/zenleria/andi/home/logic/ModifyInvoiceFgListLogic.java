/*
 * Shows the saved invoice's fields as read-only rows for InvoiceFg inside AddInvoiceAty. initData
 * picks the row labels from one of two label arrays by the host activity's type. It fills a
 * matching value array from the activity's InvoiceBean, sets layout.bool to false and relabels
 * control.login. initViews builds the adapter whose callback draws each row: it takes the value at
 * the row's position, lets layout.bool choose between an EditText and a plain TextView, and lets
 * the label decide the annotation marker, divider and spacer. Labels and values share positions,
 * so both arrays must keep the same order.
 */
package com.zenleria.andi.home.logic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AddInvoiceAty;
import com.zenleria.andi.home.bean.InvoiceBean;
import com.zenleria.andi.home.control.InvoiceFgControl;
import com.zenleria.andi.home.fm.InvoiceFg;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;

import java.util.Arrays;

public class ModifyInvoiceFgListLogic
		extends ILogic<InvoiceFg, InvoiceFgControl> {
	public ModifyInvoiceFgListLogic(InvoiceFg layout, InvoiceFgControl control) {
		super(layout, control);
	}

	@Override
	protected void initViews() {
		// The adapter is stored on the fragment so initData can feed it and the bind callback can
		// read its count for the last-row check.
		layout.adapter = new BaseListViewAdapter<>(layout.mAppCompat, R.layout.item_add_invoice);
		layout.adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
			@Override
			public void adapter(ViewHoldItem viewHoldItem, String s) {
				if (((AddInvoiceAty)layout.mAppCompat).type == 0){
					viewHoldItem.getViewText(R.id.text_tv,"身份证号码");
				}else {
					viewHoldItem.getViewText(R.id.text_tv,"身份证号码码");
				}
				TextView annotation_tv = (TextView) viewHoldItem.getView(R.id.text_tv1);
				View line = (View) viewHoldItem.getView(R.id.line);
				View height_tv = (View) viewHoldItem.getView(R.id.height_tv);
				height_tv.setVisibility(View.GONE);
				EditText editText = (EditText) viewHoldItem.getView(R.id.value_et);
				TextView value_tv = (TextView) viewHoldItem.getView(R.id.value_tv);
				// The row position indexes the value array directly, so names[i] and values[i]
				// describe the same field; for example, position 1 is "税号" with
				// invoiceBean.tax_number.
				if (((AddInvoiceAty)layout.mAppCompat).type == 0){
					editText.setText(values[viewHoldItem.getPosition()]);
					value_tv.setText(values[viewHoldItem.getPosition()]);
				}else {
					editText.setText(values1[viewHoldItem.getPosition()]);
					value_tv.setText(values1[viewHoldItem.getPosition()]);
				}
				viewHoldItem.getViewText(R.id.title_tv, s);
				// initData sets layout.bool to false, so rows open as plain text. Flipping it only
				// changes rows when the adapter redraws them.
				if (layout.bool){
					editText.setVisibility(View.VISIBLE);
					value_tv.setVisibility(View.GONE);
				}else{
					editText.setVisibility(View.GONE);
					value_tv.setVisibility(View.VISIBLE);
				}
				// Every row except the last gets a divider. With the eight labels in names,
				// positions 0 to 6 show the line and position 7 hides it.
				if (viewHoldItem.getPosition() < layout.adapter.getCount() - 1) {
					line.setVisibility(View.VISIBLE);
				} else {
					line.setVisibility(View.GONE);
				}
				// INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned
				// whether or not a row is annotated.
				switch (s) {
					case "名称":
					case "税号":
					case "手机号":
					case "邮箱":
					case "身份证有效期限":
						annotation_tv.setVisibility(View.VISIBLE);
						break;
					default:
						annotation_tv.setVisibility(View.INVISIBLE);
						break;
				}
				// Runs after the generic divider rule, so "身份证号" hides the line even mid-list, and
				// "手机号" brings back the height_tv spacer that was hidden at the start of the bind.
				switch (s) {
					case "姓名":
						break;
					case "身份证号":
						line.setVisibility(View.GONE);
						break;
					case "手机号":
						height_tv.setVisibility(View.VISIBLE);
						break;
					case "我的收获地址":
						break;
					case "身份证有效期限":
						break;
				}
			}
		});
		control.listView.setAdapter(layout.adapter);
	}

	String[] names;
	String[] names1;
	String[] values;
	String[] values1;

	@Override
	protected void initData() {
		names = new String[]{"名称", "税号", "公司地址", "电话号码", "开户银行", "银行账号", "手机号","邮箱"};
		names1 = new String[]{"名称", "身份证号码", "手机号","邮箱"};
		// Starts every load in display mode.
		layout.bool = false;
		InvoiceBean invoiceBean = ((AddInvoiceAty)layout.mAppCompat).invoiceBean;
		control.login.setText("编\t\t辑");
		// Bean type 1 fills eight values in the order of names; any other type fills the four of
		// names1. Each load assigns only one of the two value arrays.
		if (invoiceBean.type == 1){
			values = new String[]{invoiceBean.name, invoiceBean.tax_number, invoiceBean.company_area,invoiceBean.tel,
					invoiceBean.opened_bank, invoiceBean.bank_account,invoiceBean.mobile,invoiceBean.email};
		}else {
			values1 = new String[]{invoiceBean.name, invoiceBean.idcard,invoiceBean.mobile,invoiceBean.email};
		}
		// setData makes the adapter bind rows, so the value arrays are assigned before this point.
		if (((AddInvoiceAty)layout.mAppCompat).type == 0){
			layout.adapter.setData(Arrays.asList(names));
		}else {
			layout.adapter.setData(Arrays.asList(names1));
		}
	}
}
