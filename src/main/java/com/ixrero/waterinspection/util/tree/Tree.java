/*
 * Generic tree node that wraps a payload of type T with its own id, its parent's id and a list of
 * child nodes. ID is whatever key type links the nodes.
 */
package com.ixrero.waterinspection.util.tree;

import java.util.List;

/**
 * 树节点
 */
public class Tree<T, ID> {
	private ID id;

	private ID parentId;

	/**
	 * 节点数据
	 */
	private T mine;

	/**
	 * Stays null until set, so a leaf may have a null list rather than an empty one.
	 */
	private List<Tree<T, ID>> child;

	public ID getId() {
		return id;
	}

	public void setId(ID id) {
		this.id = id;
	}

	public ID getParentId() {
		return parentId;
	}

	public void setParentId(ID parentId) {
		this.parentId = parentId;
	}

	public T getMine() {
		return mine;
	}

	public void setMine(T mine) {
		this.mine = mine;
	}

	public List<Tree<T, ID>> getChild() {
		return child;
	}

	public void setChild(List<Tree<T, ID>> child) {
		this.child = child;
	}
}
