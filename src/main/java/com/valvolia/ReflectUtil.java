/*
 * getMethod finds public methods, inherited ones too, by exact parameter types. Every failure,
 * even an exception thrown inside the method, yields null, which is also what a void method
 * returns.
 */
package com.valvolia;

/**
 * Calls methods by name, so the SDK can use hooks that its host activity may or may not have.
 */
public final class ReflectUtil {

	/**
	 * Calls the named public method with those parameter types on the object and returns its
	 * result, or null when the method is missing or fails.
	 */
	public static Object invoke(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
		try {
			return target.getClass().getMethod(methodName, parameterTypes).invoke(target, args);
		} catch (Exception e) {
			return null;
		}
	}
}
