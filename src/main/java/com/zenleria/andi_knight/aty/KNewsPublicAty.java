/*
 * Reuses NewsPublicAty and changes only initView, which sets its own title and builds the
 * inherited list logic on the inherited control.
 */
package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.aty.NewsPublicAty;
import com.zenleria.andi.home.utils.InitTitle;

public class KNewsPublicAty extends NewsPublicAty {

    @Override
    public void initView() {
        new InitTitle(this).setTitle("消息中心");
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }
}
