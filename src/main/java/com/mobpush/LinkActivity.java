package com.mobpush;

import android.app.Activity;
import android.content.Intent;

/**
 * 推送链接落地页的基类：子类在 dealPushResponse 里解析推送 Intent 并跳到目标页面。
 */
public abstract class LinkActivity extends Activity {

    /**
     * 处理推送打开的 Intent
     */
    public abstract void dealPushResponse(Activity context, Intent intent);
}
