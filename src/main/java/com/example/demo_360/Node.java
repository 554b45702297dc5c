/*
 * A tree node for the account list: each instance holds one account row's fields, two summed
 * amounts, a parent link and an ordered list of children, and the tree queries (level, leaf,
 * ancestor, collapsed) all walk those links. Nothing keeps the parent link and the child list in
 * step, so callers set both sides, as the tree activities do by calling setParent on the child and
 * add on the parent. The checked, expanded and checkbox flags are plain state for the list that
 * shows the tree.
 */
package com.example.demo_360;

import java.util.ArrayList;
import java.util.List;

public class Node{
	
    /**
     * Children keep insertion order; add skips a node already present, and since Node does not
     * override equals, present means the same object.
     */
    private List<Node> children = new ArrayList<Node>();
    private int icon=-1;
    private Node parent;
    private int _id;
    private int pNodeID;
    private int NodeID;
    private String NodeText;
    private String userid;
    private String SortID;
    private int pictureId;
    private boolean isChecked=false;
    private boolean isExpanded =false;
    private boolean hasCheckBox=true;


    
    /**
     * sumLR and sumLC are totals filled in by the tree activities: sumLR comes from
     * zhanghubiandong rows whose SortID1 is this node's SortID, and sumLC from rows whose SortID0
     * is.
     */
    private float sumLR ;
    private float sumLC ;
    private String owner;
    
    

    /**
     * @param NodeID =  NodeID,  结点ID
     * @param NodeText = NodeText  结点名字
     * @param pictureId = pictureId
     */   
	public Node(int _id, int pNodeID, int NodeID, String NodeText, String SortID, int pictureId,String userid,String owner,float sumLR,float sumLC) {
		this._id = _id;
		this.pNodeID = pNodeID;
		this.NodeID = NodeID;
		this.NodeText = NodeText;
		this.SortID = SortID;
		this.userid = userid;
		this.pictureId = pictureId;
		this.owner = owner;
		this.sumLR = sumLR;
		this.sumLC = sumLC;
	}

    public void setParent(Node parent) {
        if (this.parent != parent) {
            this.parent = parent;
        }
    }

    public Node getParent() {
        return this.parent;
    }


    public void setNodeText(String text) {
  this.NodeText=text;
    }

    public String getNodeText() {
        return NodeText;
    }

    public void setpNodeIDValue(int pNodeID) {
  this.pNodeID=pNodeID;
    }

    public int getpNodeIDValue() {
        return pNodeID;
    }
//user的值
    public void setuseridValue(String userid) {
  this.userid=userid;
    }

    public String getuseridValue() {
        return userid;
    }
    
    public void setSortIDValue(String SortID) {
      this.SortID=SortID;
        }

     public String getSortIDValue() {
        return SortID;
        }
    public void setNodeIDValue(int NodeID) {
  this.NodeID=NodeID;
    }
    

    public int getNodeIDValue() {
        return NodeID;
    }
    
	public void set_id(int _id) {
		this._id = _id;
	}
	public int get_id() {
		return _id;
	}
    public void set_pictureId (int _pictureId) {
  this.pictureId=_pictureId;
    }
    public int get_pictureId() {
        return pictureId;
    }
    
//  owner
    public void setowner (String owner) {
  this.owner=owner;
    }

    public String getowner() {
        return owner;
    }

    /**
     * The int argument widens into the float field, so only whole amounts can be set here; the
     * constructor takes a full float.
     */
    public void setsumLR (int LiuRi) {
  this.sumLR=LiuRi;
    }

    public float getsumLR() {
        return sumLR;
    }
    
    public void setsumLC (int LiuChu) {
  this.sumLC=LiuChu;
    }

    public float getsumLC() {
        return sumLC;
    }
    
    
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public List<Node> getChildren() {
        return children;
    }

    public void add(Node node) {
        if (!children.contains(node)) {
            children.add(node);
               }
    }

    public void clear() {
        children.clear();
    }

    public void remove(Node node) {
        if (children.contains(node)) {
            children.remove(node);
        }
    }

    /**
     * Removes by position; an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void remove(int location) {
        children.remove(location);
    }

    /**
     * Counts edges up to the root recursively: a root is 0, its child 1, a grandchild 2.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public void setChecked(boolean check) {
        isChecked=check;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCheckBox(boolean hasCheckBox) {
        this.hasCheckBox=hasCheckBox;
    }

    public boolean hasCheckBox() {
        return hasCheckBox;
    }

    public boolean isLeaf() {
        return children.size() < 1;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * 返回是否有上级节点（根节点为其自身）已经关闭。
     */
    public boolean isParentCollapsed(){
        // A root reports its own expanded flag, so a collapsed root counts as hidden; for any
        // other node only its ancestors' flags matter. Example for a grandchild with root and
        // child expanded: the child is expanded, so ask the child; the root is expanded, so ask
        // the root; the root returns !true = false, so not collapsed.
        if(parent==null){
            return !isExpanded;
        }else{
            if(parent.isExpanded()){
                return parent.isParentCollapsed();
            }else{
                return true;
            }
        }
    }
    
    /**
     * Walks up the parent chain comparing each ancestor with node, so it answers whether node is
     * any ancestor, not only the direct parent; a root answers false.
     */
    public boolean isParent(Node node) {
        if (parent == null) {
            return false;
        }
        if (node.equals(parent)) {
            return true;
        } else {
            return parent.isParent(node);
        }
    }

   
}
