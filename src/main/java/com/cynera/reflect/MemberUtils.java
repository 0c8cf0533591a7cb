/*
 * Finds a public constructor whose parameters accept given argument types, returning the first
 * match or null.
 */
package com.cynera.reflect;

import java.lang.reflect.Constructor;

public abstract class MemberUtils {
	public static Constructor getDeclaredConstructor(Class resultType, Class[] argumentsTypes) {
		Constructor[] ctors = resultType.getConstructors();
		for (int i = 0; i < ctors.length; ++i) {
			Constructor ctor = ctors[i];
			Class[] paramterTypes = ctor.getParameterTypes();
			if (paramterTypes.length != argumentsTypes.length)
				continue;
			// validate all argument types
			boolean error = false;
			for (int j = 0; j < argumentsTypes.length; ++j) {
				// For argument types {String}, a constructor (Object) matches because Object is
				// assignable from String.
				if (!paramterTypes[j].isAssignableFrom(argumentsTypes[j])) {
					error = true;
					break;
				}
			}
			// we found match
			if (!error)
				return ctor;
		}
		return null;
	}
}
