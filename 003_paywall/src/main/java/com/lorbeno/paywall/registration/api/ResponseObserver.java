/*
 * Receives callbacks from a Response after its return value or a header has been stored.
 */
package com.lorbeno.paywall.registration.api;

public interface ResponseObserver {
	
	public void returnValueSet(Response<?> response, Object returnValue);
	
	public void headerSet(Response<?> response, String headerName, Object headerValue);

}
