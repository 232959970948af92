package com.zendatro.campaign.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
*
* Email extends the ActionForm class, and is used to ensure the validity
* of an email.
* @see	org.apache.struts.action.ActionForm
*/

public class Email extends ActionForm {

	private int emailAddressID;
	private int usersID;
	private String email;
	private String description;
	private int typeID;
	private ActionErrors errors;
	private String modifiedBy;
	private String active;
	private String validationLevel;
	/**
	 * Every setter clears this flag, so any change marks the address as not yet checked.
	 */
	private boolean validated;		// Have we figured out if this is a valid email address or not?

	/**
	* No-args constructor for the Email class.
	* @see com.zendatro.campaign.user.bean.Email
	*/
	public Email() 
	{
		validated = false;
		validationLevel = "email.full";
	}

	/**
	* Gets the property emailAddressID.
	*/
	public int getEmailAddressID() 
	{
		return emailAddressID;
	}

	/**
	* Sets the property emailAddressID.
	*/
	public void setEmailAddressID(int emailAddressID) 
	{
		this.validated = false;
		this.emailAddressID = emailAddressID;
	}

	/**
	* Gets the property usersID of this email.
	*/
	public int getUsersID() {
		return usersID;
	}

	/**
	* Sets the property usersID of this email.
	*/
	public void setUsersID(int usersID) 
	{
		this.validated = false;
		this.usersID = usersID;
	}

	/**
	* Gets the property email.
	*/
	public String getEmail() 
	{
		return email;
	}

	/**
	* Sets the property email.
	*/
	public void setEmail(String newEmail) 
	{
		this.validated = false;
		if (newEmail != null) {
			// Trimmed here so that validate checks the length and looks for "@" without
			// surrounding blanks.
			this.email = newEmail.trim();
		} else {
			this.email = null;
		}
	}

	/**
	* Gets the property description.
	*/
	public String getDescription() 
	{
		return description;
	}

	/**
	* Sets the property description.
	*/
	public void setDescription(String newDesc) 
	{
		this.validated = false;
		if (newDesc != null) {
			this.description = newDesc.trim();
		} else {
			this.description = null;
		}
	}

	/**
	* Gets the property typeID.
	*/
	public int getTypeID() 
	{
		return typeID;
	}

	/**
	* Sets the property typeID.
	*/
	public void setTypeID(int typeID) 
	{
		this.validated = false;
		this.typeID = typeID;
	}

	/**
	* Gets the property modifiedBy.
	*
	* This is not sent as XML.
	*/
	public String getModifiedBy() 
	{
		return modifiedBy;
	}

	/**
	* Sets the property modifiedBy.
	*/
	public void setModifiedBy(String modifiedBy) 
	{
		this.validated = false;
		if (modifiedBy!=null)
			this.modifiedBy = modifiedBy.trim();
		else
			this.modifiedBy = null;
	}

	/*
	* Gets the property active.
	*/
	public String getActive() 
	{
		return active;
	}

	/*
	* Sets the property active.
	*/
	public void setActive(String active) 
	{
		this.validated = false;
		this.active = active;
	}

	/**
	* toXMLString returns this entry as an XML string.
	* @return String
	*/
	public String toXMLString() 
	{
		StringBuffer strBuf = 
			new StringBuffer("<EmailAddress id=\"" + 
								getEmailAddressID() + 
								"\" usersID=\"" + 
								getUsersID() + 
								"\" emailType=\"" + 
								getTypeID() + 
								"\">\n");

		// Only the address is escaped; the attribute values above are ints and need no escaping.
		strBuf.append("<Email>" + StringEscapeUtils.escapeXml(getEmail()) + "</Email>\n");
		strBuf.append("</EmailAddress>\n");
		return strBuf.toString();
	}

	/**
	* Get the XML representation of this entry.
	* @return String
	*/
	public String getToXMLString() 
	{
		StringBuffer strBuffer = 
			new StringBuffer("<xml id=EmailAddress>\n" + 
					toXMLString() + 
					"</xml>");

		return strBuffer.toString();
	}


	/**
	 * Reset bean properties to their default state, as needed.
	 * This method is called before the properties are populated
	 * by the controller.
	 *
	 * @param mapping ActionMapping
	 * @param request HTTP request we are processing
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only email and description are cleared before population; the IDs, active and modifiedBy
		// keep their earlier values.
		this.email = null;
		this.description = null;
	} // End reset

	/**
	 * Validate the properties that have been set from this HTTP request,
	 * and return an <code>ActionErrors</code> object that encapsulates any
	 * validation errors that have been found.  If no errors are found, return
	 * <code>null</code> or an <code>ActionErrors</code> object with no recorded
	 * error messages.
	 *
	 * This method is called before the controller. The controller is not
	 * called if errors are found.
	 *
	 * @param mapping ActionMapping
	 * @param request HTTP request we are processing
	 */


	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) 
	{
		// The errors object is kept in the field, so calling validate again on the same bean adds
		// to the messages already there.
		if (errors == null) {
			errors = new ActionErrors();
		}
		if ( this.email == null || this.email.indexOf("@") < 0 || this.email.length() < 6) {
			errors.add("email", new ActionMessage("error.email.required"));
			return errors;
		}

		// When the address passes, an empty ActionErrors is returned, never null.
		return errors;
	} // End validate

	/**
	 * Validate the properties that have been set from this HTTP request,
	 * and return an <code>ActionErrors</code> object that encapsulates any
	 * validation errors that have been found.  If no errors are found, return
	 * <code>null</code> or an <code>ActionErrors</code> object with no recorded
	 * error messages.
	 *
	 * @param mapping ActionMapping to help us deal with this
	 * @param request HTTP request we are processing
	 *
	 * Stores <code>errors</code> and <code>validationLevel</code>
	 * before validating.
	 *
	 */
	public ActionErrors validate(	ActionMapping	mapping, 
									HttpServletRequest	request, 
									ActionErrors	error,
									String			validationLevel)
	{
		// Store away the things we need to do our job.
		this.validationLevel	= validationLevel;
		// Messages are added to the caller's object instead of a new one.
		this.errors				= error;

		return validate(mapping, request);
	} // End validate

}
