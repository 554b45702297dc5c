/*
 * Builds the main screen's pager of five pages: the frm_zhangdan_fragment home page, three
 * PageFragment pages made with arguments 0 to 2, and a frm_zhangdan_fragment_2 page. It keeps the
 * home page in a field so the hosting activity can reach it.
 */
package com.example.sliding.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.demo_360.MyFragmentPagerAdapter;
import com.example.demo_360.R;
import com.example.login.frm_zhangdan_fragment;
import com.example.login.frm_zhangdan_fragment_2;

import java.util.ArrayList;

/*
 * 类名:ViewPageFragment
 * 主界面的页卡：首页、记收入、记支出、记转账、功能菜单，打开时显示首页
 */
public class ViewPageFragment extends Fragment {

	// 页卡切换的监听者
	public interface MyPageChangeListener {
	}

	/**
	 * Replaced by a new instance each time onCreateView runs; SlidingActivity calls its QuitApp
	 * when back is pressed.
	 */
	frm_zhangdan_fragment home;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_page_fragment, container, false);
		ViewPager pager = (ViewPager) view.findViewById(R.id.hubPager);
		home = new frm_zhangdan_fragment();
		ArrayList<Fragment> pages = new ArrayList<Fragment>();
		pages.add(home);
		// The order of adding fixes each page's index: home is index 0 and the
		// frm_zhangdan_fragment_2 page is index 4.
		pages.add(PageFragment.instanse(0));
		pages.add(PageFragment.instanse(1));
		pages.add(PageFragment.instanse(2));
		pages.add(new frm_zhangdan_fragment_2());
		// 页卡放在Activity的FragmentManager中，PageFragment的startActivityForResult结果才能回来
		pager.setAdapter(new MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(), pages));
		// 每个页卡的视图在主界面存在期间一直保留（功能菜单每个视图只累加一次合计，首页每次显示时重算）
		pager.setOffscreenPageLimit(pages.size() - 1);
		return view;
	}
}
