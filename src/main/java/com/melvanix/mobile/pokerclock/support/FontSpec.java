package com.melvanix.mobile.pokerclock.support;

/**
 * size is TINY, NORMAL or HUGE, and style 1 selects the bold variant in ResourceLoader.selectFont.
 */
public final class FontSpec {
	public static final int TINY = 8;
	public static final int NORMAL = 0;
	public static final int HUGE = 16;
	
	public int size;
	public int style;
}
