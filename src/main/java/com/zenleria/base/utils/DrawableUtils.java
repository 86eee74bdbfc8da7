/*
 * Creates GradientDrawable shapes in code: rectangles with rounded corners or ovals, each filled
 * with one solid colour or a gradient across a colour array.
 */
package com.zenleria.base.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
	private DrawableUtils() {
	    // Throwing here also blocks creation through reflection, so the class can only be used
	    // through its static methods.
	    throw new UnsupportedOperationException("Can not be instantiated.");  
	}
	 /**
	  * color is a packed ARGB int, and corner is a radius in pixels applied to all four corners.
	  */
	 public static GradientDrawable createRectangleDrawable(int color, float corner) {  
	        GradientDrawable drawable = new GradientDrawable();  
	        drawable.setShape(GradientDrawable.RECTANGLE);  
	        drawable.setCornerRadius(corner);  
	        drawable.setColor(color);  
	        return drawable;  
	    }  

	    public static GradientDrawable createRectangleDrawable(int colors[],  
	            float corner) {  
	        GradientDrawable drawable = new GradientDrawable();  
	        drawable.setShape(GradientDrawable.RECTANGLE);  
	        drawable.setCornerRadius(corner);  
	        // The colours are spread evenly along the drawable's default top-to-bottom
	        // orientation.
	        drawable.setColors(colors);  
	        return drawable;  
	    }  

	    public static GradientDrawable createOvalDrawable(int color) {  
	        GradientDrawable drawable = new GradientDrawable();  
	        drawable.setShape(GradientDrawable.OVAL);  
	        drawable.setColor(color);  
	        return drawable;  
	    }  

	    public static GradientDrawable createOvalDrawable(int[] colors) {  
	        GradientDrawable drawable = new GradientDrawable();  
	        drawable.setShape(GradientDrawable.OVAL);  
	        drawable.setColors(colors);  
	        return drawable;  
	    }  
}
