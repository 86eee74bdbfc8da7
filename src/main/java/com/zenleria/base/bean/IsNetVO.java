/*
 * Serializable holder for one network-connected flag, set through the constructor.
 */
package com.zenleria.base.bean;

import java.io.Serializable;

public class IsNetVO implements Serializable {

    public boolean isNet;

    public IsNetVO(boolean isNet) {
        this.isNet = isNet;

    }
}
