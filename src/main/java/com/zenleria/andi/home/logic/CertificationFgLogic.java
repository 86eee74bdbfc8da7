/*
 * Minimal logic for the certification fragment: the ILogic base with an initEvent override that
 * registers nothing.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.control.CertificationFgControl;
import com.zenleria.andi.home.fm.CertificationFg;
import com.zenleria.base.callback.ILogic;

public class CertificationFgLogic extends ILogic<CertificationFg, CertificationFgControl> {
    public CertificationFgLogic(CertificationFg layout, CertificationFgControl control) {
        super(layout, control);
    }


    @Override
    protected void initEvent() {
    }

}
