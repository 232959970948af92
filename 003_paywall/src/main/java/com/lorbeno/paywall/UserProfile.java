/*
 * Carries a paywall user's identity, contact data, subscription details and account flags as a
 * serializable bean. Fields are filled through setters and read through getters, and toString
 * renders them on one line.
 */
package com.lorbeno.paywall;

import java.io.Serializable;

public class UserProfile implements Serializable {

	private static final long serialVersionUID = -1842305337546152046L;

	/**
	 * Primitive, so it reads 0 until setId runs. With no getter, it is visible only through
	 * toString.
	 */
	private long id;
	/**
	 * String identifier wrapper; toString prints it through UID.toString.
	 */
	private UID<String> uid;
	private String emailAddress;
	private String gender;
	private String lastName;
	/**
	 * Year of birth and zip code are kept as text, so a zip such as 01234 keeps its leading zero.
	 */
	private String yearOfBirth;
	private String phoneNumber;
	private String zipCode;
	private String accountNumber;
	/**
	 * Account number and publication code are stored exactly as given; no format is checked here.
	 */
	private String publicationCode;
	private String subscriptionMessage;
	/**
	 * Every boolean flag defaults to false until its setter runs.
	 */
	private boolean employee;
	private boolean premiumSubscriber;
	/**
	 * Master and child holder flags are separate booleans, and nothing in this class keeps them
	 * mutually exclusive.
	 */
	private boolean masterAccountHolder;
	private boolean childAccountHolder;
	private boolean optInSpecialOffers;
	private boolean optInNewsletters;

	public UserProfile() {
	}

	public void setId(long id) {
		this.id = id;
	}
	public UID<String> getUid() {
		return uid;
	}
	public void setUid(UID<String> uid) {
		this.uid = uid;
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getYearOfBirth() {
		return yearOfBirth;
	}
	public void setYearOfBirth(String yearOfBirth) {
		this.yearOfBirth = yearOfBirth;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getPublicationCode() {
		return publicationCode;
	}
	public void setPublicationCode(String publicationCode) {
		this.publicationCode = publicationCode;
	}
	public String getSubscriptionMessage() {
		return subscriptionMessage;
	}
	public void setSubscriptionMessage(String subscriptionMessage) {
		this.subscriptionMessage = subscriptionMessage;
	}
	public boolean isEmployee() {
		return employee;
	}
	public void setEmployee(boolean employee) {
		this.employee = employee;
	}
	public boolean isPremiumSubscriber() {
		return premiumSubscriber;
	}
	public void setPremiumSubscriber(boolean premiumSubscriber) {
		this.premiumSubscriber = premiumSubscriber;
	}
	public boolean isMasterAccountHolder() {
		return masterAccountHolder;
	}
	public void setMasterAccountHolder(boolean masterAccountHolder) {
		this.masterAccountHolder = masterAccountHolder;
	}
	public void setChildAccountHolder(boolean childAccountHolder) {
		this.childAccountHolder = childAccountHolder;
	}
	public boolean isOptInSpecialOffers() {
		return optInSpecialOffers;
	}
	public boolean isOptInNewsletters() {
		return optInNewsletters;
	}

	@Override
	public String toString() {
		// Concatenation prints a null field as "null", so a profile with no uid shows uid=null.
		return "UserProfile [id=" + id + ", uid=" + uid + ", emailAddress=" + emailAddress
				+ ", gender=" + gender + ", lastName=" + lastName + ", yearOfBirth=" + yearOfBirth
				+ ", phoneNumber=" + phoneNumber + ", zipCode=" + zipCode
				+ ", accountNumber=" + accountNumber + ", publicationCode=" + publicationCode
				+ ", subscriptionMessage=" + subscriptionMessage + ", employee=" + employee
				+ ", premiumSubscriber=" + premiumSubscriber + ", masterAccountHolder=" + masterAccountHolder
				+ ", childAccountHolder=" + childAccountHolder + "]";
	}
}
