/*
 * Shows a drop-down popup that lists strings and passes the tapped one to a callback supplied by
 * the caller. The constructors call init, which inflates the layout and sets up the window;
 * setData then builds the list adapter, and showPopupWindow opens the popup under an anchor or
 * closes it. setData must run before showPopupWindow, because showPopupWindow uses the adapter
 * without a null check. Tapping a row closes the window before the callback runs.
 */
package com.zenleria.andi_knight.ppw;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenleria.andi.R;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ViewHoldItem;

import java.util.List;

public class PopWinOrder extends PopupWindow {
    private View conentView;
    private BaseActivity context;
    ListView listView;
    BaseFragment mineFg;

    BaseListViewAdapter<String> adapter;

    public PopWinOrder(BaseFragment mineFg) {
        this.mineFg = mineFg;
        // The activity comes from the fragment's mAppCompat field, so that field must be set
        // before this constructor runs.
        init(mineFg.mAppCompat);
    }
    public PopWinOrder(BaseActivity mAppCompat) {
        init(mAppCompat);
    }

    public void init(BaseActivity context){
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.popwin_share,null);

        // The display size in pixels is read through the older Display getters, and only the width
        // is used below. For example, a 1080-pixel-wide screen gives a popup 1080/2 - 20 = 520
        // pixels wide.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        setContentView(conentView);
        // 设置弹出窗体的宽
        setWidth((w/2) - 20);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        // 刷新状态
        update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失
        setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimTools);

        listView = conentView.findViewById(R.id.listView);
    }

    public void setData(List<String> datas, PopWinOrder.ItemOnclick itemOnclick) {
        // Each call replaces the earlier adapter and click callback instead of adding to them.
        adapter = new BaseListViewAdapter<>(context, R.layout.item_pop_text);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem holdItem, String bean) {
                holdItem.getViewText(R.id.text_tv,bean);
                holdItem.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed first, so the callback runs after the window is
                        // already closed.
                        PopWinOrder.this.dismiss();
                        itemOnclick.onClick(bean);
                    }
                });
            }
        });
        listView.setAdapter(adapter);
        adapter.setData(datas);
    }

    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // The x offset uses the anchor's layout-param width, not its measured width: 200 gives
            // 100, MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1.
            showAsDropDown(parent,(parent.getLayoutParams().width)/2,18);
            adapter.notifyDataSetChanged();
        } else {
            dismiss();
        }
    }

    public void notifyDataSetChanged(){
        // Does nothing until setData has created an adapter.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    public interface ItemOnclick{
        void onClick(String string);
    }
}
