/*
 * Holds the identity and login data passed to each registration call: an email or a UID, a
 * password, the source system, a client key and an optional user profile. Each constructor sets
 * the client key to a shared class-wide default. getClientKey restores that default whenever the
 * key has been set to null, so reads through the getter never return null. getLoginKey chooses
 * which identifier to log in with.
 */
package com.lorbeno.paywall;

import java.io.Serializable;

public class Credentials implements Serializable {

	private static final long serialVersionUID = -5969716440114224653L;
	
	private String email;
	private String password;
	private SourceSystem sourceSystem;
	private String clientKey;
	private UID<?> uid;
	private UserProfile userProfile; 
	
	private static String DEFAULT_CLIENT_KEY = "CLIENT_KEY_PLACEHOLDER";
	
	public Credentials() {
		this.clientKey = DEFAULT_CLIENT_KEY;
	}
	
	public Credentials(String email, String password, SourceSystem sourceSystem) {
		this.email = email;
		this.password = password;
		this.sourceSystem = sourceSystem;
		this.clientKey = DEFAULT_CLIENT_KEY;
	}
	
	public Credentials(UID<?> uid, String password, SourceSystem sourceSystem) {
		this.uid = uid;
		this.password = password;
		this.sourceSystem = sourceSystem;
		this.clientKey = DEFAULT_CLIENT_KEY;
	}
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String emailAddress) {
		this.email = emailAddress;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public SourceSystem getSourceSystem() {
		return sourceSystem;
	}
	public void setSourceSystem(SourceSystem sourceSystem) {
		this.sourceSystem = sourceSystem;
	}
	public UID<?> getUid() {
		return uid;
	}
	public void setUid(UID<?> uid) {
		this.uid = uid;
	}
	public UserProfile getUserProfile() {
		return userProfile;
	}
	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}
	public String getClientKey() {
		// A setClientKey(null) lasts only until the next read, which writes the default back into
		// the field rather than just returning it.
		if (this.clientKey == null)
			this.clientKey = DEFAULT_CLIENT_KEY;
		return clientKey;
	}
	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}
	
	// The uid takes precedence over the email address when present.
	public String getLoginKey() {
		if (this.uid != null) {
			// The uid becomes text through its toString. If neither a uid nor an email is set, the
			// method returns null.
			return String.valueOf(this.uid);
		}
		return this.email;
	}

	@Override
	public String toString() {
		return "Credentials [clientKey=" + clientKey + ", email=" + email
				+ ", password=" + password + ", sourceSystem=" + sourceSystem
				+ ", uid=" + uid + ", userProfile=" + userProfile + "]";
	}	
}
