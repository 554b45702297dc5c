package cn.h2.nativeads;

/** Stand-in for the native-ad SDK (no ad network here): what an ad request would carry. */
public class RequestParameters {
}
