/*
 * Sets up ModifyInvoiceAty's two-page invoice editor: a ViewPager holding two InvoiceFg pages with
 * status 0 and 1, and two tab items that switch between them. initViews creates the fragments,
 * initData attaches them and picks the visible tab from the intent's "type" extra, and initEvent
 * wires the tabs. layout.type records the current tab, and each click handler uses it to skip
 * redundant switches.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi.home.aty.ModifyInvoiceAty;
import com.zenleria.andi.home.control.AddInvoiceControl;
import com.zenleria.andi.home.fm.InvoiceFg;
import com.zenleria.base.callback.ILogic;

public class ModifyInvoicePageLogic
		extends ILogic<ModifyInvoiceAty, AddInvoiceControl> {
	public ModifyInvoicePageLogic(ModifyInvoiceAty layout, AddInvoiceControl control) {
		super(layout, control);
	}

	@Override
	public void initViews() {
		// Fresh fragments are created on each call; the first page gets status 0 and the second
		// status 1.
		review = null;
		review1 = null;
		review = new InvoiceFg();
		review1 = new InvoiceFg();
		review.setStatus(0);
		review1.setStatus(1);
	}
	InvoiceFg review;
	InvoiceFg review1;

	@Override
	protected void initData() {
		DefaultPagerAdapter adapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());
		adapter.addFragment(review);
		adapter.addFragment(review1);
		control.viewPager.setAdapter(adapter);
		control.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// A limit of 2 keeps both pages alive, so switching tabs does not recreate either
		// fragment.
		control.viewPager.setOffscreenPageLimit(2);

		// Bundle.getLong returns 0 for a missing key. Only the value 1 selects the first page, and
		// any other value, absence included, selects the second.
		long eventInt = layout.getIntent().getExtras().getLong("type");
		if (eventInt == 1){
			control.item2.setVisibility(View.GONE);
			control.viewPager.setCurrentItem(0);
		}else{
			// performClick runs whatever listener item2 holds at that moment. The highlight swap
			// and the layout.type update therefore happen only if initEvent has already registered
			// it.
			control.item2.performClick();
			control.item1.setVisibility(View.GONE);
			control.viewPager.setCurrentItem(1);
		}
	}

	@Override
	protected void initEvent() {
		control.item1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-tapping the current tab returns early, so backgrounds and page are left
				// untouched.
				if (layout.type == 0) {
					return;
				}
				layout.type = 0;
				control.image1.setBackgroundResource(R.drawable.blue_circle_bg);
				control.image2.setBackgroundResource(R.drawable.black_circle_line_bg);
				control.viewPager.setCurrentItem(0);
			}
		});
		control.item2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (layout.type == 1) {
					return;
				}
				layout.type = 1;
				control.image1.setBackgroundResource(R.drawable.black_circle_line_bg);
				control.image2.setBackgroundResource(R.drawable.blue_circle_bg);
				control.viewPager.setCurrentItem(1);
			}
		});
	}
}
