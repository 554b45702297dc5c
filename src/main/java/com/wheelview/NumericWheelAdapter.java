package com.wheelview;

/**
 * The numbers min to max as the items of a {@link WheelView}, item 0 being min.
 */
public class NumericWheelAdapter {

	private int min;
	private int max;
	private String format;

	public NumericWheelAdapter(int min, int max) {
		this(min, max, null);
	}

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	int getItemsCount() {
		return max - min + 1;
	}

	String getItem(int index) {
		return format == null ? Integer.toString(min + index) : String.format(format, min + index);
	}
}
