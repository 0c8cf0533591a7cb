/*
 * Pairs a presenter class with a view class so the pair can serve as a value or map key; equality
 * and hash both depend only on those two classes.
 */
package com.cynera.mvp;

public final class PresenterMapping {
	public Class presenterType;
	public Class viewType;

	public PresenterMapping(Class presenterType, Class viewType) {
		this.presenterType = presenterType;
		this.viewType = viewType;
	}

	@Override
	public boolean equals(Object o) {
		boolean b = false;
		if (o != null && o instanceof PresenterMapping) {
			PresenterMapping other = (PresenterMapping) o;
			// Both fields of this and the other mapping must be non-null here.
			b = other.presenterType.equals(presenterType) && other.viewType.equals(viewType);
		}
		return b;
	}

	@Override
	public int hashCode() {
		// OR-combining the two hashes keeps equal mappings equal in hash, though different pairs
		// can collide.
		int hash = 0;
		if (presenterType != null)
			hash |= presenterType.hashCode();
		if (viewType != null)
			hash |= viewType.hashCode();
		return hash ^ 0x7f;
	}
}
