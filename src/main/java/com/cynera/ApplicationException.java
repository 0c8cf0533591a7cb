package com.cynera;

/**
 * Base of the framework's unchecked exceptions.
 */
public class ApplicationException extends RuntimeException {
	public ApplicationException(Throwable cause) {
		super(cause);
	}

	private static final long serialVersionUID = 1L;
}
