/*
 * Groups values into lists by key. Keys keep their first-insert order and values keep the order
 * they were added in. Equality and hash code follow the underlying map of lists.
 */
package com.dalnovan.app;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Map that may store multiple values per key.
 */
public class MultiValueMap<K, V> {

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		// Unchecked cast: type arguments are erased at runtime, so only the contents are compared.
		final MultiValueMap<K, V> other = (MultiValueMap<K, V>) obj;
		return ObjectUtils.equal(map, other.map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}

	private final LinkedHashMap<K, List<V>> map = new LinkedHashMap<K, List<V>>();

	/**
	 * Creates a key's list on its first value and keeps duplicates, so adding "a" twice under k
	 * gives [a, a].
	 */
	public V addValue(K key, V value) {
		List<V> list = map.get(key);
		if (list == null) {
			list = new LinkedList<V>();
			map.put(key, list);
		}
		list.add(value);
		return value;
	}

	/**
	 * Builds a new list on each call by joining the lists in key order. For example, {k1:[a,b],
	 * k2:[c]} gives [a,b,c].
	 */
	public List<V> allValues() {
		final LinkedList<V> result = new LinkedList<V>();
		for (final List<V> list : map.values()) {
			result.addAll(list);
		}
		return result;
	}

	/**
	 * Returns the stored list itself, so changing it changes the map; a missing key gives an
	 * immutable empty list.
	 */
	public List<V> getValues(K key) {
		List<V> list = map.get(key);
		return list == null ? Collections.<V> emptyList() : list;
	}

	/**
	 * A null iterable returns false and adds nothing; an empty iterable returns true without
	 * creating the key.
	 */
	public boolean addAllValues(K key, Iterable<? extends V> items) {
		if (items == null) {
			return false;
		}

		for (final V item : items) {
			addValue(key, item);
		}
		return true;
	}
}
