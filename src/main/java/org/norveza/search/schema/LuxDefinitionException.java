/*
 * Carries either a message naming the undeclared field or type, or the parse, I/O or class-loading
 * failure that caused it.
 */
package org.norveza.search.schema;

/**
 * Unchecked exception for every error in a schema definition.
 */
public class LuxDefinitionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LuxDefinitionException(final String message) {
		super(message);
	}

	public LuxDefinitionException(final Throwable cause) {
		super(cause);
	}

}
