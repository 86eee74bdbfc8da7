/*
 * Marker subclass whose type switches KOrderFg to the status-16 filter.
 */
package com.zenleria.andi_knight.fm;

public class KOrderFg1 extends KOrderFg {
}
