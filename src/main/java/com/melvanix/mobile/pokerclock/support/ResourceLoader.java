package com.melvanix.mobile.pokerclock.support;

import java.io.InputStream;

import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.text.TextMetrics;

public final class ResourceLoader {

	public DeviceProfile config;
	
	/**
	 * A name without a leading '/' resolves relative to this class's package. A missing resource
	 * returns null.
	 */
	public final InputStream openResource(String fileName) {
		return getClass().getResourceAsStream(fileName);
	}
	
	/**
	 * i must index config.cellTypes. A side of 1 selects the bold font. An unknown type falls back
	 * to tinyFont.
	 */
	public final TextMetrics selectImage(int i, GameResources r) {
		CellInfo type = config.cellTypes[i];
		
		if(type.type == CellInfo.HUGE) {
			return type.side == 1 ? r.largeBoldFont : r.largeFont;
		} else if(type.type == CellInfo.NORMAL) {
			return type.side == 1 ? r.smallBoldFont : r.smallFont;
		} else if(type.type == CellInfo.TINY) {
			return type.side == 1 ? r.tinyBoldFont : r.tinyFont;
		}
		
		return r.tinyFont;
	}
	

	
	public ResourceLoader(DeviceProfile d) {
		config = d;
	}
}
