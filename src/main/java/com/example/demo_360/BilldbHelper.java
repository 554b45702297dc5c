/*
 * Opens the SQLite database holding the category tree, account movements, books and accounts, and
 * wraps each query or write the app needs in one method. Tree rows are scoped by userid, the book
 * name; each SortID extends its parent's code by three digits, as 1 to 1001 to 1001002, so prefix
 * matches select subtrees and text order lists parents before children. del_Tree and the two
 * category queries read the current book from zhangtao's static id. One db handle, opened in the
 * constructor, serves every method.
 */
package com.example.demo_360;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 *
 * 类名:BilldbHelper
 * 数据库cola.db：账户类别树Tree、账户变动zhanghubiandong、账套zhangtao、账户zhanghu
 *
 */
public class BilldbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "cola.db";
	private static final String FIRST_BOOK = "账本1";

	/**
	 * Opened in the constructor; every method below runs on this handle.
	 */
	public SQLiteDatabase db;

	// 默认账户类别树：pNodeID, NodeID, NodeText, SortID, pictureId（支出类别待定是最后一个支出类别）
	private static final Object[][] DEFAULT_TREE = {
			{ 0, 1, "全部", "1", R.drawable.ic_launcher },
			{ 1, 2, "账户", "1001", R.drawable.icon_1zhuangzhang },
			{ 1, 3, "收入", "1002", R.drawable.icon_1shouru },
			{ 1, 4, "支出", "1003", R.drawable.icon_1zhichu },
			{ 2, 5, "现金钱包", "1001001", R.drawable.icon_jrbx },
			{ 2, 6, "银行卡", "1001002", R.drawable.ps_boc },
			{ 6, 7, "工行卡", "1001002001", R.drawable.ps_icbc },
			{ 6, 8, "建行卡", "1001002002", R.drawable.ps_ccb },
			{ 6, 9, "农行卡", "1001002003", R.drawable.ps_abc },
			{ 2, 10, "信用卡", "1001003", R.drawable.ps_citic },
			{ 10, 11, "中信信用卡", "1001003001", R.drawable.ps_citic },
			{ 2, 12, "网络账户", "1001004", R.drawable.ps_alipay },
			{ 12, 13, "支付宝", "1001004001", R.drawable.ps_alipay },
			{ 2, 14, "公交卡", "1001005", R.drawable.icon_xcjt_ggjt },
			{ 3, 15, "职业收入", "1002001", R.drawable.icon_1shouru },
			{ 15, 16, "工资收入", "1002001001", R.drawable.icon_1shouru },
			{ 15, 17, "奖金收入", "1002001002", R.drawable.icon_1shouru },
			{ 15, 18, "加班收入", "1002001003", R.drawable.icon_1shouru },
			{ 3, 19, "投资收入", "1002002", R.drawable.icon_jrbx },
			{ 19, 20, "利息收入", "1002002001", R.drawable.icon_jrbx },
			{ 3, 21, "礼金收入", "1002003", R.drawable.icon_rqwl },
			{ 3, 22, "中奖收入", "1002004", R.drawable.icon_qtsr_zjsr },
			{ 3, 23, "其他收入", "1002005", R.drawable.icon_qtsr_zjsr },
			{ 3, 24, "收入类别待定", "1002006", R.drawable.icon_1shouru },
			{ 4, 25, "食品酒水", "1003001", R.drawable.icon_spjs },
			{ 25, 26, "早午晚餐", "1003001001", R.drawable.icon_spjs_zwwc },
			{ 25, 27, "水果零食", "1003001002", R.drawable.icon_spjs_sgls },
			{ 4, 28, "行车交通", "1003002", R.drawable.icon_xcjt },
			{ 4, 29, "居家物业", "1003003", R.drawable.icon_jjwy },
			{ 4, 30, "交流通讯", "1003004", R.drawable.icon_jltx },
			{ 4, 31, "衣服饰品", "1003005", R.drawable.icon_yfsp },
			{ 4, 32, "人情往来", "1003006", R.drawable.icon_rqwl },
			{ 4, 33, "支出类别待定", "1003007", R.drawable.icon_qtzx_ywds } };

	public BilldbHelper(Context context) {
		// Schema version 1 with an empty onUpgrade, so the tables come only from onCreate.
		super(context, DB_NAME, null, 1);
		// getWritableDatabase runs onCreate on the file's first use, before this field is
		// assigned, which is why onCreate works on its own parameter.
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// if not exists lets these statements run over existing tables; NodeID, not _id, is the id
		// that pNodeID and deletes refer to.
		db.execSQL("create table if not exists Tree(_id integer primary key autoincrement, pNodeID integer, NodeID integer, NodeText text, SortID text, pictureId integer, userid text, owner text)");
		// Each movement stores both sides, suffixes 0 and 1, with parent id, node id, text and
		// SortID copied in, so a row reads without joining Tree.
		db.execSQL("create table if not exists zhanghubiandong(_id integer primary key autoincrement, pNodeID0 integer, NodeID0 integer, NodeText0 text, SortID0 text, LiuRuJinE real, pNodeID1 integer, NodeID1 integer, NodeText1 text, SortID1 text, userid text, bianDongRiQi text, XiangMu text, DiDian text, beiZhu text, bdSJC text)");
		db.execSQL("create table if not exists zhangtao(name text, pwd text)");
		db.execSQL("create table if not exists zhanghu(_id integer primary key, Zhmc text, Zhye text, Cyr text, Rzsj text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 首次使用：账本1没有类别树时建立默认树
	public void FirstStart() {
		// count(*) always returns one row, so moveToFirst and getInt(0) need no check.
		Cursor c = db.rawQuery("select count(*) from Tree where userid=?", new String[] { FIRST_BOOK });
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		if (count == 0) {
			new_Tree(FIRST_BOOK);
		}
	}

	// 新账本的默认类别树
	public void new_Tree(String userid) {
		// The 33 default rows go in one transaction: without setTransactionSuccessful, or on an
		// exception, endTransaction rolls them all back.
		db.beginTransaction();
		try {
			for (Object[] n : DEFAULT_TREE) {
				// Array rows are pNodeID, NodeID, text, SortID, picture; the casts rely on that
				// order, and every default row gets owner 系统设置.
				insert_Tree((Integer) n[0], (Integer) n[1], (String) n[2], (String) n[3], (Integer) n[4], userid, "系统设置");
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void insert_zhangtao(String name, String pwd) {
		db.execSQL("insert into zhangtao(name, pwd) values(?, ?)", new Object[] { name, pwd });
	}

	// 指定SortID的子树（含该节点），父节点在子节点之前
	public Cursor getallNode(String SortID, String userid) {
		// The % is appended here, so callers pass the bare code; e.g. 1001002 with 账本1 returns
		// 银行卡, then 工行卡, 建行卡, 农行卡.
		return db.rawQuery("select * from Tree where SortID like ? and userid=? order by SortID",
				new String[] { SortID + "%", userid });
	}

	public Cursor getallNode(String userid) {
		return db.rawQuery("select * from Tree where userid=? order by SortID", new String[] { userid });
	}

	public Cursor get_maxNodeID() {
		// Takes the max over every book, not just one; on an empty table the single row holds
		// NULL.
		return db.rawQuery("select max(NodeID) as maxNodeID from Tree", null);
	}

	public Cursor get_ChildMaxSortID(int NodeID, String userid) {
		// Direct children only; text max works because siblings' codes share one length, e.g.
		// children of node 6 give 1001002003. A node without children yields one row whose value
		// is NULL.
		return db.rawQuery("select max(SortID) as maxChildSortID from Tree where pNodeID=? and userid=?",
				new String[] { String.valueOf(NodeID), userid });
	}

	public void insert_Tree(int pNodeID, int NodeID, String NodeText, String SortID, int pictureId, String userid, String owner) {
		db.execSQL("insert into Tree(pNodeID, NodeID, NodeText, SortID, pictureId, userid, owner) values(?, ?, ?, ?, ?, ?, ?)",
				new Object[] { pNodeID, NodeID, NodeText, SortID, pictureId, userid, owner });
	}

	// 删除当前账本中的节点
	public void del_Tree(int NodeID) {
		// Matches by NodeID within zhangtao's current book only.
		db.execSQL("delete from Tree where NodeID=? and userid=?",
				new Object[] { NodeID, zhangtao.getzhangbenId() });
	}

	// 保存一笔从0方流向1方的变动；第一个参数是调用者固定传入的1，不入库
	public void zhanghubiandong_save(int flag, int pNodeID0, int NodeID0, String NodeText0, String SortID0, float LiuRuJinE,
			int pNodeID1, int NodeID1, String NodeText1, String SortID1, String userid, String bianDongRiQi,
			String XiangMu, String DiDian, String beiZhu, String bdSJC) {
		// The columns and the Object array correspond one to one in order; keep both in step when
		// adding a field.
		db.execSQL("insert into zhanghubiandong(pNodeID0, NodeID0, NodeText0, SortID0, LiuRuJinE, pNodeID1, NodeID1, NodeText1, SortID1, userid, bianDongRiQi, XiangMu, DiDian, beiZhu, bdSJC) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { pNodeID0, NodeID0, NodeText0, SortID0, LiuRuJinE, pNodeID1, NodeID1, NodeText1, SortID1,
						userid, bianDongRiQi, XiangMu, DiDian, beiZhu, bdSJC });
	}

	public void del_bdSJC(String bdSJC) {
		// Removes every movement row carrying this bdSJC, in any book.
		db.execSQL("delete from zhanghubiandong where bdSJC=?", new Object[] { bdSJC });
	}

	public void zhanghu_save(int _id, int Zhmc, int Zhye, String Cyr, String Rzsj) {
		ContentValues values = new ContentValues();
		values.put("_id", _id);
		values.put("Zhmc", Zhmc);
		values.put("Zhye", Zhye);
		values.put("Cyr", Cyr);
		values.put("Rzsj", Rzsj);
		// replace inserts, or removes and reinserts the row with the same _id, so saving an
		// existing account overwrites it.
		db.replace("zhanghu", null, values);
	}

	public Cursor get_zhanghu() {
		return db.rawQuery("select _id, Zhmc from zhanghu", null);
	}

	// 收入类别：当前账本1002下的节点
	public Cursor get_shouRuZhongLei() {
		// In LIKE, _ needs one more character, so '1002_%' matches nodes below 收入 but not 1002
		// itself.
		return db.rawQuery("select _id, NodeText as shouruzhonglei from Tree where SortID like '1002_%' and userid=? order by SortID",
				new String[] { String.valueOf(zhangtao.getzhangbenId()) });
	}

	// 支出类别：当前账本1003下的节点
	public Cursor get_zhiChuZhongLei() {
		// Same pattern under 1003; with the default tree that is 食品酒水 through 支出类别待定 and their
		// children.
		return db.rawQuery("select _id, NodeText as zhichuzhonglei from Tree where SortID like '1003_%' and userid=? order by SortID",
				new String[] { String.valueOf(zhangtao.getzhangbenId()) });
	}
}
