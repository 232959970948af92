package com.zendatro.campaign.user.bean;

import com.zendatro.campaign.newsletters.bean.BeloNewsletterPackage;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;

/**
* 
* A java bean to contain all the information for a person in the LDAP server.
* 
* @see		javax.naming.directory.Attributes
* @see		javax.naming.directory.Attribute
*/
public class BeloPerson extends ActionForm {

	private Logger logger = Logger.getLogger(BeloNewsletterPackage.class);

	private Attributes LDAPPerson;
	private Attribute objectClass;
	
	// DN name of LDAP User
	private String name;
	/**
	 * Kept outside the LDAP attribute set, so it is not part of what getLDAPPerson returns.
	 */
	int usersID;
	
	/**
	 * The user name in its original case; the uid attribute holds only the lowercased form.
	 */
	String caseUserName;

	/**
	* The no-args constructor for the <code>BeloPerson</code> class.
	*/		 
	public BeloPerson()
	{
		initValues();
	}

	/**
	* The constructor for the <code>BeloPerson</code> class.
	*/		 
	public BeloPerson(	String cn,
						String sn,
						String userName,
						String userPassword,
						String beloFirstName,
						String beloLastName,
						String beloCookieID,
						String beloHomeCity,
						String beloHomeCountry,
						String beloHomePostalCode,
						String beloHomeState,
						String beloHomeStreet,
						String beloHomeStreet2)
	{
		// initValues must run first, because every setter writes into LDAPPerson, which is null
		// until then.
		initValues();
		setCN(cn);
		setSN(sn);
		setUserName(userName);
		setUserPassword(userPassword);
		setBeloFirstName(beloFirstName);
		setBeloLastName(beloLastName);
		setBeloCookieID(beloCookieID);
		setBeloHomeCity(beloHomeCity);
		setBeloHomeCountry(beloHomeCountry);
		setBeloHomePostalCode(beloHomePostalCode);
		setBeloHomeState(beloHomeState);
		setBeloHomeStreet(beloHomeStreet);
		setBeloHomeStreet2(beloHomeStreet2);
	}
 
	/**
	* This method initializes the atributes for this user and 
	* sets up the object class for the user. The user starts out active.
	*/		 
	private void initValues()
	{
		// Attribute IDs are matched ignoring case, which is why getters such as
		// getBeloOrigHttpReferer can read "beloOrigHttpReferer" after the setter stored
		// "beloorighttpreferer".
		LDAPPerson = new BasicAttributes(true);
		// LDAP accepts only attributes that one of these object classes permits, so every
		// attribute written below needs a class in this list.
		objectClass = new BasicAttribute("objectclass");
		objectClass.add("top");
		objectClass.add("person");
		objectClass.add("organizationalPerson");
		objectClass.add("inetOrgPerson");
		objectClass.add("belowebperson");
		LDAPPerson.put(objectClass);

		// Must run after the attribute set exists; every new person starts with activeflag "1".
		setActiveFlag("1");
	}
	
	/**
	* Retrieve the LDAP attribute set for this person.
	* @return Attributes
	*/
	public Attributes getLDAPPerson()
	{
		return LDAPPerson;
	}

	/**
	 * Enumerates the Attribute objects of the set, including objectclass.
	 */
	public NamingEnumeration getEnumeratedLDAPPerson() {
		return LDAPPerson.getAll();
	}
	
	/**
	* Set the LDAP attribute set for this person.
	*/
	public void setLDAPPerson(Attributes attrib)
	{
		LDAPPerson = attrib;
		// The DN is rebuilt from the uid in the new set, so the assignment must come first. The
		// uid is used as stored, not lowercased; with no uid the DN becomes "uid=,ou=People,
		// ou=Web". caseUserName is left unchanged.
		name = "uid="+getUserName()+",ou=People, ou=Web";
	}
	
	/**
	* Gets the DN name attribute of this entry.
	* @return DN name of this entry
	*/
	public String getName()
	{
	  return name;
	}
	
	/**
	* Gets the user name.
	* @return name of this entry
	*/
	public String getUserName()
	{
		return pullAttribute("uid");
	}
	
	/**
	* Sets the user name, stored in lower case.
	* @param uid	-- the user name for this user.
	*/
	public void setUserName(String uid)
	{
		// The original case is stored even for null, so a null uid clears caseUserName but leaves
		// the stored uid and DN as they were.
		setCaseUserName(uid);
		if (uid != null) {
			// The uid and DN are lowercased. "JSmith" stores uid "jsmith" and name
			// "uid=jsmith,ou=People, ou=Web", while getCaseUserName still returns "JSmith".
			LDAPPerson.put("uid", uid.toLowerCase());
			name = "uid="+uid.toLowerCase()+",ou=People, ou=Web";
		}
	}

	/**
	* Gets the user name.
	* @return name of this entry, in the correct case.
	*/
	public String getCaseUserName()
	{
		return caseUserName;
	}
	
	/**
	* Sets the user name in its original case.
	* @param userName	-- the user name for this user.
	*/
	public void setCaseUserName(String userName)
	{
		caseUserName = userName;
	}
	
/** 
A multivalued attribute that contains all the known names for an object. The first value is the 
preferred name for the object. In this case, the last word is the surname (the common name minus 
the first name or initial). The cn is generally the full name (first, middle, last, suffix). 
According to X.500, any value of the multvalued field can be used to reference an entry in a 
directory search.
*/

	/**
	* Gets the common name attribute of this entry.
	* @return CN of this entry
	*/
	public String getCN()
	{
		return pullAttribute("cn");
	}
	
	/**
	* Sets the common name attribute of this entry.
	*/
	public void setCN(String cn)
	{
		// Like the other attribute setters, this ignores null, so a value once set cannot be
		// cleared here; put replaces any earlier value.
		if (cn != null) {
			LDAPPerson.put("cn", cn);
		}
	}
	/** 
A multivalued attribute for the entry's surname or last name. This is commonly based on the last word of the CN or 
FullName. Sometimes the surname is not listed and only the first name is known (CN is filled in but SN is not). 
*/

	/**
	* Gets the surname for this entry.
	* @return SN of this entry
	*/
	public String getSN()
	{
		return pullAttribute("sn");
	}
	
	/**
	* Sets the surname attribute of this entry.
	*/
	public void setSN(String sn)
	{
		if (sn != null) {
			LDAPPerson.put("sn", sn);
		}
	}
/** 
This attribute is used to hold a password for the entry.
*/

	/**
	* Gets the user password atribute of this entry.
	* @return password of this entry
	*/
	public String getUserPassword()
	{
		// Shares the "password" attribute with getPassword and setPassword.
		return pullAttribute("password");
	}
	
	/**
	* Sets the user password atribute of this entry.
	*/
	public void setUserPassword(String userPassword)
	{
		if (userPassword != null) {
			LDAPPerson.put("password", userPassword);
		}
	}

/** 
The person's first name. This name goes hand in hand with the last name or sn attribute.
*/

	/**
	* Gets the first name atribute of this entry.
	* @return first name of this entry
	*/
	public String getBeloFirstName()
	{
		return pullAttribute("belofirstname");
	}
	
	/**
	* sets the first name atribute of this entry.
	*/
	public void setBeloFirstName(String firstName)
	{
		if (firstName != null) {
			LDAPPerson.put("belofirstname", firstName);
		}
	}
	
/** 
The person's last name.
*/

	/**
	* Gets the last name atribute of this entry.
	* @return last name of this entry
	*/
	public String getBeloLastName()
	{
		return pullAttribute("belolastname");
	}
	
	/**
	* sets the last name atribute of this entry.
	*/
	public void setBeloLastName(String lastName)
	{
		if (lastName != null) {
			LDAPPerson.put("belolastname", lastName);
		}
	}

/** 
City of primary home address of the person.
*/

	/**
	* Gets the home city atribute of this entry.
	* @return home city of this entry
	*/
	public String getBeloHomeCity()
	{
		return pullAttribute("belohomecity");
	}
	
	/**
	* sets the home city atribute of this entry.
	*/
	public void setBeloHomeCity(String homeCity)
	{
		if (homeCity != null) {
			LDAPPerson.put("belohomecity", homeCity);
		}
	}
	
/** 
Country of primary home address of the person.
*/

	/**
	* Gets the home country atribute of this entry.
	* @return home country of this entry
	*/
	public String getBeloHomeCountry()
	{
		return pullAttribute("belohomecountry");
	}
	
	/**
	* sets the home country atribute of this entry.
	*/
	public void setBeloHomeCountry(String homeCountry)
	{
		if (homeCountry != null) {
			LDAPPerson.put("belohomecountry", homeCountry);
		}
	}
	
/** Zip code of primary home address of the person.
*/

	/**
	* Gets the primary home postal code atribute of this entry.
	* @return home postal code of this entry
	*/
	public String getBeloHomePostalCode()
	{		
		return pullAttribute("belohomepostalcode");
	}

	/**
	* Gets the primary home postal code part before the hyphen, or the whole code if there is no hyphen.
	* @return the first half of the zipcode of this entry without the hyphen
	*/
	public String getZipCode()
	{		
		// pullAttribute gives "" rather than null for a missing code, so the result is "" too.
		String zip = pullAttribute("belohomepostalcode");
		try {
			// The code is split only when a hyphen follows at least one character. "75201-1234"
			// gives "75201", "75201" stays whole, and "-1234" is returned unchanged.
			if (zip.indexOf("-")>0)
				return zip.substring(0,zip.indexOf("-"));
			else
				return zip;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	* Gets the primary home postal code second half of this entry if there is a hyphen, without the hyphen.
	* @return the second half of the zipcode of this entry without the hyphen otherwise an empty string.
	*/
	public String getZipPost()
	{		
		String post = pullAttribute("belohomepostalcode");
		try {
			// "75201-1234" gives "1234"; with no hyphen, or one in the first position, this gives
			// "".
			if (post.indexOf("-")>0)
				return post.substring(post.indexOf("-")+1);
			else
				return "";
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	* Sets the home postal code atribute of this entry.
	*/
	public void setBeloHomePostalCode(String postalCode)
	{
		if (postalCode != null) {
			LDAPPerson.put("belohomepostalcode", postalCode);
		}
	}
	
/** 
State of primary home address of the person.
*/

	/**
	* Gets the primary home state atribute of this entry.
	* @return home state of this entry
	*/
	public String getBeloHomeState()
	{
		return pullAttribute("belohomestate");
	}
	
	/**
	* sets the home state atribute of this entry.
	*/
	public void setBeloHomeState(String homeState)
	{
		if (homeState != null) {
			LDAPPerson.put("belohomestate", homeState);
		}
	}
	
/**
* Street address of primary home address of the person.
*/

	/**
	* Gets the primary home street atribute of this entry.
	* @return home street of this entry
	*/
	public String getBeloHomeStreet()
	{
		return pullAttribute("belohomestreet");
	}
	
	/**
	* sets the home street atribute of this entry.
	*/
	public void setBeloHomeStreet(String street)
	{
		if (street != null) {
			LDAPPerson.put("belohomestreet", street);
		}
	}
	
/**
* Second street address line of primary home address of the person.
*/

	/**
	* Gets the second primary home street atribute of this entry.
	* @return second home street of this entry
	*/
	public String getBeloHomeStreet2()
	{
		return pullAttribute("belohomestreet2");
	}
	
	/**
	* sets the second home street atribute of this entry.
	*/
	public void setBeloHomeStreet2(String street)
	{
		if (street != null) {
			LDAPPerson.put("belohomestreet2", street);
		}
	}
	
	
/** 
Birth date of this person.
*/

	/**
	* Gets the birth date atribute of this entry.
	* @return birth date of this entry
	*/
	public String getBeloBirthDate()
	{
		return pullAttribute("belobirthdate");
	}
	
	/**
	* sets the birth date atribute of this entry.
	*/
	public void setBeloBirthDate(String birthDate)
	{
		if (birthDate != null) {
			LDAPPerson.put("belobirthdate", birthDate);
		}
	}
	
/** 
Birthyear of the person.
*/

	/**
	* Gets the birth year atribute of this entry.
	* @return birth year of this entry
	*/
	public String getBeloBirthYear()
	{
		return pullAttribute("belobirthyear");
	}
	
	/**
	* sets the birth year atribute of this entry.
	*/
	public void setBeloBirthYear(String birthYear)
	{
		if (birthYear != null) {
			LDAPPerson.put("belobirthyear", birthYear);
		}
	}
	
/**
Cookie tracking ID for this user.
*/

	/**
	* Gets the cookie tracking ID atribute of this entry.
	* @return cookie tracking ID of this entry
	*/
	public String getBeloCookieID()
	{
		return pullAttribute("belocookieid");
	}
	
	/**
	* sets the cookie tracking ID atribute of this entry.
	*/
	public void setBeloCookieID(String cookieID)
	{
		if (cookieID != null) {
			LDAPPerson.put("belocookieid", cookieID);
		}
	}
	
/** 
Annual family income for this person's home address.
*/

	/**
	* Gets the family income atribute of this entry.
	* @return family income of this entry
	*/
	public String getBeloFamilyIncome()
	{
		return pullAttribute("belofamilyincome");
	}
	
	/**
	* sets the family income atribute of this entry.
	*/
	public void setBeloFamilyIncome(String income)
	{
		if (income != null) {
			LDAPPerson.put("belofamilyincome", income);
		}
	}
	
/** 
Gender of the person.
*/

	/**
	* Gets the gender atribute of this entry.
	* @return gender of this entry
	*/
	public String getBeloGender()
	{
		return pullAttribute("belogender");
	}
	
	/**
	* sets the gender atribute of this entry.
	*/
	public void setBeloGender(String gender)
	{
		if (gender != null) {
			LDAPPerson.put("belogender", gender);
		}
	}

/** 
Indicates date this account information was last updated.
*/

	/**
	* Gets the last date updated atribute of this entry.
	* @return last date updated of this entry
	*/
	public String getBeloLastDateUpdated()
	{
		return pullAttribute("belolastdateupdated");
	}
	
	/**
	* sets the last date updated atribute of this entry.
	*/
	public void setBeloLastDateUpdated(String lastUpdate)
	{
		if (lastUpdate != null) {
			LDAPPerson.put("belolastdateupdated", lastUpdate);
		}
	}

/** 
A semicolon delimited list indicating this person's offline media (newspaper/magazine/etc) usage.
*/

	/**
	* Gets the offline media usage atribute of this entry.
	* @return offline media usage of this entry
	*/
	public String getBeloOfflineMediaUsage()
	{
		return pullAttribute("beloofflinemediausage");
	}
	
	/**
	* sets the offline media usage atribute of this entry, replacing any existing values.
	*/
	public void setAllBeloOfflineMediaUsage(String usage)
	{
		if (usage != null) {
			LDAPPerson.put("beloofflinemediausage", usage);
		}
	}


	/**
	* sets the offline media usage atribute of this entry.
	* Appends to the existing values, if any.
	*/
	public void setBeloOfflineMediaUsage(String usage)
	{
		if (usage != null) {
			// Values are joined with ";": "news" plus "tv" becomes "news;tv". An empty or missing
			// value takes the new one alone. Repeats are not detected, so adding "tv" twice stores
			// "news;tv;tv".
			String curValue = this.getBeloOfflineMediaUsage();
			if ((curValue == null) || (curValue.equals(""))) {
				curValue = usage;
			} else {
				curValue = curValue + ";" +usage;
			}
			this.setAllBeloOfflineMediaUsage(curValue);
		}
	}

	
/** 
Indicates whether or not the user agrees to have information shared with third parties approved ad 
partners, etc.
*/

	/**
	* Gets the special offers atribute of this entry.
	* @return special offers of this entry
	*/
	public String getBeloSpecialOffers()
	{
		return pullAttribute("belospecialoffers");
	}
	
	/**
	* Interprets the special offers value as a boolean: it is true if the
	* value starts with '1', 'y', 'Y', 't' or 'T', and false otherwise.
	* The argument is not used.
	* @return special offers of this entry
	*/
	public boolean getBeloSpecialOffers(boolean cleanData)
	{
		logger.info("Special offers value is "+getBeloSpecialOffers());
		try {
			// Only the first character counts: "true", "yes" and "1" give true, while "false" and
			// "no" give false. An empty or missing value makes charAt throw, which is caught below
			// and ends as false.
			if (getBeloSpecialOffers().charAt(0)=='1' ||
				getBeloSpecialOffers().charAt(0)=='y' ||
				getBeloSpecialOffers().charAt(0)=='Y' ||
				getBeloSpecialOffers().charAt(0)=='t' ||
				getBeloSpecialOffers().charAt(0)=='T' )
					return true;
		} catch (Exception e) {
			// an empty value counts as false
		}
		return false;
	}

	
	/**
	* sets the special offers atribute of this entry.
	*/
	public void setBeloSpecialOffers(boolean offers)
	{
		// Stores "true" or "false", which the boolean getter reads back through their first
		// character.
		setBeloSpecialOffers(offers?"true":"false");
	}

	/**
	* sets the special offers atribute of this entry.
	*/
	public void setBeloSpecialOffers(String offers)
	{
		logger.info("Setting Offers: "+offers);
		if (offers != null) {
			LDAPPerson.put("belospecialoffers", offers);
		}
	}

/** 
A semicolon delimited list indicating which types of newsletters and email categories to which this user has opted in to. 
*/

	/**
	* Gets the opt-in email categories atribute of this entry.
	* @return opt-in email categories of this entry
	*/
	public String getBeloOptInEmailCategories()
	{
		return pullAttribute("belooptinemailcategories");
	}
	
	/**
	* sets the opt-in email categories atribute of this entry, replacing any existing values.
	*/
	public void setAllBeloOptInEmailCategories(String categories)
	{
		if (categories != null) {
			LDAPPerson.put("belooptinemailcategories", categories);
		}
	}


	/**
	* sets the opt-in email categories atribute of this entry.
	* Appends to the existing values, if any.
	*/
	public void setBeloOptInEmailCategories(String category)
	{
		if (category != null) {
			// Same rule as setBeloOfflineMediaUsage: values are joined with ";" and duplicates are
			// kept.
			String curValue = this.getBeloOptInEmailCategories();
			if ((curValue == null) || (curValue.equals(""))) {
				curValue = category;
			} else {
				curValue = curValue + ";" +category;
			}
			this.setAllBeloOptInEmailCategories(curValue);
		}
	}

	
/**
A delimited list of the categories and the delivery status of the user's email lists.  
*/
	/**
	* Gets the email delivery status atribute of this entry.
	* @return email delivery status of this entry
	*/
	public String getBeloEmailDeliveryStatus()
	{
		return pullAttribute("beloemaildeliverystatus");
	}
	
	/**
	* sets the email delivery status atribute of this entry.
	*/
	public void setBeloEmailDeliveryStatus(String status)
	{
		if (status != null) {
			LDAPPerson.put("beloemaildeliverystatus", status);
		}
	}

	
	
/**
A delimited list of the categories and personal information that the categories may have about a user.  
*/
	
	/**
	* Gets the beloEmailList atribute of this entry.
	* @return beloEmailList of this entry
	*/
	public String getBeloEmailList()
	{
		return pullAttribute("beloemaillist");
	}
	
	/**
	* sets the beloEmailList atribute of this entry.
	*/
	public void setBeloEmailList(String beloEmailList)
	{
		if (beloEmailList != null) {
			LDAPPerson.put("beloemaillist", beloEmailList);
		}
	}

	
	
	/**
	* Gets the email list types atribute of this entry.
	* @return email list types of this entry
	*/
	public String getBeloEmailListTypes()
	{
		return pullAttribute("beloemaillisttypes");
	}
	public void setBeloEmailListTypes(String listType)
	{
		if (listType != null) {
			LDAPPerson.put("beloemaillisttypes", listType);
		}
	}
	
	
	/** 
	This field holds the first HTTP_REFERER of the user.
	*/
	
		/**
		* Gets the orig http referer atribute of this entry.
		* @return orig http referer of this entry
		*/
		public String getBeloOrigHttpReferer()
		{
			// This mixed-case ID still finds the lowercased attribute because the set ignores
			// case.
			return pullAttribute("beloOrigHttpReferer");
		}
		
		/**
		* sets the orig http referer atribute of this entry.
		*/
		public void setBeloOrigHttpReferer(String referer)
		{
			if (referer != null) {
				LDAPPerson.put("beloorighttpreferer", referer);
			}
		}
		
	
	/**
	This field holds the most recent HTTP_REFERER of the user.
	*/
	
		/**
		* Gets the last http referer atribute of this entry.
		* @return last http referer of this entry
		*/
		public String getBeloLastHttpReferer()
		{
			return pullAttribute("beloLastHttpReferer");
		}
		
		/**
		* sets the last http referer atribute of this entry.
		*/
		public void setBeloLastHttpReferer(String referer)
		{
			if (referer != null) {
				LDAPPerson.put("belolasthttpreferer", referer);
			}
		}

/**
	This field holds the salutation of the user.
	*/
	
		/**
		* Gets the salutation atribute of this entry.
		*/
		public String getBeloSalutation()
		{
			return pullAttribute("beloSalutation");
		}
		
		/**
		* sets the salutation atribute of this entry.
		*/
		public void setBeloSalutation(String salutation)
		{
			if (salutation != null) {
				LDAPPerson.put("belosalutation", salutation);
			}
		}

		
		/**
		This field holds the phone for the user, as "AREA_CODE.PREFIX.SUFFIX".
		*/

		/**
		* Gets the phone atribute of this entry.
		*/
		public String getBeloPhone()
		{
			return pullAttribute("belophone");
		}
		
		/**
		* sets the phone atribute of this entry.
		*/
		public void setBeloPhone(String belophone)
		{
			if (belophone != null) {
				LDAPPerson.put("belophone", belophone);
			}
		}

		
		/**
		* Gets the phone areaCode for this entry.
		* @return phoneAreaCode of this entry
		*/
		public String getBeloPhoneAreaCode()
		{
			// pullAttribute gives "" for a missing phone, so trim does not see null.
			// "214.555.1234" gives "214"; with no dot, substring(0, -1) throws and "" is returned.
			String phone = pullAttribute("belophone").trim();		

			try {
				return phone.substring(0,phone.indexOf("."));
			} catch (Exception e) {
				return "";
			}
		}
	
	
		/**
		* Gets the phone prefix for this entry.
		* @return prefix of this entry
		*/
		public String getBeloPhonePrefix()
		{
			// AREA_CODE.PREFIX.SUFFIX

			String phone = pullAttribute("belophone").trim();		

			try {
				// "214.555.1234" gives "555". With only one dot, or none, the end index falls
				// before the start, substring throws, and "" is returned.
				return phone.substring(phone.indexOf(".")+1,phone.lastIndexOf("."));
			} catch (Exception e) {
				return "";
			}
		}
	
	
		/**
		* Gets the phone suffix for this entry.
		* @return suffix of this entry
		*/
		public String getBeloPhoneSuffix()
		{
			// AREA_CODE.PREFIX.SUFFIX

			String phone = pullAttribute("belophone").trim();		

			try {
				// "214.555.1234" gives "1234". With no dot, lastIndexOf is -1, so the whole
				// trimmed string is returned.
				return phone.substring(phone.lastIndexOf(".")+1);
			} catch (Exception e) {
				return "";
			}
		}

		
		/** 
	A multivalued attribute for the entry's given name or first name. This is commonly based on the first word of the 
	CN or FullName. Sometimes the first name is not listed and only the last name is known (CN is filled in but GN is not). 
	*/

		/**
		* Gets the given name for this entry.
		* @return given name of this entry
		*/
		public String getGivenName()
		{
			return pullAttribute("givenname");
		}
		
		/**
		* Sets the given name attribute of this entry.
		*/
		public void setGivenName(String givenname)
		{
			if (givenname != null) {
				LDAPPerson.put("givenname", givenname);
			}
		}

		/**
		* Gets the active flag for this entry.
		* @return active flag of this entry
		*/
		public String getActiveFlag()
		{
			return pullAttribute("activeflag");
		}
		
		/**
		* Sets the active flag attribute of this entry.
		*/
		public void setActiveFlag(String active)
		{
			// Stored without a null check, unlike most setters here.
			LDAPPerson.put("activeflag", active);
		}

	/**
	* Gets the password of this entry.
	* @return password of this entry
	*/
	public String getPassword()
	{
		return pullAttribute("password");
	}
		
	/**
	* Sets the password of this entry.
	*/
	public void setPassword(String password)
	{
		// Writes the same "password" attribute as setUserPassword, but without its null check.
		LDAPPerson.put("password", password);
	}

	public int getUsersID() {
		return usersID;
	}

	public void setUsersID(int usersID) {
		this.usersID = usersID;
	}


	/**
	* Pulls the value of an attribute of the LDAP person.
	* @param attrName	String name of the attribute to get.
	* @return String attrName in this LDAP person, or an empty string if no value is found.
	*/
	private String pullAttribute(String attrName)
	{
		// Only the first value of a multivalued attribute is returned, as a string. A missing
		// attribute, or one with no values (get() then throws NoSuchElementException), gives "".
		try {
			Attribute value = LDAPPerson.get(attrName);
			if (value != null)
				return value.get().toString();
		} catch (NamingException ne) {
		} catch (NoSuchElementException nsnE) {
		}
		return "";
	}


	/**
	* Adds every value of the belonewsletterlist attribute to the given vector.
	*/
	public void getNewsletters (Vector newsletters) {
		try {
			NamingEnumeration cursor = LDAPPerson.getAll();
			if (cursor!=null) {
				// Values are added to the caller's vector without clearing it first; if there is
				// no belonewsletterlist attribute, nothing is added.
				while (cursor.hasMoreElements())
				{
					Attribute attr = (Attribute)cursor.next();
					String attrId = attr.getID();
					Enumeration vals = attr.getAll();
					while (vals.hasMoreElements())
					{
						// The ID test is case-sensitive even though the set ignores case, so only
						// an attribute stored under this exact lower-case ID is collected.
						if (attrId.equals("belonewsletterlist")) {
							newsletters.addElement(vals.nextElement());
						} else {
							// Values of other attributes must still be consumed, or
							// hasMoreElements would stay true and this inner loop would never end.
							vals.nextElement();
						}
					}
				}
			}
		} catch (NamingException ne) {
		} catch (NoSuchElementException nsnE) {
		}
	}


}
