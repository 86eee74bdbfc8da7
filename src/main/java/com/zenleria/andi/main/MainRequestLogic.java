package com.zenleria.andi.main;

import com.zenleria.andi.home.bean.VersionControlBean;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;

/**
 * Requests of the main screen.
 */
public class MainRequestLogic extends ILogic<MainActivity, MainControl> {

    public MainRequestLogic(MainActivity layout, MainControl control) {
        super(layout, control);
    }

    /**
     * 版本检测: asks for the newest app version; MainActivity.VersionControlRequest compares it
     * with the installed one and opens the update dialog when it is newer.
     */
    public void versionControl() {
        RequestTTypeUtils.post(layout, UrlUtils.PUBLIC_LAST_APP_VERSIONS, VersionControlBean.class, layout.new VersionControlRequest(), false);
    }
}
