/*
 * Parses JSON text into an object of a requested class with fastjson.
 */
package common;

import com.alibaba.fastjson.JSON;

import kotlin.jvm.internal.Intrinsics;

public final class JsonUtils {
	public static final JsonUtils instance = new JsonUtils();

	/**
	 * A null cls throws before any parsing.
	 */
	public static <T> T fromJson(final String json, final Class<T> cls, final boolean flag) {
		if (cls == null) {
			Intrinsics.checkNotNullParameter(cls, "cls");
		}
		return JSON.parseObject(json, cls);
	}
}
