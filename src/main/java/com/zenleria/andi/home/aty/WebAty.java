/*
 * Shows a web page whose title and url come from the starting intent's extras, with a progress bar
 * that follows loading. initView finds the views and reads the title, and initData configures the
 * WebView and loads the url.
 */
package com.zenleria.andi.home.aty;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

/**
 * 协议
 */
public class WebAty extends BaseActivity {
    private WebView webView;
    private ProgressBar pg1;

    @Override
    public void initView() {

        webView = (WebView) findViewById(R.id.webview1);
        pg1 = (ProgressBar) findViewById(R.id.progressBar1);

        // getExtras() must be non-null, so starting this screen without extras fails here.
        String title = getIntent().getExtras().getString("title");
        new InitTitle(this).setTitle(title);
    }

    @Override
    public void initData() {
        final String web_url = getIntent().getExtras().getString("url");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setBuiltInZoomControls(false); // 不显示放大缩小
        // Images from the network are not fetched, so remote images stay blank.
        webSettings.setBlockNetworkImage(true); // 不加载网络图片
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    pg1.setVisibility(View.GONE);// 加载完网页进度条消失
                } else {
                    pg1.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
                    pg1.setProgress(progress);// 设置进度值
                }
            }
        });

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JavaScript is switched off again just before loading, so the page runs without
                // scripts despite the earlier setting.
                webView.getSettings().setJavaScriptEnabled(false);
                webView.loadUrl(web_url);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_rules;
    }
}
