/*
 * A LinkedHashMap, so iteration follows insertion order, with a fixed serialVersionUID.
 */
package com.selsatec.epc.common.util;

import java.util.LinkedHashMap;

/**
 * 按放入顺序保存（而非按hash顺序遍历）的Map。
 */
public class MapNoHash<K, V> extends LinkedHashMap<K, V>
{
	private static final long serialVersionUID = 1L;
}
