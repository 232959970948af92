/*
 * Checked exception that only passes its message to Exception, adding nothing else.
 */
package com.lorbeno.registration.exception;

public class EmailInUseException extends Exception{	
	
	private static final long serialVersionUID = 6980155781770356866L;
	public EmailInUseException(String message) {
        super(message);
    }
	
}
