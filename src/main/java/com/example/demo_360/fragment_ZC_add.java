/*
 * A new-entry expense page: a PageFragment taking the arguments of instanse(1).
 */
package com.example.demo_360;

import com.example.sliding.activity.PageFragment;

/*
 * 类名:fragment_ZC_add
 * 新增记账的支出页：PageFragment的第1页
 */
public class fragment_ZC_add extends PageFragment {

	public fragment_ZC_add() {
		setArguments(instanse(1).getArguments());
	}
}
