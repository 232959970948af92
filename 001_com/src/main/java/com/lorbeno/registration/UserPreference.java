package com.lorbeno.registration;

/**
 * User preference, stored by name in users.preferences
 */
public enum UserPreference {
	UNKNOWN,
	HAS_LOGGED_IN;

	public static UserPreference fromString(String value) {
		if (value == null) {
			return UNKNOWN;
		}
		return valueOf(value);
	}
}
