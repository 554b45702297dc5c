/*
 * The transfer page of an entry editor, built as PageFragment page 2. Other code fills the static
 * C_ fields with one entry, shared by every instance; onCreateView shows it through showEntry and
 * then clears each field, so the next page built shows an empty form.
 */
package com.example.demo_360;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.sliding.activity.PageFragment;

/*
 * 类名:fragment_ZZ
 * 修改记账的转账页：PageFragment的第2页，显示MainActivity交来的那笔账；没有交来的账时是新增记账页
 */
public class fragment_ZZ extends PageFragment {
	// MainActivity交来的账，页面建立时取用后清空
	public static String num1, textMoney1, C_id, C_pNodeID0, C_NodeID0, C_NodeText0, C_SortID0, C_LiuRuJinE,
			C_pNodeID1, C_NodeID1, C_NodeText1, C_SortID1, C_userid, C_XiangMu, C_DiDian, C_bianDongRiQi, C_beiZhu, C_bdSJC;

	public fragment_ZZ() {
		// Takes the arguments instanse(2) builds, so the no-argument constructor still yields page
		// 2.
		setArguments(instanse(2).getArguments());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// C_bdSJC alone decides whether an entry was handed over.
		if (C_bdSJC != null) {
			showEntry(textMoney1, C_pNodeID0, C_NodeID0, C_NodeText0, C_SortID0, C_pNodeID1, C_NodeID1, C_NodeText1,
					C_SortID1, C_userid, C_XiangMu, C_DiDian, C_bianDongRiQi, C_beiZhu, C_bdSJC);
			// Cleared after use; num1, C_id and C_LiuRuJinE go too, though showEntry does not take
			// them.
			num1 = null;
			textMoney1 = null;
			C_id = null;
			C_pNodeID0 = null;
			C_NodeID0 = null;
			C_NodeText0 = null;
			C_SortID0 = null;
			C_LiuRuJinE = null;
			C_pNodeID1 = null;
			C_NodeID1 = null;
			C_NodeText1 = null;
			C_SortID1 = null;
			C_userid = null;
			C_XiangMu = null;
			C_DiDian = null;
			C_bianDongRiQi = null;
			C_beiZhu = null;
			C_bdSJC = null;
		}
		return view;
	}
}
