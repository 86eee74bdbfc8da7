/*
 * Serializable contract for items that supply a city name for display.
 */
package com.zenleria.base.bean;

import java.io.Serializable;

public interface CityInterface extends Serializable {

    long serialVersionUID = -3679417966470423292L;

    String getCityName();
}
