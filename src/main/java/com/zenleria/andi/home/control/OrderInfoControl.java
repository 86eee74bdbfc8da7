/*
 * Declares the 43 views of the aty_order_info layout as public fields. They range from a list,
 * title bar and scroll view to text views whose ids share the prefixes xiadan, jiedan, hejia,
 * zhifu and jichu. Nothing here reads or sets them; OrderInfoControl_ViewBinding assigns them all
 * by id and clears them again.
 */
package com.zenleria.andi.home.control;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class OrderInfoControl extends IControl {

    @Override
    public int getLayoutId() {
        return R.layout.aty_order_info;
    }

    /**
     * Uses the same myListView id as MyUserInfoControl. Each binding searches only the view tree
     * it is given, so the two uses do not interfere.
     */
    @BindView(R.id.myListView)
    public ListView myListView;
    @BindView(R.id.title_name)
    public TextView titleName;
    @BindView(R.id.title_rl)
    public RelativeLayout titleRl;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.back_iv)
    public ImageView backIv;
    @BindView(R.id.reserve_tv)
    public TextView reserve_tv;
    @BindView(R.id.price_tv)
    public TextView price_tv;
    @BindView(R.id.state_time_tv)
    public TextView stateTimeTv;
    @BindView(R.id.pay_ll)
    public LinearLayout pay_ll;
    /**
     * nameTv and addressTv have twins ending in 1 with their own ids, so both pairs must exist in
     * the layout.
     */
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.send_ll)
    public LinearLayout sendLl;
    @BindView(R.id.name_tv1)
    public TextView nameTv1;
    @BindView(R.id.address_tv1)
    public TextView addressTv1;
    @BindView(R.id.closed_ll)
    public LinearLayout closedLl;
    @BindView(R.id.state_text_tv)
    public TextView stateTextTv;
    @BindView(R.id.jindu_fl)
    public FrameLayout jindu_fl;
    /**
     * line through line3 are typed as TextView, so a layout that declares those ids as plain View
     * elements fails binding.
     */
    @BindView(R.id.line)
    public TextView line;
    @BindView(R.id.line1)
    public TextView line1;
    @BindView(R.id.line2)
    public TextView line2;
    @BindView(R.id.line3)
    public TextView line3;
    /**
     * Of the five prefixes, only xiadan has a Cheng view without a matching Hui view; the other
     * four have both.
     */
    @BindView(R.id.xiadan_cheng_tv)
    public TextView xiadanChengTv;
    @BindView(R.id.xiadan_tv)
    public TextView xiadanTv;
    @BindView(R.id.jiedan_hui_tv)
    public TextView jiedanHuiTv;
    @BindView(R.id.jiedan_cheng_tv)
    public TextView jiedanChengTv;
    @BindView(R.id.hejia_hui_tv)
    public TextView hejiaHuiTv;
    @BindView(R.id.hejia_cheng_tv)
    public TextView hejiaChengTv;
    @BindView(R.id.zhifu_hui_tv)
    public TextView zhifuHuiTv;
    @BindView(R.id.zhifu_cheng_tv)
    public TextView zhifuChengTv;
    @BindView(R.id.jichu_hui_tv)
    public TextView jichuHuiTv;
    @BindView(R.id.jichu_cheng_tv)
    public TextView jichuChengTv;
    /**
     * Together with xiadanTv above, these give exactly one plain text view per prefix.
     */
    @BindView(R.id.jiedan_tv)
    public TextView jiedanTv;
    @BindView(R.id.hejia_tv)
    public TextView hejiaTv;
    @BindView(R.id.zhifu_tv)
    public TextView zhifuTv;
    @BindView(R.id.jichu_tv)
    public TextView jichuTv;
    @BindView(R.id.bottom_ll)
    public LinearLayout bottomLl;
    @BindView(R.id.start_text_tv)
    public TextView startTextTv;
    /**
     * Each of the five prefixes also has its own time text view, from xiadanTime down to
     * jichuTime.
     */
    @BindView(R.id.xiadan_time)
    public TextView xiadanTime;
    @BindView(R.id.jiedan_time)
    public TextView jiedanTime;
    @BindView(R.id.hejia_time)
    public TextView hejiaTime;
    @BindView(R.id.zhifu_time)
    public TextView zhifuTime;
    @BindView(R.id.jichu_time)
    public TextView jichuTime;
    /**
     * Declared as a FrameLayout, like jindu_fl; the binding casts both to that class.
     */
    @BindView(R.id.left_fl)
    public FrameLayout left_fl;
}
