/*
 * Checked exception carrying only a message, which callers must catch or declare.
 */
package com.lorbeno.registration.exception;

public class NotLinkedException extends Exception {
	private static final long serialVersionUID = 7884333457893104905L;
	public NotLinkedException(String message) {
        super(message);
    }
}
