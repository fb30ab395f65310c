package com.dalnovan.app;

import java.util.LinkedHashMap;

/**
 * Insertion-ordered map backing MultiValueMap.
 */
public class SimpleMap<K, V> extends LinkedHashMap<K, V> {
}
