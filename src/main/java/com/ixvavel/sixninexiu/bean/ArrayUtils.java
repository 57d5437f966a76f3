/*
 * Static helpers for a ranged list copy, flattening a map of lists through a mapper, null-aware
 * emptiness checks, array concatenation and in-place list sorting. fromMap and sort rely on the
 * emptiness checks.
 */
package com.ixvavel.sixninexiu.bean;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import io.reactivex.functions.BiFunction;

/**
 * 数组
 */
public class ArrayUtils {

	/**
	 * 按照下标范围把一个T 的list复制到另一个list
	 * 
	 * @param src
	 *            源数组
	 * @param index
	 *            从源数组的index位置开始复制
	 * @param distList
	 *            目标数组
	 * @param len
	 *            复制len个
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public static <T> void copy(List<T> src, int index, List<T> distList, int len) throws ArrayIndexOutOfBoundsException {

		// Only the upper bound is checked. With src size 5, index 3 and len 2, the check passes
		// and elements 3 and 4 are copied; len 3 needs 6 and throws. A negative index passes here
		// and then fails inside src.get.
		if (src.size() < (index + len)) {
			throw new ArrayIndexOutOfBoundsException("List复制超出索引界限");
		}

		for (int i = 0; i < len; i++) {

			// Elements are appended after whatever distList already holds; nothing in it is
			// replaced.
			distList.add(src.get(index + i));
		}

	}

	/**
	 * 把map中的所有list合并
	 * 
	 * @param maps
	 *            list的map
	 * @param function
	 *            mapper ,将源数据对象转换成需要的对象
	 */
	public static <K, V, M> List<M> fromMap(Map<K, List<V>> maps,
			BiFunction<K, List<V>, List<M>> function) {

		// A null or empty map yields null, not an empty list.
		if (null == maps || maps.isEmpty()) {
			return null;
		}

		Iterator<K> i = maps.keySet().iterator();

		List<M> result = new ArrayList<M>();

		while (i.hasNext()) {

			K k = i.next();

			List<V> vs = maps.get(k);

			// If the mapper throws, the exception is printed and that key's items are left out
			// while the other keys still go through. Null or empty mapper results are skipped as
			// well.
			try {

				List<M> ms = function.apply(k, vs);

				if (isNotEmpty(ms)) {
					result.addAll(ms);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static <T> boolean isEmpty(final List<T> list) {

		return list == null || list.size() < 1;
	}

	public static <T> boolean isNotEmpty(final List<T> list) {

		return !isEmpty(list);
	}

	public static <T> boolean isEmpty(final Set<T> list) {

		return list == null || list.size() < 1;
	}

	public static <T> boolean isNotEmpty(final Set<T> list) {

		return !isEmpty(list);
	}

	/**
	 * 两个同类型的数组进行数组合并，
	 *
	 * @param <T>
	 *            元素类型
	 * @param arr1
	 *            第一个数组组
	 * @param arr2
	 *            第二个数组
	 * @return 合并结果
	 */
	public static <T> T[] merge(T[] arr1, T[] arr2) {

		// When one side is null or empty, the other array itself is returned, not a copy. An empty
		// arr1 with a null arr2 returns the empty arr1.
		if (arr1 == null && arr2 == null) {
			return null;
		}
		if (arr2 == null || arr2.length == 0) {
			return arr1;
		}
		if (arr1 == null || arr1.length == 0) {
			return arr2;
		}

		// The new array takes arr1's runtime component type. For lengths 2 and 3 it has length 5,
		// and arr2 starts at index 2.
		@SuppressWarnings("unchecked")
		T[] arr3 = (T[]) Array.newInstance(arr1.getClass().getComponentType(), arr1.length + arr2.length);
		System.arraycopy(arr1, 0, arr3, 0, arr1.length);
		System.arraycopy(arr2, 0, arr3, arr1.length, arr2.length);
		return arr3;
	}

	/**
	 * 对List 就地排序
	 *
	 * @param src
	 * @param comparator
	 */
	public static <T> void sort(List<T> src, Comparator<T> comparator) {

		if (isEmpty(src)) {
			return;
		}

		// Sorts a copy with Arrays.sort, which keeps equal elements in their order, then writes
		// each element back through the iterator's set, so the list must support set. A null
		// comparator means natural ordering.
		Object[] array = src.toArray();

		Arrays.sort((T[]) array, comparator);

		ListIterator<T> srcIte = src.listIterator();

		for (Object o : array) {

			srcIte.next();

			srcIte.set((T) o);
		}

	}
}
