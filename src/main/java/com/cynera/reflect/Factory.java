/*
 * Creates an instance reflectively: with no arguments through the no-argument constructor,
 * otherwise through the first public constructor whose parameters accept the runtime types of the
 * arguments.
 */
package com.cynera.reflect;

import com.cynera.Guard;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class Factory {
	public static Object createObject(Class classType, Object...args) {
		try {
			Object instance = null;
			if (args.length == 0) {
				instance = classType.newInstance();
			}
			else {
				Class[] cargs = new Class[args.length];
				for (int i = 0; i < args.length; ++i) {
					// Constructor lookup uses these derived types, not declared parameter types.
					cargs[i] = TypeUtils.getType(args[i]);
				}
				Constructor ctor = MemberUtils.getDeclaredConstructor(classType, cargs);
				// A missing constructor is reported with ReflectionException and the class name.
				Guard.isNotNull(
					ctor, 
					ReflectionException.class,
					String.format("No such constructor found: %s.%s", classType.getName(), "ctor"));
				instance = ctor.newInstance(args);
			}
			return instance;
		}
		catch (InstantiationException |
			IllegalAccessException |
			IllegalArgumentException |
			InvocationTargetException ex) {
			// Checked reflection failures, including exceptions thrown by the constructor, are
			// rethrown wrapped in ReflectionException.
			throw new ReflectionException(ex);
		}
	}
}
