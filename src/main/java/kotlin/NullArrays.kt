/*
 * The inline helper a returns the only slot of a fresh one-element array of nulls, cast to
 * Array<T?>.
 */
@file:JvmName("a_2")
package kotlin

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST")
public inline fun <reified T> a(): Array<T?> = (arrayOfNulls<Array<T?>>(1) as Array<Array<T?>>)[0]
