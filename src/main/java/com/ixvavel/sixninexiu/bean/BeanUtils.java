package com.ixvavel.sixninexiu.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies bean properties between objects, also of different classes: every field of the source
 * whose name the target also declares (in its class or a superclass) and whose value fits the
 * target field's type is written into the target. Null values are not copied, so target fields
 * the source has no value for keep theirs.
 */
public class BeanUtils {

	/**
	 * @return the target, filled from the source (the target unchanged when either is null)
	 */
	public static <T> T beanCopy(Object source, T target) {
		if (source == null || target == null) {
			return target;
		}
		for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field from : c.getDeclaredFields()) {
				int mod = from.getModifiers();
				if (Modifier.isStatic(mod) || from.isSynthetic()) {
					continue;
				}
				Field to = findField(target.getClass(), from.getName());
				if (to == null || Modifier.isStatic(to.getModifiers())) {
					continue;
				}
				try {
					from.setAccessible(true);
					Object value = from.get(source);
					if (value == null || !fits(to.getType(), from.getType())) {
						continue;
					}
					to.setAccessible(true);
					to.set(target, value);
				} catch (IllegalAccessException | RuntimeException e) {
					// a field that cannot be written is left as it is
				}
			}
		}
		return target;
	}

	private static Field findField(Class<?> c, String name) {
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException ignored) {
			}
		}
		return null;
	}

	private static boolean fits(Class<?> to, Class<?> from) {
		if (to.isAssignableFrom(from)) {
			return true;
		}
		return box(to) == box(from);
	}

	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive()) return c;
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == boolean.class) return Boolean.class;
		if (c == double.class) return Double.class;
		if (c == float.class) return Float.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		if (c == char.class) return Character.class;
		return c;
	}
}
