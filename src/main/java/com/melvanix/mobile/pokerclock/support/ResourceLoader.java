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
	 * i must index config.fonts. A style of 1 selects the bold font. An unknown size falls back
	 * to tinyFont.
	 */
	public final TextMetrics selectFont(int i, GameResources r) {
		FontSpec font = config.fonts[i];
		
		if(font.size == FontSpec.HUGE) {
			return font.style == 1 ? r.largeBoldFont : r.largeFont;
		} else if(font.size == FontSpec.NORMAL) {
			return font.style == 1 ? r.smallBoldFont : r.smallFont;
		} else if(font.size == FontSpec.TINY) {
			return font.style == 1 ? r.tinyBoldFont : r.tinyFont;
		}
		
		return r.tinyFont;
	}
	

	
	public ResourceLoader(DeviceProfile d) {
		config = d;
	}
}
