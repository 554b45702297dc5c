package cn.h2.nativeads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

/**
 * Stand-in for the native-ad SDK's list adapter. There is no ad network here, so no ad ever arrives:
 * the adapter shows the original rows of the adapter it wraps, unchanged.
 */
public class H2AdAdapter extends BaseAdapter {
	private final Adapter original;

	public H2AdAdapter(Activity activity, Adapter original, H2NativeAdPositioning.ClientPositioning positioning) {
		this.original = original;
	}

	public void registerAdRenderer(H2NativeAdRenderer renderer) {
	}

	public void loadAds(String adUnitId, RequestParameters requestParameters) {
		Log.d("H2AdAdapter", "no ad network: no ads for " + adUnitId);
	}

	public void destroy() {
	}

	public int getCount() {
		return original.getCount();
	}

	public Object getItem(int position) {
		return original.getItem(position);
	}

	public long getItemId(int position) {
		return original.getItemId(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return original.getView(position, convertView, parent);
	}
}
