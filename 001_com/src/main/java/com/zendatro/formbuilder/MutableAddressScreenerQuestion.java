package com.zendatro.formbuilder;

import com.zendatro.campaign.user.MutableAddress;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Mutable address question object
 */
public class MutableAddressScreenerQuestion extends MutableBaseScreenerQuestion {

	/**
	 * load copies back only the address lines, city, short state and country, zip and addressID.
	 * update writes description but not the long state or country descriptions.
	 */
	private Logger logger = Logger.getLogger(MutableAddressScreenerQuestion.class);	

	///These are the address-specific values

	private int addressID;
	
	private String address1;

	private String address2;

	private String address3;

	private String city;

	private String stateShortDesc;

	private String stateLongDesc;

	private String zip;
	private String zipPost;

	private String countryShortDesc;

	private String countryLongDesc;
	
	/**
	 * update never writes this field to the address; it takes the UDDID from the address.uddid
	 * property instead.
	 */
	private int UDDID; 
	
	private String description;
	
	private String active;

	/**
	 * @return the active
	 */
	public String getActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * @return the address1
	 */
	public String getAddress1() {
		return address1;
	}

	/**
	 * @param address1
	 *            the address1 to set
	 */
	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	/**
	 * @return the address2
	 */
	public String getAddress2() {
		return address2;
	}

	/**
	 * @param address2
	 *            the address2 to set
	 */
	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/**
	 * @return the address3
	 */
	public String getAddress3() {
		return address3;
	}

	/**
	 * @param address3
	 *            the address3 to set
	 */
	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	/**
	 * @return the addressID
	 */
	public int getAddressID() {
		return addressID;
	}

	/**
	 * @param addressID
	 *            the addressID to set
	 */
	public void setAddressID(int addressID) {
		this.addressID = addressID;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the countryLongDesc
	 */
	public String getCountryLongDesc() {
		return countryLongDesc;
	}

	/**
	 * @param countryLongDesc
	 *            the countryLongDesc to set
	 */
	public void setCountryLongDesc(String countryLongDesc) {
		this.countryLongDesc = countryLongDesc;
	}

	/**
	 * @return the countryShortDesc
	 */
	public String getCountryShortDesc() {
		return countryShortDesc;
	}

	/**
	 * @param countryShortDesc
	 *            the countryShortDesc to set
	 */
	public void setCountryShortDesc(String countryShortDesc) {
		this.countryShortDesc = countryShortDesc;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the stateLongDesc
	 */
	public String getStateLongDesc() {
		return stateLongDesc;
	}

	/**
	 * @param stateLongDesc
	 *            the stateLongDesc to set
	 */
	public void setStateLongDesc(String stateLongDesc) {
		this.stateLongDesc = stateLongDesc;
	}

	/**
	 * @return the stateShortDesc
	 */
	public String getStateShortDesc() {
		return stateShortDesc;
	}

	/**
	 * @param stateShortDesc
	 *            the stateShortDesc to set
	 */
	public void setStateShortDesc(String stateShortDesc) {
		this.stateShortDesc = stateShortDesc;
	}

	/**
	 * @return the uDDID
	 */
	public int getUDDID() {
		return UDDID;
	}

	/**
	 * @param uddid
	 *            the uDDID to set
	 */
	public void setUDDID(int uddid) {
		UDDID = uddid;
	}

	/**
	 * @return the zip
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * @param zip
	 *            the zip to set
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * @return the zipPost
	 */
	public String getZipPost() {
		return zipPost;
	}

	/**
	 * @param zipPost
	 *            the zipPost to set
	 */
	public void setZipPost(String zipPost) {
		this.zipPost = zipPost;
	}

	
	/* (non-Javadoc)
	 * @see com.zendatro.formbuilder.base.MutableBaseScreenerQuestion#setSQError(java.lang.String)
	 */
	@Override
	public void setSQError(String error) {
		super.setSQError(error);
	}

	//=====================BUILD

	public void load() throws FormBuilderDAOException {
		// The address is looked up in this order: a positive addressID, then the response value
		// parsed as an ID, then UDDID 1 for the current user.
		try { 
			MutableAddress address = new MutableAddress();
			if (addressID>0) {
				address.setAddressID(addressID);	
			}
			else if (getResponseValue() != null) {
				// A non-numeric response value throws NumberFormatException here. The catch below
				// absorbs it and leaves the fields unchanged.
				address.setAddressID(Integer.parseInt(getResponseValue()));
			}
			else {
				address.setUDDID(1);
				address.setUsersID(getUserID());
			}
			address.load();
			// Fields are copied only when the address ends up with a positive ID; otherwise the
			// earlier values stay.
			if (address.getAddressID() > 0) {
				//Populate the bean with the values from the db.
				address1 = address.getAddress1();
				address2 = address.getAddress2();
				address3 = address.getAddress3();
				city = address.getCity();
				stateShortDesc = address.getStateShortDesc();
				countryShortDesc = address.getCountryShortDesc();
				zip = address.getZip();
				addressID = address.getAddressID();
			}
		}
		catch (Exception e) {	
			//we don't toss an exception here, so a failed load doesn't wipe out the otherwise saved values in the DFB.
			logger.error("Address not loaded",e);
		}
	}

	//=======================UPDATE
    
	
	/**
	 * Copies this question's values onto the address and saves it, creating it if it has no id yet.
	 */
	public MutableAddress update(MutableAddress address, String bundleName) {
		address.setAddress1(address1);
		address.setAddress2(address2);
		address.setAddress3(address3);
		address.setCity(city);
		address.setCountryShortDesc(countryShortDesc);
		address.setDescription(description);
		address.setStateShortDesc(stateShortDesc);
		address.setUsersID(getUserID());
		address.setZip(zip);
		// A missing or non-numeric address.uddid value sets -1.
		address.setUDDID(FormBuilderPropertyLookup.getUDDID("address.uddid",bundleName));
		address.setValidated(true); 
		
		// An ID already on the address wins over this question's addressID.
		if (address.getAddressID() == 0) {
			address.setAddressID(addressID);
		}
	
		try {
			// A positive ID updates the existing row; zero or a negative ID creates one.
			if (address.getAddressID() > 0) {
				address.update();
			}
			else {
				address.create();
				// After this reload the ID is stored both as the response value and as addressID,
				// so the next update takes the update path.
				address.load();
				//To store the update, we need to get the assigned AddressID from the db and store it on the base question bean.
				setResponseValue(Integer.toString(address.getAddressID()));
				addressID = address.getAddressID();
			}
			
		}
		catch (Exception e) { 
			// Save failures are only logged and the address is returned either way, so callers
			// cannot tell a failed save from a good one.
			logger.error(e.getMessage(),e);
		}		
		
		return address;
	}
	
			//===================VALIDATE
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors errors) {
	  // Nothing is checked unless validation is switched on for this question.
	  if (this.isSQValidate()) {
	    //Address is required when its a full address, else it populates without data.  
	    if (!validateZipCode(zip)) {
	      errors.add("zip", new ActionMessage("error.address.zipcode.invalid"));
	    }
	    // getSQError() must not be null here or this throws. The value address.full turns on the
	    // required-field checks.
	    if (this.getSQError().equals("address.full")) {
			if (logger.isDebugEnabled()) logger.debug("Full address validation");
	      if (address1 == null || address1.length() < 1) {
	        errors.add("address1",new ActionMessage("error.address.address1.required"));
	      }
	      if (city == null || city.length() < 1) {
	        errors.add("city",new ActionMessage("error.address.city.required"));
	      }
	      // Dashes count as blank, so a value such as "--" fails the required check.
	      String temp = countryShortDesc == null ? "" : countryShortDesc.replace('-',' ');
	      if (temp.trim().equals("")) {
	        errors.add("country",new ActionMessage("error.address.country.required"));
	      }
	      temp = stateShortDesc == null ? "" : stateShortDesc.replace('-',' ');
	      // State is required only for US. Blank, all-dash and NU all count as missing.
	      if ("US".equals(countryShortDesc) && (temp.trim().equals("") || stateShortDesc.equals("NU"))) {
	        errors.add("state",new ActionMessage("error.address.state.required"));
	      }
	
	    }
	  }
	
		return errors;
	}

	/**
	 * True if any text field is non-empty; UDDID, addressID and active are not considered.
	 * Whitespace alone counts as an answer.
	 */
	@Override
	public boolean hasAnswer() {

		if (address1 != null && !address1.equals("")) {
			return true;
		}
		if (address2 != null && !address2.equals("")) {
			return true;
		}
		if (address3 != null && !address3.equals("")) {
			return true;
		}
		if (city != null && !city.equals("")) {
			return true;
		}
		if (countryLongDesc != null && !countryLongDesc.equals("")) {
			return true;
		}
		if (countryShortDesc != null && !countryShortDesc.equals("")) {
			return true;
		}
		if (description != null && !description.equals("")) {
			return true;
		}
		if (stateLongDesc != null && !stateLongDesc.equals("")) {
			return true;
		}
		if (stateShortDesc != null && !stateShortDesc.equals("")) {
			return true;
		}
		if (zip != null && !zip.equals("")) {
			return true;
		}
		return false;
	
	}
	
 	/**
 	 * Checks length only: "12345" and "12345-6789" pass, while "1234" and null fail. The
 	 * characters themselves are not checked.
 	 */
 	private boolean validateZipCode(String zipcode) {
		//accept a zip code between five and ten characters long
		if (zipcode != null && zipcode.length() >= 5 && zipcode.length() <= 10) {
			return true;
		}
		else {
			return false; 
		}
	}

}
