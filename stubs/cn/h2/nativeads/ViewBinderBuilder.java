package cn.h2.nativeads;

/** Stand-in for the native-ad SDK (no ad network here): would tell which views of an ad row show which part of an ad. */
public class ViewBinderBuilder {

	public ViewBinderBuilder(int layoutId) {
	}

	public ViewBinderBuilder titleId(int id) {
		return this;
	}

	public ViewBinderBuilder textId(int id) {
		return this;
	}

	public ViewBinderBuilder mainImageId(int id) {
		return this;
	}

	public ViewBinderBuilder iconImageId(int id) {
		return this;
	}

	public ViewBinderBuilder callToActionId(int id) {
		return this;
	}

	public ViewBinderBuilder build() {
		return this;
	}
}
