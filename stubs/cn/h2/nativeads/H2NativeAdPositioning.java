package cn.h2.nativeads;

/** Stand-in for the native-ad SDK (no ad network here): would say where ads go in a list. */
public class H2NativeAdPositioning {

	public static ClientPositioning clientPositioning() {
		return new ClientPositioning();
	}

	public static class ClientPositioning {

		public ClientPositioning addFixedPosition(int position) {
			return this;
		}

		public ClientPositioning enableRepeatingPositions(int interval) {
			return this;
		}
	}
}
