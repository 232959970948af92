package com.zendatro.campaign.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Struts form bean for a phone number held as separate area code, prefix and suffix parts, with
 * its own validation state.
 */
public class Phone extends ActionForm {

   private static final long serialVersionUID = 5637677762423875848L;

   /** identifier field */
	private int phoneID = 0;
	
	private int usersID = 0;
	
	private String areaCode = "";

	private String prefix = "";

	private String suffix = "";
	
	private String countryCode;

	private String description = "";

	private int active = 1;
	
	private int typeID;
	
	/**
	 * Becomes true only when a validate call adds no errors; the four-argument validate clears it
	 * first.
	 */
	private boolean valid = false;
	private ActionErrors errors;
	private String modifiedBy;
	/**
	 * Default level; only "phone.full" triggers the part-length checks in validate.
	 */
	private String validationLevel = "phone.full";   

	public Phone() {
		super();
	}

	/**
	 * @return Returns the phoneID.
	 */
	public int getPhoneID() {
		return phoneID;
	}

	/**
	 * @param phoneID The phoneID to set.
	 */
	public void setPhoneID(int phoneID) {
		this.phoneID = phoneID;
	}

	/**
	 * @return Returns the usersID.
	 */
	public int getUsersID() {
		return usersID;
	}

	/**
	 * @param usersID The usersID to set.
	 */
	public void setUsersID(int usersID) {
		this.usersID = usersID;
	}

	/**
	 * @return Returns the areaCode.
	 */
	public String getAreaCode() {
		return areaCode;
	}

	/**
	 * @param newAreaCode The areaCode to set.
	 */
	public void setAreaCode(String newAreaCode) {
		// Parts are trimmed before storing, so the length checks in validate count only inner
		// characters; null is kept as null.
		if(newAreaCode != null) {
			areaCode = newAreaCode.trim();
		} else {
			areaCode = null;
		}

	}

	/**
	 * @return Returns the prefix.
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * @param newPrefix The prefix to set.
	 */
	public void setPrefix(String newPrefix) {
		if(newPrefix != null) {
			prefix = newPrefix.trim();
		} else {
			prefix = null;
		}
	}

	/**
	 * @return Returns the suffix.
	 */
	public String getSuffix() {
		return suffix;
	}

	/**
	 * @param newSuffix The suffix to set.
	 */
	public void setSuffix(String newSuffix) {
		if(newSuffix != null) {
			suffix = newSuffix.trim();
		} else {
			suffix = null;
		}
	}

	/**
	 * @return Returns the countryCode.
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @param countryCode The countryCode to set.
	 */
	public void setCountryCode(String countryCode) {
		// Unlike the other text setters, the country code is stored without trimming.
		if(countryCode != null) {
			this.countryCode = countryCode;
		} else {
			this.countryCode = null;
		}
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param newDesc The description to set.
	 */
	public void setDescription(String newDesc) {
		if(newDesc != null) {
			description = newDesc.trim();
		} else {
			description = null;
		}
	}

	/**
	 * @return Returns the active.
	 */
	public int getActive() {
		return active;
	}

	/**
	 * @param active The active to set.
	 */
	public void setActive(int active) {
		this.active = active;
	}

	/**
	 * @return Returns the typeID.
	 */
	public int getTypeID() {
		return typeID;
	}

	/**
	 * @param typeID The typeID to set.
	 */
	public void setTypeID(int typeID) {
		this.typeID = typeID;
	}

	/**
	 * @return Returns the modifiedBy.
	 */
	public String getModifiedBy() {
		return modifiedBy;
	}

	/**
	 * @param modifiedBy The modifiedBy to set.
	 */
	public void setModifiedBy(String modifiedBy) {
		if(modifiedBy != null) {
			this.modifiedBy = modifiedBy.trim();
		} else {
			this.modifiedBy = null;
		}
	}

	/**
	 * @return Returns the valid.
	 */
	public boolean isValid() {
		return valid;
	}

	public String toString() {
		return this.toXMLString();
	}

	/**
	 * Every text value goes through xmlEscape, so a null field appears as the text "null".
	 */
	public String toXMLString() {
		StringBuffer strBuf = new StringBuffer("<Phone id=\"" +
				getPhoneID() + "\" usersID=\"" + getUsersID() +
				"\" phoneType=\"" + getTypeID() + "\">\n");
		strBuf.append("<AreaCode>" + xmlEscape(getAreaCode()) + "</AreaCode>\n");
		strBuf.append("<Prefix>" + xmlEscape(getPrefix()) + "</Prefix>\n");
		strBuf.append("<Suffix>" + xmlEscape(getSuffix()) + "</Suffix>\n");
		strBuf.append("<CountryCode>" + xmlEscape(getCountryCode()) +
				"</CountryCode>\n");
		strBuf.append("<Description>" + xmlEscape(getDescription()) +
				"</Description>\n");
		strBuf.append("<Active>" + getActive() +
				"</Active>\n");
		strBuf.append("<ModifiedBy>" + xmlEscape(getModifiedBy()) +
				"</ModifiedBy>\n");
		strBuf.append("<Valid>" + isValid() + "</Valid>\n");
		strBuf.append("</Phone>\n");
		return strBuf.toString();
	}

	public String getToXMLString() {
		StringBuffer strBuffer = new StringBuffer("<xml id=Phone>\n" + this.toXMLString() + "</xml>");
		return strBuffer.toString();
	}

	private static String xmlEscape(String value) {
		// String.valueOf turns null into "null", so a null value never throws here.
		String text = String.valueOf(value);
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Clears only the number parts, description and valid flag; IDs, type, country code, active
	 * and validation level keep their values.
	 */
	public void Reset(ActionMapping mapping, HttpServletRequest request) {
		areaCode = "";
		prefix = "";
		suffix = "";
		description = "";
		valid = false;		
	}

	/* (non-Javadoc)
	 * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Requires errors to have been supplied through the four-argument overload. Counting from
		// the current size lets a shared collection already hold other errors without marking this
		// phone invalid.
		int startErrorsCount = errors.size();
		if(validationLevel.equals("phone.full")) {
			// Lengths only: area code 3, prefix 3 and suffix 4 characters, e.g. "555", "123",
			// "4567"; the characters themselves are not checked.
			if((areaCode == null) || areaCode.length() != 3) {
				errors.add("areaCode", new ActionMessage("error.phone.areaCode"));
			}
			if((prefix == null) || prefix.length() != 3) {
				errors.add("prefix", new ActionMessage("error.phone.prefix"));
			}
			if((suffix == null) || suffix.length() != 4) {
				errors.add("suffix", new ActionMessage("error.phone.suffix"));
			}
		}
		
		// At any level other than "phone.full" nothing is added, so the phone is marked valid.
		if(errors.size() == startErrorsCount) {
			valid = true;
		} 		
		return errors;
	}

	/**
	 * Validates at the given level, adding any problems to the supplied errors.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors error, String validationLevel) {
		// Cleared first so a true left by an earlier run cannot survive a failing one.
		valid = false;
		// The level is kept and also applies to later two-argument calls.
		this.validationLevel = validationLevel;
	    
		errors = error;
		return validate(mapping,request);
	}
}
