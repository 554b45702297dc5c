package com.qq.e.ads.banner;

/** Stand-in for the GDT banner SDK (no ad network here): banner sizes. */
public enum ADSize {
	BANNER
}
