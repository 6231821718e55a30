package model;

import android.text.TextUtils;

public final class Token {
	public String path;

	public Token(String path, String name, long time) {
		this.path = path;
	}

	/**
	 * Images are equal when their paths match; a null argument is not equal.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (other == null)
				return false;
			if (!TextUtils.equals(path, ((Token) other).path))
				return false;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(other);
		}
		return true;
	}
}
