/*
 * Styles the registration screen, turns its agreement notice into links, and builds a terms dialog
 * that asks the user to accept the privacy terms. The constructor sets the title bar and status
 * bar. initEvent makes two bracketed titles in the notice line into orange, non-underlined links
 * that open WebAty with a url and title bundle. dialog_terms_service loads the privacy page in a
 * WebView and shows the dialog one second later. Its confirm button depends on a tick box held in
 * bool, and its back arrow closes both the dialog and the activity.
 */
package com.zenleria.andi.home.logic;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.aty.WebAty;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.status.Utils;

public class RegisterLogic extends ILogic<RegisterAty,RegisterControl> {

    /**
     * Holds the terms dialog in use; dialog_terms_service dismisses it if it is showing before
     * replacing it.
     */
    DialogUtils utils;
    /**
     * Holds the tick state of the agreement box in the current terms dialog. Each build of the
     * dialog resets it to false, and only that dialog's listeners read it.
     */
    Boolean bool;
    public RegisterLogic(RegisterAty layout, RegisterControl control) {
        super(layout, control);

        new InitTitle<RegisterAty>(layout).setBackgroundWhile();

        Utils.setStatusBar(this.layout,true,false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // The span offsets below index into this exact 30-character string: index 8 is the first 《
        // and index 19 is 和. So [8,19) covers 《安的软件许可及服务》 and [20,30) covers 《安的隐私保护条例》, and
        // editing the text means recomputing them.
        SpannableStringBuilder builder = new SpannableStringBuilder("勾选即表示您同意《安的软件许可及服务》和《安的隐私保护条例》");

        // Each range gets its own span object, because setting an already attached span on a
        // Spannable moves it instead of adding a second range.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#ff6900"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff6900"));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the default link underline and keeps the rest of the link styling.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {

                // The bundle given to WebAty carries the page address under "url" and its heading
                // under "title".
                Bundle bundle=new Bundle();
                bundle.putString("url","http://www.company.example/others/agreement/软件许可及服务.html");
                bundle.putString("title","软件许可及服务");
                layout.goIntent(WebAty.class,bundle);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("url","http://www.company.example/others/agreement/隐私保护条例.html");
                bundle.putString("title","安的隐私保护条例");
                layout.goIntent(WebAty.class,bundle);
            }
        };

        builder.setSpan(clickableSpan1,8,19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2,20,30,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan1, 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan2, 20, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the TextView to the ClickableSpan onClick handlers;
        // without it the links are drawn but never react.
        control.instructions_tv.setMovementMethod(LinkMovementMethod.getInstance());
        control.instructions_tv.setText(builder);


    }

    @Override
    protected void initData() {

    }


    public void dialog_terms_service(){

        // Closes any dialog an earlier call left showing before a new one is built.
        if (utils != null && utils.isShowing()){
            utils.dismiss();
        }
        // Each new dialog starts with the agreement unticked, so the confirm button refuses until
        // the row is tapped.
        bool = false;

        View rootView = layout.getLayoutInflater().inflate(R.layout.dialog_terms_service, null);
        utils = new DialogUtils(layout, rootView, true);
        rootView.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Backing out of the terms closes the whole registration screen, not just the
                // dialog.
                utils.dismiss();
                layout.finish();
            }
        });
        /**
         * 隐私保护condition
         */
        WebView webView = (WebView) rootView.findViewById(R.id.webview1);
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        //设置不加载网络图片
        webSettings.setBlockNetworkImage(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows the bar and sets its progress, so it
                // reappears when a new load starts.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient(){});
        layout.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JavaScript is switched off here, after the earlier enable, so the page loads
                // with it off.
                webView.getSettings().setJavaScriptEnabled(false);
                webView.loadUrl("http://www.company.example/others/agreement/隐私保护条例.html");
                // This Handler is created on the UI thread, so the dialog appears there one second
                // after loading starts. The isShowing check stops a second show if the dialog is
                // already up.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!utils.isShowing()){
                            utils.show();
                        }
                    }
                }, 1000);
            }
        });

        LinearLayout xieyi_ll = (LinearLayout) rootView.findViewById(R.id.xieyi_ll);
        Button xieyi_bt = (Button) rootView.findViewById(R.id.xieyi_bt);
        TextView xieyi_tv = (TextView) rootView.findViewById(R.id.xieyi_tv);
        xieyi_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap on the row flips bool. A ticked box gives the button and tick the blue
                // look, and an unticked one gives them the grey and white look.
                bool=!bool;
                if (bool) {
                    xieyi_bt.setBackgroundResource(R.drawable.blue_fillet_5r_bg1);
                    xieyi_tv.setBackgroundResource(R.drawable.blue_circle_bg);
                } else {
                    xieyi_bt.setBackgroundResource(R.drawable.hui_fillet_5r_bg1);
                    xieyi_tv.setBackgroundResource(R.drawable.white_radius);
                }
            }
        });
        xieyi_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without the tick the user gets a toast and the dialog stays open; with the tick
                // the dialog closes and the screen remains.
                if (!bool) {
                    ((RegisterAty) layout).showToast("请未同意服务协议，暂不能进行操作");
                    return;
                }

                    utils.dismiss();
            }
        });


    }
}
