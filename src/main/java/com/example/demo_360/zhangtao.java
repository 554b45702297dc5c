/*
 * Holds app-wide values as the Application object: user name and password, the book password, and
 * the current book id. The book id is static, so every instance and other classes share it;
 * onCreate sets it to 账本1, and BilldbHelper reads it through getzhangbenId.
 */
package com.example.demo_360;

import android.app.Application;
import android.widget.TextView;

/*
 *
 * 类名:zhangtao
 * 全局变量存储
 *
 */
public class zhangtao extends Application {

	private String Yonghu;
	private String YonghuMima;
    private static String zhangbenId;
    private String ZTpassWord;

	// Debug
	public TextView mTv;
	private String mData;

	public zhangtao(String yonghu,String zhangbenId,String ZtpassWord,String yonghuMima ) {
		setYonghu(yonghu);
		setYonghuMima(yonghuMima);
		// Writes the shared static id, so constructing any zhangtao with an id changes the current
		// book for the whole process.
		this.zhangbenId=zhangbenId;
		ZTpassWord=ZtpassWord;
	}
	public void onCreate() {
		super.onCreate();
		setzhangbenId("账本1");
	}
	public zhangtao(String zhangbenId, String ZTpassWord) {
		super();
		this.zhangbenId = zhangbenId;
		this.ZTpassWord = ZTpassWord;
	}
	public static void setzhangbenId(String zhangbenid){
		zhangbenId=zhangbenid;
	}
	public static String getzhangbenId() {
		return zhangbenId;
	}
	public String getZTpassWord() {
		return ZTpassWord;
	}
	public void setZTpassWord(String zTpassWord) {
		this.ZTpassWord = zTpassWord;
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public zhangtao() {
	}

	public String getYonghu() {
		return Yonghu;
	}

	public void setYonghu(String yonghu) {
		Yonghu = yonghu;
	}

	public String getYonghuMima() {
		return YonghuMima;
	}

	public void setYonghuMima(String yonghuMima) {
		YonghuMima = yonghuMima;
	}
	
	//把调试信息显示到mTv(用于debug)
	public void logMsg(String str) {
		try
		{
			// Keeps the last message and shows it only when mTv has been set.
			mData = str;
			if (mTv != null)
				mTv.setText(mData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
