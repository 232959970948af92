/*
 * Checked exception that carries only a message, with no cause attached.
 */
package com.lorbeno.registration.stormpost;

public class StormpostException extends Exception {
	private static final long serialVersionUID = 1L;

	public StormpostException(String message) {
		super(message);
	}
}
