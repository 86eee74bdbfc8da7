/*
 * Slides the query panel chaxunLl between a screen position passed in the intent extra "y" and its
 * laid-out place. initEvent waits for the first global layout, since the panel's on-screen
 * location is not known before then, and runs inAnimation once. outAnimation plays the reverse and
 * then finishes the activity without a transition animation.
 */
package com.zenleria.andi_knight.logic;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.control.InquireControl;
import com.zenleria.base.callback.ILogic;

public class InquireAnimaLogic extends ILogic<InquireAty, InquireControl> {


    public InquireAnimaLogic(InquireAty layout, InquireControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        control.chaxunLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not replay the
                // entry animation.
                control.chaxunLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                inAnimation();
            }
        });
    }

    public void outAnimation() {

        // The offset m is the distance from the panel's current screen top to the intent's y. For
        // y = 600 and a panel top at 200, m is 400. A missing extra gives y = 0.
        float y = layout.getIntent().getIntExtra("y", 0);
        int[] location = new int[2];
        control.chaxunLl.getLocationOnScreen(location);
        final float m = y - location[1];

        // With a panel Y of 0 and m = 400, setY moves it to 400 and va then runs from 0 to 400, so
        // the panel travels back down to the intent's y.
        control.chaxunLl.setY(control.chaxunLl.getY() + m);

        ValueAnimator va = ValueAnimator.ofFloat(0, control.chaxunLl.getY());

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                control.chaxunLl.setY((float) animation.getAnimatedValue());
            }
        });

        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout.finish();
                layout.overridePendingTransition(0,0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ValueAnimator animator1 = ValueAnimator.ofFloat(0.8f, 1f);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });

        ValueAnimator animator2 = ValueAnimator.ofFloat(1f, 0f);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });

        animator2.setDuration(500);
        va.setDuration(500);
        animator1.setDuration(500);

        animator2.start();
        va.start();
        animator1.start();
    }

    private void inAnimation() {

        // Same offset as outAnimation: y = 600 with a screen top of 200 gives m = 400.
        float y = layout.getIntent().getIntExtra("y", 0);

        int[] location = new int[2];
        control.chaxunLl.getLocationOnScreen(location);
        final float m = y - location[1];

        // The panel first jumps down by m so it appears at the intent's y. va then runs from that
        // Y back to 0; from an initial Y of 0 it animates 400 to 0.
        control.chaxunLl.setY(control.chaxunLl.getY() + m);
        ValueAnimator va = ValueAnimator.ofFloat(control.chaxunLl.getY(), 0);

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                control.chaxunLl.setY((float) animation.getAnimatedValue());
            }
        });

        ValueAnimator animator1 = ValueAnimator.ofFloat(1f, 0.8f);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });

        ValueAnimator animator2 = ValueAnimator.ofFloat(0f, 1);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });

        // All three animators share the 500 ms duration and start together.
        animator2.setDuration(500);
        va.setDuration(500);
        animator1.setDuration(500);

        animator2.start();
        va.start();
        animator1.start();
    }
}
