package com.cynera;

import java.lang.reflect.Constructor;

public abstract class Guard {
	/**
	 * Throws an exception of the given type when value is null. The type is built with a
	 * (String) constructor when it has one, else with a (Throwable) one around the message.
	 */
	public static void isNotNull(Object value, Class<? extends RuntimeException> exceptionType, String message) {
		if (value != null) return;
		RuntimeException ex;
		try {
			try {
				Constructor<? extends RuntimeException> ctor = exceptionType.getConstructor(String.class);
				ex = ctor.newInstance(message);
			} catch (NoSuchMethodException e) {
				ex = exceptionType.getConstructor(Throwable.class).newInstance(new Exception(message));
			}
		} catch (ReflectiveOperationException e) {
			ex = new IllegalArgumentException(message);
		}
		throw ex;
	}
}
