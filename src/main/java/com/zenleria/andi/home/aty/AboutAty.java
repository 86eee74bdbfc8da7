/*
 * About screen: sets its title and shows the installed version name in version_tv.
 */
package com.zenleria.andi.home.aty;

import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.ConstantUtils;

/**
 * 关于我们: shows the installed version. Opened from the settings row cache_ll.
 */
public class AboutAty extends BaseActivity {

    @Override
    public int getLayoutId() {
        // This layout must contain version_tv, which initData looks up.
        return R.layout.aty_about;
    }

    @Override
    public void initView() {
        new InitTitle<AboutAty>(this).setTitle("关于我们");
    }

    @Override
    public void initData() {
        TextView version_tv = (TextView) findViewById(R.id.version_tv);
        // The version name is read at runtime, so the label always matches the installed build.
        version_tv.setText("当前版本：V" + ConstantUtils.getVerName(this));
    }
}
