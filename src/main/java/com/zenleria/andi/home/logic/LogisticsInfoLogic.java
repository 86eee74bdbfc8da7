/*
 * Shows a shipment's details in two lists. initViews creates the string list and both adapters,
 * and initData reads the order and tracking numbers from the intent. fillData appends five strings
 * to list: carrier, contact mobile, order number, tracking number and logo. It gives the summary
 * adapter four fixed labels, so summary row i shows label i next to list.get(i), and row 0 loads
 * its icon from the last list entry. It reverses the tracking entries and shows them in the second
 * list with the first row highlighted. getWebLinkStyle, isPhone and unique4 turn phone numbers in
 * entry text into tap-to-dial links.
 */
package com.zenleria.andi.home.logic;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LogisticsInfoAty;
import com.zenleria.andi.home.bean.LogisticsInfoBean;
import com.zenleria.andi.home.control.LogisticsInfoControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsInfoLogic extends ILogic<LogisticsInfoAty, LogisticsInfoControl> {

    public LogisticsInfoLogic(LogisticsInfoAty layout, LogisticsInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // fillData's addText calls write into this list, so it must exist before fillData runs.
        list = new ArrayList<>();
        initAdapter();
    }

    @Override
    protected void initData() {
        Bundle bundle = layout.getIntent().getExtras();
        // Both numbers become summary values: orderno is row 2 and express_orderno is row 3, in
        // the order fillData adds them.
        express_orderno = bundle.getString("express_orderno");
        orderno = bundle.getString("orderno");
    }

    BaseListViewAdapter<String> itemAdapter;
    BaseListViewAdapter<LogisticsInfoBean> itemAdapter1;

    public void initAdapter() {
        itemAdapter = new BaseListViewAdapter<>(layout, R.layout.item_logistics_info);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(final ViewHoldItem viewHolder, String logic) {
                ImageView icon_tv = viewHolder.getView(R.id.icon_tv);
                FrameLayout fuzhi_fl = viewHolder.getView(R.id.fuzhi_fl);
                // The row's label is the adapter item. Its value comes from list at the same
                // position, which relies on fillData adding values in label order.
                TextView item_key = viewHolder.getViewText(R.id.item_key, logic);
                item_key.setGravity(Gravity.LEFT);
                TextView item_value = viewHolder.getViewText(R.id.item_value, list.get(viewHolder.getPosition()));
                viewHolder.getViewText(R.id.interval_tv, "单件预估");
                // Text color and the copy button are reset on every bind, before the switch below
                // sets them for particular rows.
                item_value.setTextColor(layout.getRColor(R.color.color3));
                fuzhi_fl.setVisibility(View.GONE);
                switch (viewHolder.getPosition()) {
                    case 0:
                        // Row 0 loads its icon from the last list entry, the logo. After one
                        // fillData that is index 4; a second fillData grows list to 10 and this
                        // reads index 9, while rows 0–3 still read indexes 0–3.
                        Glide.with(layout).load(list.get(list.size() - 1)).thumbnail(0.01f).into(icon_tv);
                        break;
                    case 1:
                        icon_tv.setImageResource(R.mipmap.kefu);
                        break;
                    case 2:
                        icon_tv.setImageResource(R.mipmap.dingdan);
                        break;
                    case 3:
                        icon_tv.setImageResource(R.mipmap.chaxun);
                        // Only row 3, the tracking number, gets the copy button.
                        fuzhi_fl.setVisibility(View.VISIBLE);
                        fuzhi_fl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The value is read at tap time; an empty string, which addText
                                // stores for missing values, gives a toast instead of copying.
                                if (TextUtils.isEmpty(list.get(viewHolder.getPosition()))){
                                    layout.showToast("暂无可复制内容");
                                    return;
                                }
                                ClipboardManager clipboardManager = (ClipboardManager) layout.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setText(list.get(viewHolder.getPosition()));
                                ToastUtils.showToast("物流单号已复制", layout);
                            }
                        });
                        break;
                }
                // A do-nothing listener is set first, so rows that fall through the label switch
                // below never keep a dial action from an earlier bind.
                item_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // Of the labels fillData sets, only "专属客服" matches, so only row 1, the contact
                // mobile, turns blue and becomes dialable.
                switch (logic) {
                    case "专属客服":
                    case "客服电话":
                        item_value.setTextColor(layout.getRColor(R.color.blue));
                        item_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(list.get(viewHolder.getPosition()))) {
                                    // ACTION_DIAL opens the dialer with the number filled in; it
                                    // does not place the call.
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                    dialIntent.setData(Uri.parse("tel:" + list.get(viewHolder.getPosition())));//tel:xxxx是固定写法，但号码可以是变量
                                    layout.goIntent(dialIntent);
                                }
                            }
                        });
                        break;
                }
            }
        });
        control.listView.setAdapter(itemAdapter);

        itemAdapter1 = new BaseListViewAdapter<>(layout, R.layout.item_logistics_progress);
        itemAdapter1.setInterface(new BaseListViewAdapter.Interface1<LogisticsInfoBean>() {
            @Override
            public void adapter(ViewHoldItem viewHolder, LogisticsInfoBean logic) {
                TextView content = viewHolder.getView(R.id.text_tv);
                content.setText(logic.content);
                TextView time_tv = viewHolder.getViewText(R.id.time_tv, logic.time);
                // If the text contains phone numbers, this replaces the plain text set above with
                // a spanned version that has dial links. Its return value is not used.
                getWebLinkStyle(content, logic.content);
                View line = viewHolder.getView(R.id.line);
                View line1 = viewHolder.getView(R.id.line1);
                TextView state_tv = viewHolder.getView(R.id.state_tv);
                TextView state_tv1 = viewHolder.getView(R.id.state_tv1);
                content.setTextColor(layout.getRColor(R.color.color3));
                time_tv.setTextColor(layout.getRColor(R.color.color3));
                // Both connector lines start hidden, and the branches below show only the ones
                // each position needs.
                line.setVisibility(View.INVISIBLE);
                line1.setVisibility(View.INVISIBLE);
                // With more than one entry, row 0 is orange with state_tv1 and line1 shown, the
                // last row shows only line, and middle rows show both lines. A single entry shows
                // no lines and is highlighted as row 0 would be.
                if (itemAdapter1.getCount()>1) {
                    if (viewHolder.getPosition() == 0) {
                        line1.setVisibility(View.VISIBLE);
                        state_tv1.setVisibility(View.VISIBLE);
                        content.setTextColor(layout.getRColor(R.color.color_orange));
                        time_tv.setTextColor(layout.getRColor(R.color.color_orange));
                    } else if (viewHolder.getPosition() >= itemAdapter1.getCount() - 1) {
                        line.setVisibility(View.VISIBLE);
                        state_tv1.setVisibility(View.INVISIBLE);
                    } else {
                        state_tv1.setVisibility(View.INVISIBLE);
                        line.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                    }
                }else {
                    state_tv1.setVisibility(View.VISIBLE);
                    content.setTextColor(layout.getRColor(R.color.color_orange));
                    time_tv.setTextColor(layout.getRColor(R.color.color_orange));
                }
            }
        });
        control.listView1.setAdapter(itemAdapter1);
    }

    public void fillData(LogisticsInfoBean infoBean) {

        // The order of these calls must match the label order in the next lines, with the logo
        // added last.
        addText(infoBean.express_channel);
        addText(infoBean.dot_mobile);
        addText(orderno);
        addText(express_orderno);
        addText(infoBean.express_channel_show_logo);
        itemAdapter.setData(Arrays.asList("物流企业", "专属客服", "订单编号", "物流单号"));
        // A null list is replaced with an empty one so the reverse and the size check below do not
        // fail.
        if (infoBean.list == null){
            infoBean.list = new ArrayList<>();
        }
            // Reverses the bean's own list in place, so the server's last entry becomes row 0 and
            // gets the highlight.
            Collections.reverse(infoBean.list);
        itemAdapter1.setData(infoBean.list);
        // With no entries the container switches to the empty-state background.
        if (infoBean.list.size() < 1){
            control.frameLayout.setBackgroundResource(R.drawable.none_number_bg);
        }else {
            control.frameLayout.setBackgroundResource(R.drawable.while_fillet_3r_bg);
        }


    }

    /**
     * Values are appended by every fillData and never cleared; indexes 0–3 feed the summary rows.
     */
    List<String> list;

    String express_orderno;
    String orderno;

    private void addText(String key) {
        // Null or empty values become "", so rows always have a value and the copy check sees an
        // empty string.
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        list.add(key);
    }


    public SpannableStringBuilder getWebLinkStyle(TextView mTextView, String content) {
        // isPhone returns the matches joined by commas, or "" when there are none, in which case
        // the TextView is left as it is.
        String uncheckMsg = isPhone(content);
        if (!TextUtils.isEmpty(uncheckMsg)) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // This span only supplies the color; each range gets its own new ForegroundColorSpan,
            // because one span object can be attached to only one range.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2899f9"));
            for (final String unlinkMsg : unique4(uncheckMsg)) {
                // The number of pieces only caps the loop. For "call 13800000000 now" the split
                // gives 2 pieces: pass 1 finds start 5 and end 16, and pass 2 gets -1 from indexOf
                // and is skipped by the check below.
                String[] nums = content.split(unlinkMsg);
                int length = nums.length;
                int from = 0;
                for (int i = 0; i < length; i++) {
                    // Searching from the end of the previous match makes each pass mark the next
                    // occurrence of the same number.
                    int start = content.indexOf(unlinkMsg, from);
                    int end;
                    if ((start + unlinkMsg.length()) >= content.length()) {
                        end = content.length();
                    } else {
                        end = (start + unlinkMsg.length());
                    }

                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View view) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + unlinkMsg));//tel:xxxx是固定写法，但号码可以是变量
                            layout.goIntent(dialIntent);
                        }
                    };
                    // A failed search returns -1, so no span is added and from does not move.
                    if (start >= 0 && start < content.length()) {
                        style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(span.getForegroundColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        from = end;
                    }
                }
            }
            // LinkMovementMethod is what makes taps on ClickableSpan ranges reach onClick.
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mTextView.setText(style);
        }
        // The result is delivered only through mTextView; this method always returns null.
        return null;
    }

    public Set<String> unique4(String list) {
        // Duplicates collapse in the HashSet, so a number found twice by isPhone is handled once,
        // and its loop marks both occurrences. The set's order is not defined.
        String[] strList = list.split(",");
        if (strList.length == 0) {
            return null;
        }
        Set<String> hs = new HashSet<String>();
        int index = 0;
        for (String n : strList) {
            if (hs.add(n)) {
                strList[index] = n;
                index++;
            }
        }
        return hs;
    }

    public static String isPhone(String phone) {
        if (phone == null || phone.length() == 0) {
            return "";
        }
        // Matches a landline that starts with 0 and has a 2–3 digit area code, an optional hyphen
        // or space, then 7–8 digits. It also matches a mobile number of 1, a digit from 3 to 9,
        // then 9 more digits.
        String regex = "(0\\d{2,3}[-]?\\d{7,8}|0\\d{2,3}\\s?\\d{7,8}|1[3-9]\\d{9})";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        StringBuffer bf = new StringBuffer(300);
        // Matches are joined in text order: "a 010-12345678 b 13800000000" gives
        // "010-12345678,13800000000".
        while (m.find()) {
            bf.append(m.group());
            bf.append(",");
        }
        int len = bf.length();
        // Drops the trailing comma; with no matches the buffer is empty and "" is returned.
        if (len > 0) {
            bf.deleteCharAt(len - 1);
        }
        return bf.toString();
    }
}
