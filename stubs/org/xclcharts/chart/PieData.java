package org.xclcharts.chart;

/**
 * Stand-in for XCL-Charts' PieData, the data class of one pie slice (XCL-Charts is a chart renderer that
 * no registry serves). It holds what the app's own com.dornelia.PieChart01View draws: key, label, share
 * in percent and colour.
 */
public class PieData {
	private String key;
	private String label;
	private double percent;
	private int color;

	public PieData(String key, String label, double percent, int color) {
		this.key = key;
		this.label = label;
		this.percent = percent;
		this.color = color;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public double getPercentage() {
		return percent;
	}

	public int getSliceColor() {
		return color;
	}
}
