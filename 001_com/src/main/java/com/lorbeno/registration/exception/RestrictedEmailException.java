/*
 * Checked exception with a message-only constructor and a fixed serial version id.
 */
package com.lorbeno.registration.exception;

public class RestrictedEmailException extends Exception{
	private static final long serialVersionUID = 4339587538082414479L;
	public RestrictedEmailException(String message) {
        super(message);
    }	
}
