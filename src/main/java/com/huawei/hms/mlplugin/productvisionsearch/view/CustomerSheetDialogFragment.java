/*
 * Shows a child fragment inside a bottom-sheet dialog that fills the screen height, has no
 * background dim, and carries a drag line, a close button and an error panel. onCreateDialog
 * builds the CustomerSheetDialog, and onCreateView inflates the layout and adds childFragment to
 * it. After layout, onStart sets the peek height and installs a behaviour callback. That callback
 * records the sheet state, swaps the drag-line icon, dismisses and reports when the sheet is
 * hidden, and keeps the dialog's sheetTopY equal to the sheet's current top edge. While the sheet
 * is shown, the activity window uses a translucent status bar instead of a translucent navigation
 * bar, and the swap is undone on dismiss only after dismissAndRestore(true).
 */
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.huawei.hms.mlplugin.productvisionsearch.R;
import com.huawei.hms.mlplugin.productvisionsearch.util.ScreenUtil;
import com.huawei.hms.mlplugin.productvisionsearch.util.LogUtil2;

import java.util.Objects;

public class CustomerSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Must be set before the view is created, because onCreateView adds it to the sheet's
     * container in a child transaction.
     */
    public Fragment childFragment;

    private View rootView;

    private CustomerSheetDialog sheetDialog;

    private int sheetHeight;

    /**
     * Public, so a caller can set it before the sheet starts; a value equal to STATE_HIDDEN makes
     * onStart use the small fixed peek height instead of half the sheet.
     */
    public int sheetState = 0;

    private View dragLine;

    private ImageView closeButton;

    private RelativeLayout errorLayout;

    /**
     * May be null; every use checks it first.
     */
    public CustomerSheetCallback callback;

    private FragmentManager childFragmentManager;

    private FragmentTransaction fragmentTransaction;

    private BottomSheetBehavior sheetBehavior;

    private BottomSheetBehavior.BottomSheetCallback sheetCallback;

    /**
     * Handed back through onSheetHidden; it stays null when the no-argument constructor is used.
     */
    private String tag;

    /**
     * Kept so that a setErrorVisible call made before the view exists is applied when onCreateView
     * runs.
     */
    private boolean errorVisible = false;

    private boolean restoreFlagsOnDismiss = false;

    /**
     * For the fragment manager, which rebuilds a shown sheet after a rotation or a restore.
     */
    public CustomerSheetDialogFragment() {
    }

    public CustomerSheetDialogFragment(String tag) {
        this.tag = tag;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.ml_pvs_dialog_bottom_sheet, null);
        dragLine = rootView.findViewById(R.id.ml_pvs_v_line);
        closeButton = rootView.findViewById(R.id.ml_pvs_close);
        errorLayout = rootView.findViewById(R.id.ml_pvs_rl_error);
        // Applies any visibility requested before the view existed.
        errorLayout.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
        childFragmentManager = getChildFragmentManager();
        fragmentTransaction = childFragmentManager.beginTransaction();
        // commit schedules the add rather than running it immediately, so the child appears after
        // this method returns.
        fragmentTransaction.add(R.id.dialog_fragment, childFragment);
        fragmentTransaction.commit();
        closeButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCloseClicked();
            }
        });

        // Stays in force until onDismiss, which reverses it only when restoreFlagsOnDismiss is
        // set.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireNonNull throws if the fragment is not attached to an activity; a dim amount of
        // zero leaves the activity behind fully visible.
        sheetDialog = new CustomerSheetDialog(Objects.requireNonNull(getActivity()));
        sheetDialog.activity = getActivity();
        Objects.requireNonNull(sheetDialog.getWindow()).setDimAmount(0.0f);
        return sheetDialog;
    }

    @Override
    public void onStart() {
        // Each start clears any earlier restore request, so only a dismissAndRestore(true) made
        // after this start restores the window flags.
        restoreFlagsOnDismiss = false;
        super.onStart();
        if (sheetDialog == null) {
            return;
        }
        View bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // Lets the sheet container grow to the full parent height, so half of it is half the
        // screen.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        View view = getView();
        // Java checks assert only when assertions are enabled, so a null view would otherwise fail
        // at view.post.
        assert view != null;
        // The sheet height is only known after layout
        view.post(() -> {
            // The parent is the sheet container; its CoordinatorLayout params carry the
            // BottomSheetBehavior.
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            sheetBehavior = (BottomSheetBehavior) params.getBehavior();
            sheetHeight = view.getHeight();

            int peekHeight;
            // A 2000 px sheet peeks at 1000 px unless the stored state is STATE_HIDDEN, in which
            // case it peeks at the fixed dp height.
            if (sheetState == BottomSheetBehavior.STATE_HIDDEN) {
                peekHeight = ScreenUtil.dpToPx(107.0F);
            } else {
                peekHeight = sheetHeight / 2;
            }
            sheetBehavior.setPeekHeight(peekHeight);
            if (sheetDialog == null) {
                return;
            }
            // Top edge of the peeking sheet plus a fixed dp offset; for a 2000 px view peeking at
            // 1000 px this is 1000 px plus that offset.
            sheetDialog.sheetTopY = view.getHeight() - peekHeight + ScreenUtil.dpToPx(47.0F);
            sheetDialog.setCanceledOnTouchOutside(false);
            // Alpha 00 makes the container fully transparent.
            parent.setBackgroundColor(Color.parseColor("#00FAFFED"));
            sheetBehavior.setFitToContents(true);

            // onStart can run again; removing the old callback keeps callbacks from piling up.
            if (sheetCallback != null) {
                sheetBehavior.removeBottomSheetCallback(sheetCallback);
            }
            sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    LogUtil2.info("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_CustomerSheetDialogFragment",
                            "onStateChanged--" + newState);
                    sheetState = newState;
                    // After the first state change the peek height goes back to half the sheet,
                    // even if it started at the small fixed height.
                    sheetBehavior.setPeekHeight(sheetHeight / 2);

                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // Dismisses first, then reports the hidden sheet with this fragment's tag.
                        dismiss();
                        if (callback != null) {
                            callback.onSheetHidden(tag);
                        }
                    }

                    dragLine.setBackgroundResource(newState == BottomSheetBehavior.STATE_EXPANDED ? R.drawable.ml_pvs_icon_down : R.drawable.ml_pvs_icon_line);
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    if (sheetDialog == null) {
                        return;
                    }
                    // Keeps sheetTopY following the sheet's top edge while it is dragged.
                    sheetDialog.sheetTopY = bottomSheet.getTop() + rootView.getTop() + ScreenUtil.dpToPx(47.0F);
                }
            };
            sheetBehavior.addBottomSheetCallback(sheetCallback);
        });
    }

    public interface CustomerSheetCallback {
        void onCloseClicked();

        void onSheetHidden(String tag);
    }

    /**
     * Safe to call before or after the view exists; the value is stored either way.
     */
    public final void setErrorVisible(boolean visible) {
        errorVisible = visible;
        if (errorLayout != null) {
            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void dismissAndRestore(boolean restore) {
        restoreFlagsOnDismiss = restore;
        // Allowing state loss lets this run even after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (restoreFlagsOnDismiss) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
    }
}
