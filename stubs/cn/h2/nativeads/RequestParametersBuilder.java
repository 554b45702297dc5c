package cn.h2.nativeads;

import android.location.Location;

/** Stand-in for the native-ad SDK (no ad network here): builds RequestParameters. */
public class RequestParametersBuilder {

	public RequestParametersBuilder location(Location location) {
		return this;
	}

	public RequestParameters build() {
		return new RequestParameters();
	}
}
