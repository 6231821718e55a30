package model;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Token {
	public String value;

	public Token(String label, String type, long timeout) {
		this.value = label;
	}

	/**
	 * Tokens are equal when their values match; a null argument throws NullPointerException.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (other == null)
				Intrinsics.throwNpe();
			if (!TextUtils.equals(value, ((Token) other).value))
				return false;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(other);
		}
		return true;
	}
}
