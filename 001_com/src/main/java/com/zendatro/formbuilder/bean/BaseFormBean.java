/*
 * Holds the state of one form submission for a campaign page: the campaign, the user and that
 * user's address, email and phone records, the current page number, and the screener page whose
 * questions get validated. For a positive user ID, the constructor loads the user and each contact
 * record separately, taking the contact type IDs from the named bundle. Struts calls validate,
 * which hands the work to the page and records in the validated flag whether any error came back.
 * hasValidUser later reports on the user and reloads its details if they are missing.
 */
package com.zendatro.formbuilder.bean;

import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.user.MutableAddress;
import com.zendatro.campaign.user.MutableEmailAddress;
import com.zendatro.campaign.user.MutablePhone;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * @web.bean name="baseform"
 */
public class BaseFormBean extends org.apache.struts.action.ActionForm {
	
	private Logger logger = Logger.getLogger(BaseFormBean.class);
		
	private MutableBeloCampaign campaign;
	
	private MutableUser user;
	
	private MutableAddress address;	
	
	private MutablePhone phone;	
	
	private MutableEmailAddress email;	
	
	private int currentPageNumber;	
	
	private MutableBaseScreenerPage page;
	
	private boolean resetFlag = false;
	
	/**
	 * Set only by validate: true after a pass that returned no errors, false otherwise, and false
	 * before any validation has run.
	 */
	private boolean validated = false;
	
	// Constructors
	public BaseFormBean(MutableBeloCampaign campaign,int userID,int pageNbr,String bundleName){
		this.campaign = campaign;
		this.currentPageNumber = pageNbr;
		
		// The contact records and the page are created even when no user is loaded, so their
		// getters return an object rather than null until a setter replaces them.
		this.address = new MutableAddress();
		this.email = new MutableEmailAddress();

		this.page = new MutableBaseScreenerPage();
		this.phone = new MutablePhone();		
		
		// Initialize user object
		this.user = new MutableUser();		
		this.user.setUsersID(userID);
		// A zero or negative ID skips all loading but is still stored, so a negative ID passed in
		// makes hasValidUser return false.
		if (userID > 0) {
			try {
				this.user.load();
			} catch (Exception e) {
				logger.error("User not found with userid = " + userID);
				// A failed user load marks the user invalid with -1, yet the contact loads below
				// still run with the original ID.
				this.user.setUsersID(-1);
			}
			// Each contact record has its own try block, so one failed load is only logged and
			// does not stop the others.
			try {
				this.address.setUsersID(userID);
				this.address.setUDDID(FormBuilderPropertyLookup.getUDDID("address.uddid",bundleName));
				this.address.load();
			} catch (Exception e) {
				logger.error("Address load failed");
			}
			try {
				this.email.setUsersID(userID);
				this.email.setTypeID(FormBuilderPropertyLookup.getUDDID("email.uddid",bundleName));
				this.email.load();
			} catch (Exception e) {
				logger.error("Email load failed");
			}
			try {
				this.phone.setUsersID(userID);
				this.phone.setTypeID(FormBuilderPropertyLookup.getUDDID("phone.uddid",bundleName));
				this.phone.load();
			} catch (Exception e) {
				logger.error("Phone load failed", e);
			}
		}		
	}	
	public MutablePhone getPhone() {
		return phone;
	}
	public void setPhone(MutablePhone phone) {
		this.phone = phone;
	}
	public boolean getValidated() {
		return validated;
	}
	/**
	 * @web.field
	 */
	public MutableBeloCampaign getCampaign() {
		return this.campaign;
	}
	
	public void setCampaign(MutableBeloCampaign campaign) {
		this.campaign = campaign;
	}
	
	/**
	 * @web.field
	 */
	public int getCurrentPageNumber() {
		return this.currentPageNumber;
	}
	
	public void setCurrentPageNumber(int pageNbr) {
		this.currentPageNumber = pageNbr;
	}
	public int getUserID(){
		return this.user.getUsersID();
	}
	public boolean hasValidUser() {
		// Return true if the bean holds a non-negative user ID
		if (this.user.getUsersID() < 0) 
		{
			return false;
		} else {
			// load the user details if they are missing
			if (this.user.getUserName() == null || this.user.getUserName().trim().equals("")) {
				try {
					this.user.load();
				} catch (Exception e) {
					logger.error("User not loaded with userid = " + this.user.getUsersID(), e);
				}
			}
			return true;
		}
	}
	
	/**
	 * @web.field
	 */
	public MutableUser getUser() {
		return user;
	}
	public void setUser(MutableUser user) {
		// A null argument is ignored and the existing user is kept.
		if (user != null)
			this.user = user;
	}
	
	/**
	 * @web.field
	 */
	public MutableAddress getAddress() {
		return address;
	}	
	public void setAddress(MutableAddress address) {
		this.address = address;
	}
	
	/**
	 * @web.field
	 */
	public MutableEmailAddress getEmail() {
		return email;
	}	
	public void setEmail(MutableEmailAddress address) {
		this.email = address;
	}
	/**
	 * @web.field
	 */
	public void setPage(MutableBaseScreenerPage page){
		this.page = page;
	}	
	
	
	public boolean isResetFlag() {
		return resetFlag;
	}
	public void setResetFlag(boolean resetFlag) {
		this.resetFlag = resetFlag;
	}
	/**
	 * @web.field
	 */
	public MutableBaseScreenerPage getPage(){
		return this.page;
	}

public void print() {
	logger.debug("Campaign = " + campaign.toString());
	logger.debug("User = " + user.toString());
	logger.debug("Address = " + address.toString());
	logger.debug("Email = " + email.toString());
	
}
    public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) {
    	ActionErrors errors = new ActionErrors();
    	// The page adds its errors to the fresh collection and returns it, and the flag below is
    	// derived from that returned collection.
    	errors = page.validate(mapping,request,errors);
    	if (errors.size() == 0) 
    		validated = true;
    	else
    		validated = false;
    	return errors;    	
    }    	 
}
