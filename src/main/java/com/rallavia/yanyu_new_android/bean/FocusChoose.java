/*
 * Mutable focus state for the ordering screen: which item in which group is selected, and which
 * specification indexes were picked. It does no checks, so the positions default to 0 and the
 * index list stays null until it is set.
 */
package com.rallavia.yanyu_new_android.bean;

import java.util.List;

/**
 * 点菜焦点：某分组某位置的菜品是否选中，及选中的规格序号
 */
public class FocusChoose {

	private int groupPosition;
	private int childPosition;
	private boolean choose;
	private List<Integer> indexs;

	public int getGroupPosition() {
		return groupPosition;
	}

	public void setGroupPosition(int groupPosition) {
		this.groupPosition = groupPosition;
	}

	public int getChildPosition() {
		return childPosition;
	}

	public void setChildPosition(int childPosition) {
		this.childPosition = childPosition;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public List<Integer> getIndexs() {
		return indexs;
	}

	public void setIndexs(List<Integer> indexs) {
		this.indexs = indexs;
	}
}
