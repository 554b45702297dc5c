package com.welsalor.test.multifragment.ui;

/**
 * Callback for handing an edited value back together with its pid.
 */
public interface ImplEditInfo {

	public void editInfo(int pid, String value);
}
