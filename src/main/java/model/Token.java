package model;

import android.text.TextUtils;

public final class Token {
	public String value;

	public Token(String label, String type, long timeout) {
		this.value = label;
	}

	/**
	 * Tokens are equal when their values match; a null argument is not equal.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (other == null)
				return false;
			if (!TextUtils.equals(value, ((Token) other).value))
				return false;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(other);
		}
		return true;
	}
}
