package com.melvanix.mobile.pokerclock.support;

/**
 * type is TINY, NORMAL or HUGE, and side 1 selects the bold variant in ResourceLoader.selectImage.
 */
public final class CellInfo {
	public static final int TINY = 8;
	public static final int NORMAL = 0;
	public static final int HUGE = 16;
	
	public int type;
	public int side;
}
