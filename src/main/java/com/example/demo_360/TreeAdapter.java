/*
 * Flattens a Node tree into list rows. The constructor walks it once in pre-order into two lists:
 * allsCache keeps every node, and alls holds the rows shown, which setExpandLevel rebuilds from
 * allsCache in the same order. getView binds a row to its node and wires the checkbox so checking
 * a node checks its whole subtree.
 */
package com.example.demo_360;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树状账户列表的适配器：根节点及其子孙按先序排列，每行显示名称、余额、流入和流出
 */
public class TreeAdapter extends BaseAdapter {
	private List<Node> alls = new ArrayList<Node>();	// 当前显示的节点
	private List<Node> allsCache = new ArrayList<Node>();	// 所有节点
	private LayoutInflater lif;
	private boolean hasCheckBox = true;
	private int expandedIcon = -1;
	private int collapsedIcon = -1;

	public TreeAdapter(Context con, Node root) {
		lif = LayoutInflater.from(con);
		addNode(root);
	}

	/**
	 * Pre-order: each node is added before its children, so every subtree forms one contiguous
	 * run.
	 */
	private void addNode(Node node) {
		alls.add(node);
		allsCache.add(node);
		for (int i = 0; i < node.getChildren().size(); i++) {
			addNode(node.getChildren().get(i));
		}
	}

	/**
	 * Sets the flag on the node and all its descendants; only Node state changes, and views
	 * refresh through notifyDataSetChanged.
	 */
	private void checkNode(Node node, boolean checked) {
		node.setChecked(checked);
		for (int i = 0; i < node.getChildren().size(); i++) {
			checkNode(node.getChildren().get(i), checked);
		}
	}

	public Node getNode(int position) {
		return alls.get(position);
	}

	public void setCheckBox(boolean has) {
		this.hasCheckBox = has;
	}

	public void setExpandedCollapsedIcon(int expandedIcon, int collapsedIcon) {
		this.expandedIcon = expandedIcon;
		this.collapsedIcon = collapsedIcon;
	}

	// 显示到level级为止的节点，并都设为展开
	public void setExpandLevel(int level) {
		// e.g. level 1 keeps nodes whose getLevel is at most 1 and marks each expanded; deeper
		// nodes stay in allsCache only.
		alls.clear();
		for (int i = 0; i < allsCache.size(); i++) {
			Node n = allsCache.get(i);
			if (n.getLevel() <= level) {
				n.setExpanded(true);
				alls.add(n);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alls.size();
	}

	@Override
	public Object getItem(int position) {
		return alls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = lif.inflate(R.layout.listview_item_tree, null);
			// Attached once per inflated row; it reads the node from the tag, so it acts on
			// whatever node the recycled row shows now.
			convertView.findViewById(R.id.chbSelect).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A CheckBox has already toggled when onClick runs, so isChecked is the new
					// state to spread down the subtree.
					checkNode((Node) v.getTag(), ((CheckBox) v).isChecked());
					notifyDataSetChanged();
				}
			});
		}
		Node n = alls.get(position);
		CheckBox chbSelect = (CheckBox) convertView.findViewById(R.id.chbSelect);
		// The tag is reset on every bind so the shared listener finds the current node.
		chbSelect.setTag(n);
		chbSelect.setChecked(n.isChecked());
		// Shown only when both the node and the adapter allow a checkbox.
		chbSelect.setVisibility(n.hasCheckBox() && hasCheckBox ? View.VISIBLE : View.GONE);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
		ivIcon.setImageResource(n.get_pictureId());
		((TextView) convertView.findViewById(R.id.tvText1)).setText(n.getNodeText());
		// e.g. inflow 500 and outflow 120 show 380.0元, 500.0元 and -120.0元; zero values leave their
		// text empty.
		float yu = n.getsumLR() - n.getsumLC();	// 余额 = 流入 - 流出
		((TextView) convertView.findViewById(R.id.tvText2)).setText(yu != 0 ? yu + "元" : "");
		((TextView) convertView.findViewById(R.id.tvText3)).setText(n.getsumLR() > 0 ? n.getsumLR() + "元" : "");
		((TextView) convertView.findViewById(R.id.tvText4)).setText(n.getsumLC() > 0 ? "-" + n.getsumLC() + "元" : "");
		ImageView ivExEc = (ImageView) convertView.findViewById(R.id.ivExEc);
		if (n.isLeaf()) {
			ivExEc.setVisibility(View.GONE);
		} else {
			ivExEc.setVisibility(View.VISIBLE);
			// -1 means setExpandedCollapsedIcon was not called; the image is then left as it is.
			int icon = n.isExpanded() ? expandedIcon : collapsedIcon;
			if (icon != -1) {
				ivExEc.setImageResource(icon);
			}
		}
		// Level 2, for instance, gives 70 px of left padding.
		convertView.setPadding(n.getLevel() * 35, 3, 3, 3);	// 按级缩进
		return convertView;
	}
}
