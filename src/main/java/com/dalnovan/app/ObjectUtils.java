/*
 * Null-tolerant equality and hashing helpers.
 */
package com.dalnovan.app;

public final class ObjectUtils {

	public static int hash(Object... objs) {
		return ObjectHasher.hashAll(objs);
	}

	public static boolean equal(Object a, Object b) {
		// True when both are the same reference (including both null); a null a with a non-null b
		// gives false.
		return a == b || a != null && a.equals(b);
	}

	public static boolean equalStrings(String a, String b) {
		return a == b || a != null && a.equals(b);
	}

}
