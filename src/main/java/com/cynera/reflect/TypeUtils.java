package com.cynera.reflect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class TypeUtils {
	public static boolean isClassInOneOf(Class type, String[] classNames) {
		if (classNames == null) return false;
		for (String name : classNames) {
			if (type.getName().equals(name)) return true;
		}
		return false;
	}

	/**
	 * The type itself and all its superclasses, nearest first.
	 */
	public static Collection<Class> fetchAllSuperTypes(Class type, Collection<Class> accumulator) {
		Collection<Class> result = accumulator == null ? new ArrayList<>() : accumulator;
		for (Class t = type; t != null; t = t.getSuperclass()) {
			result.add(t);
		}
		return result;
	}

	/**
	 * Every interface that the type or one of the given types implements, with their
	 * super-interfaces, each once.
	 */
	public static Collection<Class> fetchAllInterfaces(Class type, Collection<Class> types) {
		Collection<Class> result = new LinkedHashSet<>();
		Collection<Class> from = new ArrayList<>(types);
		from.add(type);
		for (Class t : from) {
			addInterfaces(t, result);
		}
		return result;
	}

	private static void addInterfaces(Class type, Collection<Class> result) {
		for (Class i : type.getInterfaces()) {
			if (result.add(i)) addInterfaces(i, result);
		}
	}

	public static Class getType(Object value) {
		return value.getClass();
	}
}
