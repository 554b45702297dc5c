package cn.h2.mobileads;

/** Stand-in for the splash-ad SDK (no ad network here): the reason a load gives no ad. */
public enum H2ErrorCode {
	NO_FILL
}
