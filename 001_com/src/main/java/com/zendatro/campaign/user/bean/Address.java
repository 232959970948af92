/*
 * Holds one postal address as a Struts form bean, with both the values bound from a request and
 * the database ids of the address row. Most text setters trim their input, and reset blanks the
 * address text fields before Struts binds a new request. validate chooses which checks to run from
 * the validation level, the display text of any attached screener question and the country code.
 * It collects messages in a shared ActionErrors field, and the final size of that field sets the
 * validated flag. toString and the two XML methods render the same values for logging and for
 * stylesheet display.
 */
package com.zendatro.campaign.user.bean;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.object.BeloObject;
import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
* This <code>Address</code> class reprents the UserAddress object
from
* the Database.
*/
public class Address extends ActionForm implements BeloObject {

    private static Logger logger = Logger.getLogger(Address.class);
    private int addressID = 0;
    private int usersID = 0;
    private String address1 = "";
    private String address2 = "";
    private String address3 = "";
    private String city = "";
    private String stateShortDesc = "";
    private String stateLongDesc = "";
    /**
     * zip and the fields after it are initialised in the constructor. validate calls zip.length(),
     * so zip must not be null when the zip check runs.
     */
    private String zip;
    private String zipPost;
    private String addressType;
    private String countryShortDesc = "";
    private String countryLongDesc = "";
    private int UDDID;
    private String description;
    private String modifiedBy;
    private String active;
    /**
     * validationLevel is compared with equals in validate, so it must be non-null there. It
     * decides, together with question, which checks run.
     */
    private String validationLevel;
    private boolean validated;
    /**
     * Kept between calls: validate creates it only when it is null, and the overloads replace it
     * with the caller's collection.
     */
    private ActionErrors errors;

    /**
     * When set, the question's display text can switch on the zip or full-address checks in
     * validate.
     */
    private ScreenerQuestionForm question;
    private ScreenerResponseForm userResponse;
    
    /**
     * The full-address checks in validate test for "address.full", or for a question text of
     * "full" or "address.full". With the default level "full" and no question, those checks do not
     * run.
     */
    public Address() {
        zip = "";
        zipPost = "";
        addressType = "";
        active = "1";
        validationLevel = "full";
        validated = false;
        question = null;
        userResponse = null;
    }

    public int getAddressID() { return addressID; }
    public void setAddressID(int addressID) {
        this.addressID = addressID;
    }
    public int getUsersID() { return usersID; }
    public void setUsersID(int usersID) {
        this.usersID = usersID;
    }
    public String getAddress1() { return address1; }
    public void setAddress1(String address) {
        // A null argument sets the field to null rather than keeping the old value. If the full
        // checks then run, address1.length() in validate would throw on it.
        if (address != null)
            this.address1 = address.trim();
        else
            this.address1 = null;
    }
    public String getAddress2() { return address2; }
    public void setAddress2(String address) {
        if (address != null)
            this.address2 = address.trim();
        else
            this.address2 = null;
    }
    public String getAddress3() { return address3; }
    public void setAddress3(String address) {
        if (address != null)
            this.address3 = address.trim();
        else
            this.address3 = null;
    }
    public String getCity() { return city; }
    public void setCity(String city) {
        if (city != null)
            this.city = city.trim();
        else
            city = null;
    }
    public String getStateShortDesc() { return stateShortDesc; }
    public void setStateShortDesc(String stateShortDesc) {
        if (stateShortDesc != null)
            this.stateShortDesc = stateShortDesc.trim();
        else
            this.stateShortDesc = null;
    }
    public String getStateLongDesc() { return stateLongDesc; }
    public void setStateLongDesc(String stateLongDesc) {
        if (stateLongDesc != null)
            this.stateLongDesc = stateLongDesc.trim();
        else
            this.stateLongDesc = null;
    }
    public String getZip() { return zip; }
    public void setZip(String zip) {
        if (zip != null)
            this.zip = zip.trim();
        else
            this.zip = null;
    }
    public String getZipPost() { return zipPost; }
    public void setZipPost(String zipPost) {
        if (zipPost != null)
            this.zipPost = zipPost.trim();
        else
            this.zipPost = null;
    }
    public String getAddressType() { return addressType; }
    public void setAddressType(String addressType) {
        if (addressType != null)
            this.addressType = addressType.trim();
        else
            this.addressType = null;
    }
    public String getCountryShortDesc() { return countryShortDesc; }
    public void setCountryShortDesc(String countryShortDesc) {
        if (countryShortDesc != null)
            this.countryShortDesc = countryShortDesc.trim();
        else
            this.countryShortDesc = null;
    }
    public String getCountryLongDesc() { return countryLongDesc; }
    public void setCountryLongDesc(String countryLongDesc) {
        if (countryLongDesc != null)
            this.countryLongDesc = countryLongDesc.trim();
        else
            this.countryLongDesc = null;
    }
    public int getUDDID() { return UDDID; }
    public void setUDDID(int UDDID) {
        this.UDDID = UDDID;
    }
    public String getDescription() { return description; }
    public void setDescription(String description) {
        if (description != null)
            this.description = description.trim();
        else
            this.description = null;
    }
    public String getModifiedBy() { return modifiedBy; }
    public void setModifiedBy(String modifiedBy) {
        if (modifiedBy != null)
            this.modifiedBy = modifiedBy.trim();
        else
            this.modifiedBy = null;
    }
    public String getActive() { return active; }
    public void setActive(String active) {
        if (active != null)
            this.active = active.trim();
        else
            this.active = null;
    }
    public String getValidationLevel() { return validationLevel; }
    public void setValidationLevel(String validationLevel) {
        // Unlike the text setters above, this one does not trim, so " full" with a leading space
        // matches none of the levels validate tests for.
        this.validationLevel = validationLevel;
    }
    /********************************************
    * USERRESPONSE holds the user's response to this question
    ******************************************/
    @Override
    public ScreenerResponseForm getUserResponse() { return userResponse; }
    @Override
    public void setUserResponse(ScreenerResponseForm userResponse) {
        this.userResponse = userResponse;
    }
    /********************************************
    * QUESTION, the question that this Address form is
    displaying.
    ******************************************/
    
    @Override
    public ScreenerQuestionForm getQuestion() {
        return question;
    }
    @Override
    public void setQuestion(ScreenerQuestionForm question) {
        this.question = question;
    }
    
    /********************************************
    * VALIDATED if the address was validated successfully.
    ******************************************/
    public boolean getValidated() { return validated; }
    public void setValidated(boolean validated) {
        this.validated = validated;
    }
    /**
    * Returns a string representation of the Address
    * @return String
    */
    @Override
    public String toString() {
        // Only the header ends with a newline. Every field follows on one line, each starting with
        // a tab and a label.
        StringBuffer strBuff = new StringBuffer("Address:\n");
        strBuff.append("\tAddressID:\t\t" + this.getAddressID());
        strBuff.append("\tUsersID:\t\t" + this.getUsersID());
        strBuff.append("\tAddress1:\t\t" + this.getAddress1());
        strBuff.append("\tAddress2:\t\t" + this.getAddress2());
        strBuff.append("\tAddress3:\t\t" + this.getAddress3());
        strBuff.append("\tCity:\t\t\t" + this.getCity());
        strBuff.append("\tState Short:\t" + this.getStateShortDesc());
        strBuff.append("\tState Long:\t" + this.getStateLongDesc());
        strBuff.append("\tZip:\t\t" + this.getZip());
        strBuff.append("\tZipPost:\t\t" + this.getZipPost());
        strBuff.append("\tAddressType:\t\t" + this.getAddressType());
        strBuff.append("\tCountry Short:\t" + this.getCountryShortDesc());
        strBuff.append("\tCountry Long:\t" + this.getCountryLongDesc());
        strBuff.append("\tDescription:\t" + this.getDescription());
        strBuff.append("\tUDDID\t\t\t:" + this.getUDDID());
        strBuff.append("\tModifiedBy:\t" + this.getModifiedBy());
        strBuff.append("\tActive:\t\t" + this.getActive());
        strBuff.append("\tValidated:\t\t" + this.getValidated());
        return strBuff.toString();
    }
    /**
    * Converts the information in this class to XML string
    * @return String The Current object in XML format
    *	as a string
    */
    public String toXMLString() {
        // Text values go through escapeXml, so characters such as & or < in an address become
        // entities. The ids, UDDID and Active are appended without escaping.
        StringBuffer strBuff = new
            StringBuffer("<Address id=\"" +
            this.getAddressID() + "\" usersID=\"" +
            this.getUsersID() +
            "\" addressType=\"" + StringEscapeUtils.escapeXml(this.getAddressType()) + "\">\n");
        strBuff.append("<Address1>" + StringEscapeUtils.escapeXml(this.getAddress1()) +
            "</Address1>\n");
        strBuff.append("<Address2>" + StringEscapeUtils.escapeXml(this.getAddress2()) +
            "</Address2>\n");
        strBuff.append("<Address3>" + StringEscapeUtils.escapeXml(this.getAddress3()) +
            "</Address3>\n");
        strBuff.append("<City>" + StringEscapeUtils.escapeXml(this.getCity()) +
            "</City>\n");
        strBuff.append("<StateShortDesc>" +
            StringEscapeUtils.escapeXml(this.getStateShortDesc()) +
            "</StateShortDesc>\n");
        strBuff.append("<StateLongDesc>" +
            StringEscapeUtils.escapeXml(this.getStateLongDesc()) + "</StateLongDesc>\n");
        strBuff.append("<Zip>" + StringEscapeUtils.escapeXml(this.getZip()) +
            "</Zip>\n");
        strBuff.append("<ZipPost>" + StringEscapeUtils.escapeXml(this.getZipPost()) +
            "</ZipPost>\n");
        strBuff.append("<CountryShortDesc>" +
            StringEscapeUtils.escapeXml(this.getCountryShortDesc()) +
            "</CountryShortDesc>\n");
        strBuff.append("<CountryLongDesc>" +
            StringEscapeUtils.escapeXml(this.getCountryLongDesc()) +
            "</CountryLongDesc>\n");
        strBuff.append("<UDDID>" +
            this.getUDDID() + "</UDDID>\n");
        strBuff.append("<Description>" +
            StringEscapeUtils.escapeXml(this.getDescription()) +
            "</Description>\n");
        strBuff.append("<ModifiedBy>" +
            StringEscapeUtils.escapeXml(this.getModifiedBy()) +
            "</ModifiedBy>\n");
        strBuff.append("<Active>" +
            this.getActive() +
            "</Active>\n");
        strBuff.append("</Address>\n");
        return strBuff.toString();
    }
    /************************************************************
    * Returns the object in XML format ready to be
    merged with an
    * XSL stylesheet and placed on the browser.
    @return String - The current object in XML format
    ************************************************************/
    public String getToXMLString() {
        // The get prefix lets this be read as a bean property named toXMLString. It wraps the XML
        // in an xml element with the id Address.
        StringBuffer strBuffer = new
            StringBuffer("<xml id=Address>\n" + toXMLString()
            + "</xml>");
        return strBuffer.toString();
    }
    @Override
    public void reset(ActionMapping mapping,
        HttpServletRequest request) {
        // Struts calls reset before copying request parameters in. Only the address text fields
        // are blanked; ids, description, modifiedBy, active, validation level, validated, errors
        // and question keep their values.
        address1 = "";
        address2 = "";
        address3 = "";
        city = "";
        stateShortDesc = "";
        stateLongDesc = "";
        countryShortDesc = "";
        countryLongDesc = "";
        zip = "";
        zipPost = "";
        addressType = "";
    }
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {

        // Created only on first use and never cleared here, so a second call on the same instance
        // adds to the earlier messages.
        if (errors == null) {
            errors = new ActionErrors();
        }
        // The bundle name selects which configured address.zip value the level and question text
        // are compared with. validateUserResponse passes a null request here.
        String bundleName = DomainUtils.getBundleName(request);
        // The zip check runs when the level or question text equals the configured address.zip
        // value, or for any US address. A zip must have 5 to 10 characters: "1234" is reported as
        // required, "12345-6789" (10) passes, and "123456789012" is reported as invalid.
        if (getValidationLevel().equals(FormBuilderPropertyLookup.getProperty("address.zip", bundleName)) ||
            question != null && question.getSQDisplayText().equals(FormBuilderPropertyLookup.getProperty("address.zip", bundleName))
            || countryShortDesc.equals("US")) {
            if (zip.length() < 5) {
                errors.add("zipcode",
                    new ActionMessage("error.address.zipcode.required"));
            }
            else if (zip.length() > 10) {
                errors.add("zipcode",
                    new ActionMessage("error.address.zipcode.invalid"));
            }
        }
        // Any other level skips the full-address checks and only logs at debug level.
        if (getValidationLevel().equals("address.full") ||
            question != null && (question.getSQDisplayText().equals("full") || 
                question.getSQDisplayText().equals("address.full"))) {
            if (address1.length() < 1) {
                errors.add("address",
                    new ActionMessage("error.address.address1.required"));
            }
            if (city.length() < 1) {
                errors.add("city",
                    new ActionMessage("error.address.city.required"));
            }
            // A country of "---" counts as not chosen. For US addresses, a state of "--" or "NU"
            // counts as not chosen.
            if (countryShortDesc.equals("---")) {
                errors.add("country",
                    new ActionMessage("error.address.country.required"));
            }
            if (countryShortDesc.equals("US") &&
                (stateShortDesc.equals("--") ||
                    stateShortDesc.equals("NU"))) {
                errors.add("state",
                    new ActionMessage("error.address.state.required"));
            }
        }
        else {
            if (logger.isDebugEnabled())
                logger.debug("No validation for this address");
        }
        // The flag reflects every message in the collection, including ones the caller passed in,
        // not only those added by this call.
        if (errors.size() < 1) {
            setValidated(true);
        }
        else {
            setValidated(false);
        }

        return errors;
    }

    
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request, ActionErrors error, String validationLevel) {
        // Both values stay in the fields afterwards, so a later plain validate uses this level and
        // adds to this collection.
        this.errors = error;
        this.validationLevel = validationLevel;
        return validate(mapping,request);
    }

    @Override
    public ActionErrors validateUserResponse(ActionErrors errors) {
        // The mapping and request passed on are null, and the current validationLevel is used
        // unchanged.
        this.errors = errors;
        return validate(null,null);
    }
}
