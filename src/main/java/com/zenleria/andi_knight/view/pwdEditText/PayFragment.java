/*
 * Builds, entirely in code, a bottom-anchored dialog with a title, a close text and a six-cell
 * PayPwdView, and hands the finished entry to the listener set through setPaySuccessCallBack. A
 * static field holds the most recently constructed instance, so dismissDialog can close it from
 * anywhere. onDestroy clears that field only if it still points to this instance, so a newer
 * dialog's reference survives an older one's teardown. Listeners may be set before or after the
 * dialog is built: the input listener is read when input finishes, and the close listener is
 * applied at build time or straight to the existing view.
 */
package com.zenleria.andi_knight.view.pwdEditText;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 绑定码输入弹窗：标题、关闭按钮和六位 PayPwdView；输满六位回调 setPaySuccessCallBack 的监听。
 * 同一时间只保留一个弹窗，dismissDialog() 关闭当前显示的那个。
 */
public class PayFragment extends DialogFragment {

    /**
     * Set in the constructor, so it refers to the last created instance, which may not be showing
     * yet.
     */
    private static PayFragment current;

    private PayPwdView.InputCallBack inputCallBack;
    private View.OnClickListener closeListener;
    private TextView close_tv;

    public PayFragment() {
        current = this;
    }

    /**
     * 关闭当前显示的弹窗（没有则不做什么）
     */
    public static void dismissDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state.
        if (current != null && current.getDialog() != null && current.getDialog().isShowing()) {
            current.dismissAllowingStateLoss();
        }
    }

    public void setPaySuccessCallBack(PayPwdView.InputCallBack callBack) {
        this.inputCallBack = callBack;
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        // When called after onCreateDialog, the listener is attached at once. When called before,
        // it is stored and picked up when the dialog is built.
        if (close_tv != null) {
            close_tv.setOnClickListener(listener);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        int pad = dp(16);
        LinearLayout root = new LinearLayout(requireActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        FrameLayout head = new FrameLayout(requireActivity());
        TextView title_tv = new TextView(requireActivity());
        title_tv.setText("请输入绑定码");
        title_tv.setTextSize(16);
        title_tv.setTextColor(Color.BLACK);
        head.addView(title_tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        close_tv = new TextView(requireActivity());
        close_tv.setText("关闭");
        close_tv.setTextSize(14);
        close_tv.setTextColor(Color.GRAY);
        // Without a custom listener, the close text just dismisses the dialog.
        close_tv.setOnClickListener(closeListener != null ? closeListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        head.addView(close_tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        PayPwdView pwdView = new PayPwdView(requireActivity());
        pwdView.setInputCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The listener is looked up at each finish, so one set after the dialog is built
                // still receives the input.
                if (inputCallBack != null) {
                    inputCallBack.onInputFinish(result);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        lp.topMargin = pad;
        root.addView(pwdView, lp);

        dialog.setContentView(root);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Asks for the soft keyboard when the window appears. Together with the focus request
            // below, this lets typing start at once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        pwdView.requestFocus();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }

    private int dp(int v) {
        // Converts dp to pixels for the current screen, and the cast truncates. For example, 16 dp
        // at a density of 2.0 gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
