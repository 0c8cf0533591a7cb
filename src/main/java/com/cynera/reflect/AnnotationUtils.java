/*
 * Looks up an annotation on a class, optionally falling back to the interfaces gathered from its
 * supertypes, while skipping classes named in an exclusion list.
 */
package com.cynera.reflect;

import java.lang.annotation.Annotation;
import java.util.Iterator;

public abstract class AnnotationUtils {
	public static Annotation getAnnotation(
			Class classType,
			Class attributeType,
			boolean expandHierarchy,
			String[] excludeClasses) {
		if (TypeUtils.isClassInOneOf(classType, excludeClasses)) {
			return null;
		}
		Annotation target = classType.getAnnotation(attributeType);
		// Each fallback type is checked with expandHierarchy false, so only its own annotation
		// counts; the first one found stops the loop.
		if (target == null && expandHierarchy) {
			Iterator interfaces = TypeUtils.fetchAllInterfaces(classType,
					TypeUtils.fetchAllSuperTypes(classType, null)).iterator();
			while (target == null && interfaces.hasNext()) {
				target = getAnnotation((Class) interfaces.next(), attributeType, false, excludeClasses);
			}
		}
		return target;
	}
}
