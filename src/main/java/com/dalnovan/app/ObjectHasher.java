/*
 * Folds element hash codes into one value in array order.
 */
package com.dalnovan.app;

public class ObjectHasher {

	public static int hashAll(Object[] objs) {
		if (objs == null) {
			return 0;
		}
		// Each step computes 31*result + hash, with null counting as 0, so [null, null] gives
		// 31*(31*1+0)+0 = 961.
		int result = 1;
		for (Object element : objs) {
			result = 31 * result + (element == null ? 0 : element.hashCode());
		}
		return result;
	}

}
