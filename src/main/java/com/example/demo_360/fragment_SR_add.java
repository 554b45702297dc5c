/*
 * A new-entry income page: a PageFragment taking the arguments of instanse(0).
 */
package com.example.demo_360;

import com.example.sliding.activity.PageFragment;

/*
 * 类名:fragment_SR_add
 * 新增记账的收入页：PageFragment的第0页
 */
public class fragment_SR_add extends PageFragment {

	public fragment_SR_add() {
		setArguments(instanse(0).getArguments());
	}
}
