/*
 * Marker subclass whose type selects KOrderFg's status -2 filter.
 */
package com.zenleria.andi_knight.fm;

public class KOrderFg2 extends KOrderFg {
}
