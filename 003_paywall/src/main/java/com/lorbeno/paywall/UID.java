/*
 * Wraps one value of any type as a serializable identifier. toString gives String.valueOf of the
 * value, so a null value prints as "null".
 */
package com.lorbeno.paywall;

import java.io.Serializable;

public class UID<T> implements Serializable {

	private static final long serialVersionUID = 4213356870132459157L;

	private T value;

	public UID(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	// the raw value, as Credentials.getLoginKey sends it
	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
