/*
 * Builds preconfigured dialogs. Each constructor inflates or takes a content view, then sets the
 * window's width, gravity and sometimes an enter/exit animation through its LayoutParams, and
 * turns off cancelling with the back key. Two constructors set up a loading indicator by storing
 * an ImageView and a RotateAnimation, which show() starts just before the dialog appears. Three
 * others build confirm dialogs whose cancel button only dismisses and whose OK button dismisses
 * and then calls the Iok callback.
 */
package com.zenleria.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.base.widget.MyTextView;

import java.util.Objects;

public class DialogUtils extends Dialog {
    /**
     * Spinner image from a loading layout; it stays null in the other constructors, so show() does
     * no animation for them.
     */
    ImageView imageView;
    /**
     * Set together with imageView; when both exist, show() rotates the image instead of starting a
     * frame animation.
     */
    RotateAnimation mRotateAnimation;

    /**
     * With fromBottom the view spans the full width, sits at the bottom, uses the bottom menu
     * animation and has outside-touch cancelling switched on; otherwise it wraps its content, is
     * centred and has outside-touch cancelling switched off.
     */
    public DialogUtils(Context context, View view, boolean fromBottom) {
        super(context, R.style.DialogTheme);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (fromBottom) {
            window.setWindowAnimations(R.style.anim_menu_bottom);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            setCanceledOnTouchOutside(true);
        } else {
            lp.gravity = Gravity.CENTER;
            setCanceledOnTouchOutside(false);
        }
        setCancelable(false);
        window.setAttributes(lp);
    }

    /**
     * Loading dialog that keeps the message view as the layout defines it, by passing a callback
     * that does nothing.
     */
    public DialogUtils(Context context) {
        this(context, new IMessage() {
            @Override
            public void onMessage(View view) {

            }
        });
    }

    /**
     * Loading dialog on the translucent theme. The callback gets the layout's message view before
     * the content is set, so the caller can fill in text; a null callback skips this step.
     */
    public DialogUtils(Context context, IMessage message) {
        super(context, R.style.Translucent_DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.network_dialog_layout, null);
        imageView = (ImageView) view.findViewById(R.id.loadingImageView);

        if (message != null)
            message.onMessage(view.findViewById(com.base.R.id.message));

        // One full turn about the image's own centre (pivot at 0.5 of width and height) every 1000
        // ms, repeated without end; the linear interpolator keeps the speed even, so the loop
        // shows no easing at each turn.
        mRotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setInterpolator(new LinearInterpolator());

        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
        window.setAttributes(lp);
        setCancelable(false);
    }

    /**
     * Takes the full screen width and height, anchored at the bottom, with the bottom menu
     * animation.
     */
    public DialogUtils(Context context, View view) {
        super(context, R.style.DialogTheme);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.anim_menu_bottom);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        window.setAttributes(lp);
    }

    /**
     * Full-width dialog placed by the caller's Gravity flags, for example Gravity.TOP, with
     * outside-touch cancelling off.
     */
    public DialogUtils(Context context, View view, int gravity) {
        super(context, R.style.DialogTheme);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = gravity;
        setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        setCancelable(false);
    }

    /**
     * Confirm dialog with no title view: the given text goes into the message view after
     * HtmlTagHandler processes it.
     */
    public DialogUtils(Context context, String title, Iok callback) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loginout_layout, null);
        setContentView(view);
        Window window = getWindow();
        TextView message_tv = (TextView) view.findViewById(R.id.message_tv);
        new HtmlTagHandler().setText(message_tv, title);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setAttributes(lp);
        view.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.this.dismiss();
            }
        });
        view.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the dialog is already closed when onOk runs; a
                // null callback fails only here, on the click.
                DialogUtils.this.dismiss();
                callback.onOk();
            }
        });
    }

    /**
     * Loading dialog with the bluetooth layout on the standard dialog theme, with outside-touch
     * cancelling off; the rest of the set-up matches the (Context, IMessage) constructor.
     */
    public DialogUtils(Context context, IMessage message, Objects objects) {
        super(context, R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_bluetooth, null);
        imageView = view.findViewById(R.id.loadingImageView);

        if (message != null)
            message.onMessage(view.findViewById(com.base.R.id.message));

        mRotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setInterpolator(new LinearInterpolator());

        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        setCancelable(false);
    }

    /**
     * Confirm dialog with an icon: imgRes is a drawable resource id shown in title_iv, the text is
     * set plainly on a MyTextView, and the buttons behave as in the (String, Iok) constructor.
     */
    public DialogUtils(Context context, int imgRes, String title, Iok callback) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_icon_layout, null);
        setContentView(view);
        Window window = getWindow();
        ImageView title_tv = (ImageView) view.findViewById(R.id.title_iv);
        title_tv.setImageResource(imgRes);
        MyTextView message_tv = (MyTextView) view.findViewById(R.id.message_tv);
        message_tv.setText(title);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setAttributes(lp);
        view.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.this.dismiss();
            }
        });
        view.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.this.dismiss();
                callback.onOk();
            }
        });
    }

    /**
     * Confirm dialog with a plain title and a message that HtmlParser turns into styled text using
     * CustomerTagHandler.
     */
    public DialogUtils(Context context, String title, String message, Iok callback) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_layout, null);
        setContentView(view);
        Window window = getWindow();
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        TextView message_tv = (TextView) view.findViewById(R.id.message_tv);
        message_tv.setText(HtmlParser.buildSpannedText(message,
                new CustomerTagHandler()));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setAttributes(lp);
        view.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.this.dismiss();
            }
        });
        view.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.this.dismiss();
                callback.onOk();
            }
        });
    }

    @Override
    public void show() {
        // The spinner starts before super.show(), so it is already running when the dialog first
        // draws. Without a RotateAnimation, the image background must be an AnimationDrawable, or
        // the cast throws ClassCastException.
        if (imageView != null && mRotateAnimation != null) {
            imageView.setAnimation(mRotateAnimation);
            mRotateAnimation.start();
        } else if (imageView != null)
            ((AnimationDrawable) imageView.getBackground()).start();

        super.show();
    }

    /**
     * Gives the caller the message view of a loading layout to customise before the dialog is
     * shown.
     */
    public interface IMessage {
        void onMessage(View view);
    }

    public interface IString {
        void onString(String text);
    }

    public interface IObject<T> {
        void onObject(T o);
    }

    /**
     * Runs after the OK button has dismissed a confirm dialog.
     */
    public interface Iok {
        void onOk();
    }
}
