/*
 * Ties KDeliveryFg and KDeliveryControl to ILogic and overrides nothing, so all behaviour comes
 * from ILogic.
 */
package com.zenleria.andi_knight.logic;

import com.zenleria.andi_knight.control.KDeliveryControl;
import com.zenleria.andi_knight.fm.KDeliveryFg;
import com.zenleria.base.callback.ILogic;

public class KDeliveryLogic extends ILogic<KDeliveryFg , KDeliveryControl> {

    public KDeliveryLogic(KDeliveryFg layout, KDeliveryControl control) {
        super(layout, control);
    }
}
