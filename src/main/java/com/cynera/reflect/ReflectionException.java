/*
 * Exception that wraps the cause of a failed reflective operation.
 */
package com.cynera.reflect;

import com.cynera.ApplicationException;

public class ReflectionException extends ApplicationException {
	public ReflectionException(Throwable cause) {
		super(cause);
	}

	private static final long serialVersionUID = 1L;
}
