package model;

import android.text.TextUtils;

import java.util.ArrayList;

public final class Node {
	public String key;
	public Token parent;
	public String title;
	public ArrayList<Token> children;

	/**
	 * Two nodes are equal when their keys match; parent, title and children are ignored.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			Node node = (Node) other;
			return TextUtils.equals(node != null ? node.key : null, key);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(other);
		}
	}

}
