/*
 * Robolectric tests of BilldbHelper's tree queries on the app database. Each test opens a fresh
 * helper in @Before and closes it in @After. One test checks that FirstStart seeds the 账本1 tree
 * once and that a second call changes nothing. The other computes a new node's NodeID and SortID
 * from the max queries, inserts it into two books, and deletes it from the current book only.
 */
package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BilldbHelperTest {

	private BilldbHelper billdb;

	@Before
	public void open() {
		billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		billdb.close();
	}

	/** Rows of a cursor as "pNodeID,NodeID,NodeText,SortID", closing it. */
	static List<String> nodes(Cursor c) {
		List<String> rows = new ArrayList<String>();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			// Columns are read by name, so the cursor's column order does not matter.
			rows.add(c.getInt(c.getColumnIndex("pNodeID")) + "," + c.getInt(c.getColumnIndex("NodeID")) + ","
					+ c.getString(c.getColumnIndex("NodeText")) + "," + c.getString(c.getColumnIndex("SortID")));
		}
		c.close();
		return rows;
	}

	@Test
	public void firstStartSeedsTheFirstBookOnce() {
		// Before FirstStart, 账本1 has no nodes.
		assertTrue(nodes(billdb.getallNode("账本1")).isEmpty());
		billdb.FirstStart();
		List<String> tree = nodes(billdb.getallNode("账本1"));
		assertTrue(tree.contains("0,1,全部,1"));
		assertTrue(tree.contains("1,2,账户,1001"));
		assertTrue(tree.contains("1,3,收入,1002"));
		assertTrue(tree.contains("1,4,支出,1003"));
		assertTrue(tree.contains("2,5,现金钱包,1001001"));
		assertTrue(tree.contains("3,24,收入类别待定,1002006"));
		assertTrue(tree.contains("4,33,支出类别待定,1003007"));
		// getallNode with SortID 1002 returns the income subtree. Five of node 3's direct children
		// are counted, leaving out the 待定 one.
		assertEquals(5, nodes(billdb.getallNode("1002", "账本1")).stream().filter(r -> r.startsWith("3,") && !r.contains("待定")).count());
		assertEquals(6, nodes(billdb.getallNode("1003", "账本1")).stream().filter(r -> r.startsWith("4,") && !r.contains("待定")).count());
		// Counts the nodes whose parent is the 银行卡 node directly under node 2.
		Cursor cards = billdb.db.rawQuery("select count(*) from Tree t, Tree p where p.NodeText='银行卡' and t.pNodeID=p.NodeID and p.pNodeID=2", null);
		cards.moveToFirst();
		assertTrue(cards.getInt(0) > 0);
		cards.close();

		billdb.FirstStart();
		assertEquals(tree, nodes(billdb.getallNode("账本1")));
	}

	@Test
	public void insertedChildFollowsItsParentAndDeletesInTheCurrentBookOnly() {
		billdb.FirstStart();
		billdb.new_Tree("家庭");
		zhangtao.setzhangbenId("账本1");
		Cursor max = billdb.get_maxNodeID();
		max.moveToFirst();
		// The new NodeID is the largest NodeID so far plus one.
		int nodeID = max.getInt(max.getColumnIndex("maxNodeID")) + 1;
		max.close();
		Cursor child = billdb.get_ChildMaxSortID(6, "账本1");
		child.moveToFirst();
		// The new SortID is the parent's largest child SortID plus one, so the new node sorts
		// right after its siblings.
		String sortID = Integer.toString(Integer.parseInt(child.getString(child.getColumnIndex("maxChildSortID"))) + 1);
		child.close();
		Cursor none = billdb.get_ChildMaxSortID(5, "账本1");
		none.moveToFirst();
		// Node 5 (现金钱包) has no children, so the max comes back as a NULL column rather than an
		// empty cursor.
		assertNull(none.getString(none.getColumnIndex("maxChildSortID")));
		none.close();

		billdb.insert_Tree(6, nodeID, "招行卡", sortID, R.drawable.ps_icbc, "账本1", "用户设置");
		// The same node goes into book 家庭, which new_Tree created above.
		billdb.insert_Tree(6, nodeID, "招行卡", sortID, R.drawable.ps_icbc, "家庭", "用户设置");
		List<String> accounts = nodes(billdb.getallNode("1001", "账本1"));
		String row = "6," + nodeID + ",招行卡," + sortID;
		// The child is listed after its parent 银行卡, and 银行卡 is not the first row.
		assertTrue(accounts.indexOf(row) > accounts.indexOf("2,6,银行卡,1001002"));
		assertTrue(accounts.indexOf("2,6,银行卡,1001002") > 0);

		// del_Tree takes only the NodeID. It removes the node from the current book set above
		// (账本1), and the copy in 家庭 stays.
		billdb.del_Tree(nodeID);
		assertTrue(!nodes(billdb.getallNode("1001", "账本1")).contains(row));
		assertTrue(nodes(billdb.getallNode("1001", "家庭")).contains(row));
	}
}
