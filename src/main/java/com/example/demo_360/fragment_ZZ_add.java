/*
 * A new-entry transfer page: a PageFragment taking the arguments of instanse(2).
 */
package com.example.demo_360;

import com.example.sliding.activity.PageFragment;

/*
 * 类名:fragment_ZZ_add
 * 新增记账的转账页：PageFragment的第2页
 */
public class fragment_ZZ_add extends PageFragment {

	public fragment_ZZ_add() {
		setArguments(instanse(2).getArguments());
	}
}
