package cn.h2.nativeads;

/** Stand-in for the native-ad SDK (no ad network here): would render an ad into the bound row. */
public class H2NativeAdRenderer {

	public H2NativeAdRenderer(ViewBinderBuilder viewBinder) {
	}
}
