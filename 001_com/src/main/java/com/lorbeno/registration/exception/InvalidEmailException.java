/*
 * Checked exception holding a caller-supplied message; it adds no fields or logic.
 */
package com.lorbeno.registration.exception;

public class InvalidEmailException extends Exception{
	private static final long serialVersionUID = 4239587538082414479L;
	public InvalidEmailException(String message) {
        super(message);
    }	
}
