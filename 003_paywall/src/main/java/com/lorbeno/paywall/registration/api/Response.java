/*
 * Wraps a result of type T with a ReturnCode, a message, optional named headers and an optional
 * user profile. The header map and the observer set are created only on first use, so getHeader
 * returns null until some header is set. Registered ResponseObservers are notified by
 * setReturnValue and setHeader, but not by changes to the message, code or profile.
 */
package com.lorbeno.paywall.registration.api;

import com.lorbeno.paywall.UserProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Response<T> implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private T returnValue;
	private String returnMessage;
	private ReturnCode returnCode;
	private Map<String, Object> headers;
	private Set<ResponseObserver> responseObservers;
	private UserProfile userProfile;
	
	public Response() {
		super();
	}
	
	public void addObserver (ResponseObserver responseObserver) {
		if (this.responseObservers == null) {
			// Because this is a HashSet, adding an equal observer twice registers it once, and the
			// order of notification is not fixed.
			this.responseObservers = new HashSet<ResponseObserver> ();
		}
		this.responseObservers.add(responseObserver);		
	}
	
	public Object getHeader(String headerName) {
		if (this.headers == null) {
			return null;
		}
		return this.headers.get(headerName);
	}
	
	public void setHeader(String headerName, Object headerValue) {
		if (this.headers == null) {
			this.headers = new HashMap<String, Object>();
		}
		this.headers.put(headerName, headerValue);
		// The map is updated before notifying, so an observer calling getHeader inside headerSet
		// already sees the new value.
		if (this.responseObservers != null) {
			for (ResponseObserver responseObserver : this.responseObservers) {
				responseObserver.headerSet(this, headerName, headerValue);
			}
		}
	}

	public T getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(T returnValue) {
		this.returnValue = returnValue;
		if (this.responseObservers != null) {
			for (ResponseObserver responseObserver : this.responseObservers) {
				responseObserver.returnValueSet(this, returnValue);
			}
		}
	}
	
	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode returnCodeType) {
		this.returnCode = returnCodeType;
	}
	
	public UserProfile getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}

	@Override
	public String toString() {
		return "Response [headers=" + headers + ", returnCode="
				+ returnCode + ", returnMessage=" + returnMessage
				+ ", returnValue=" + returnValue + ", userProfile="
				+ userProfile + "]";
	}	
}
