/*
 * Holds the views of the delivery home screen, each field filled from the layout by its matching
 * view id, and names the layout that screen inflates. The fragment creates one instance to get its
 * layout. The logic class then reads these fields to attach click handlers and to show the pickup
 * address, the user line, and the ready, success, timeout and combined counts.
 */
package com.zenleria.andi_knight.control;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl;

public class KDeliveryNewControl extends RecycleyControl {

    @BindView(R.id.left_menu)
    public LinearLayout leftMenu;
    @BindView(R.id.right_menu)
    public TextView rightMenu;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.pop_line)
    public TextView popLine;
    @BindView(R.id.address_ll)
    public LinearLayout addressLl;
    @BindView(R.id.edit_tv)
    public TextView editTv;
    @BindView(R.id.head_fl)
    public FrameLayout head_fl;
    @BindView(R.id.readyCount)
    public TextView readyCount;
    @BindView(R.id.successCount)
    public TextView successCount;
    @BindView(R.id.zonghe)
    public TextView zonghe;
    @BindView(R.id.timeoutCount)
    public TextView timeoutCount;
    @BindView(R.id.user_tv)
    public TextView userTv;
    @BindView(R.id.put_in_ll)
    public LinearLayout putInLl;
    @BindView(R.id.zhiliu_ll)
    public LinearLayout zhiliuLl;
    @BindView(R.id.chuku_ll)
    public LinearLayout chukuLl;
    @BindView(R.id.vp2)
    public ViewPager2 vp2;

    /**
     * The fragment returns this from its own getLayoutId, so every id bound above must exist in
     * this layout.
     */
    @Override
    public int getLayoutId() {
        return  R.layout.fm_delivery_new_layout;
    }
}
