package model;

import android.text.TextUtils;

import java.util.ArrayList;

public final class Node {
	public String path;
	public Token cover;
	public String name;
	public ArrayList<Token> images;

	/**
	 * Two folders are equal when their paths match; cover, name and images are ignored.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			Node folder = (Node) other;
			return TextUtils.equals(folder != null ? folder.path : null, path);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(other);
		}
	}

}
