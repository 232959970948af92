/*
 * Checked exception that stores just the supplied message through the Exception constructor.
 */
package com.lorbeno.registration.exception;

public class UserNotFoundException extends Exception {
	private static final long serialVersionUID = -2335344021684458657L;
	public UserNotFoundException(String message) {
        super(message);
    }
}
