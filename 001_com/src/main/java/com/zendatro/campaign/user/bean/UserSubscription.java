package com.zendatro.campaign.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This object holds UserSubscription information, that is information about a
 * newsletter subscription of a user.
 */
public class UserSubscription extends ActionForm {

    /**
     * Form bean for one newsletter subscription. Every String setter trims its value and keeps
     * null as null.
     */
    private int UPID;
    private int usersID;
    private int NPID;
    private String status;
    private String pricePaid;
    private String expirationDate;
    private String hashValue;
    private String userName;
    private String newsletterCode;
    /**
     * Null until the three-argument validate sets it; the two-argument validate returns this field
     * as it is.
     */
    ActionErrors errors;

    /**
     * Constructor for UserSubscription
     *
     * @pre none
     * @modifies none
     * @post the price paid is "0", the other fields keep their defaults
     * @effects initises this UserSubscription object
     */
    public UserSubscription() {
        // pricePaid starts as "0"; the other strings stay null and the ids stay 0.
        this.setPricePaid("0");
    } //end constructor

    /**
     * Use this to get the UPID value
     *
     * @return UPID value of the UserSubscription
     * @pre none
     * @post this UserSubscription UPID object is returned
     * @effects none
     */
    public int getUPID() {
        return UPID;
    }

    /**
     *
     * This is the setting method for UPID attribute
     *
     * @param newUPID unique identifier of a this object
     * @modifies $newUPID
     * @post set this UserSubscription.UPID to $newUPID
     * @effects set this UserSubscription.UPID to $newUPID
     */
    public void setUPID(int newUPID) {
        UPID = newUPID;
    }

    /**
     *
     * This is the getting method for usersID in this UserSubscription object
     *
     * @return the usersID related to this UserSubscription
     * @pre none
     * @modifies none
     * @post returns this UserSubscription.usersID
     * @effects none
     */
    public int getUsersID() {
        return this.usersID;
    }

    /**
     *
     * This is the setting method for usersID in this UserSubscription object
     *
     * @param uID the usersID identiefier to be set as part if this
     * UserSubscription
     * @modifies $uID
     * @post set this UserSubscription.usersID to $uID
     * @effects set this UserSubscription.usersID to $uID
     */
    public void setUsersID(int uID) {
        this.usersID = uID;
    }

    /**
     * This method gets the NPID of the newsletter publication. The NPID is the
     * newsletter or the publication id
     *
     * @return the NPID associated with this UserSubscription
     * @pre none
     * @modifies none
     * @post returns this UserSubscription.NPID
     * @effects none
     */
    public int getNPID() {
        return NPID;
    }

    /**
     * This method sets the NPID of the newsletter publication. The NPID is the
     * newsletter or the publication id
     *
     * @param npid the npid associated with the user who wishes to receive copy
     * of the newsletter
     * @pre none
     * @post this UserSubscription.NPID equals to <code>npid</code>
     * @effects this UserSubscription.NPID = the NPID parameter
     */
    public void setNPID(int npid) {
        NPID = npid;
    }

    /**
     * This method retreaves the subscription status of this UserSubscription
     *
     * @return the status of this UserSubscription
     * @pre none
     * @modifies none
     * @post returns this UserSubscription.status
     * @effects none
     */
    public String getStatus() {
        return status;
    }

    /**
     * This method sets the subscription status of this UserSubscription
     *
     * @param newStatus represents the new status to be associated with this
     * UserSubscription
     * @pre none
     * @modifies $newStatus
     * @post this UserSubscription.status equals to <code>newStatus</code>
     * @effects this UserSubscription.status is set to <code>newStatus</code>
     */
    public void setStatus(String newStatus) {
        if (newStatus != null) {
            // Surrounding blanks are dropped, so " 12.50 " is stored as "12.50"; an all-blank
            // value becomes an empty string.
            this.status = newStatus.trim();
        } else {
            this.status = null;
        }
    }

    /**
     * This method gets the newsletter paid price
     *
     * @return the price paid for this newsletter
     * @pre none
     * @modifies none
     * @post this UserSubscription.pricePaid
     * @effects none
     */
    public String getPricePaid() {
        return pricePaid;
    }

    /**
     * This method sets the price paid for this newsletter
     *
     * @param newPrice new price paid for this newsletter
     * @pre none
     * @post this UserSubscription.pricePaid equals newPrice
     * @effects this UserSubscription.pricePaid = the price for this
     * UserSubscription
     */
    public void setPricePaid(String newPrice) {
        if (newPrice != null) {
            this.pricePaid = newPrice.trim();
        } else {
            this.pricePaid = null;
        }
    }

    /**
     * This method retreaves expriation date for this newsletter subscription
     *
     * @return the this UserSubscription expiration date
     * @pre none
     * @modifies none
     * @post returns this UserSubscription.expirationDate
     * @effects none
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * This method sets expriation date for this newsletter subscription
     *
     * @param newDate new expiration date of this subscription
     * @pre none
     * @post this UserSubscription.expirationDate equals newDate
     * @effects this UserSubscription.expirationDate = the expiration date for
     * this UserSubscription
     */
    public void setExpirationDate(String newDate) {
        if (newDate != null) {
            this.expirationDate = newDate.trim();
        } else {
            this.expirationDate = null;
        }
    }

    /**
     * This method is used to get the hashvalue associated with this
     * UserSubscription.
     *
     * @return the hash value associated with this UserSubscription
     * @pre none
     * @modifies none
     * @post the hash value is returned
     * @effects none
     */
    public String getHashValue() {
        return hashValue;
    }

    /**
     * Sets the hash value associated with this UserSubscription.
     *
     * @param hashValue hash value associated with this UserSubscription
     * @pre none
     * @modifies $hashValue
     * @post assings this.hashvalue = hashValue
     * @effects none
     */
    public void setHashValue(String hashValue) {
        if (hashValue != null) {
            this.hashValue = hashValue.trim();
        } else {
            this.hashValue = null;
        }
    }

    /**
     * Get the UserName associated with the UsersID
     *
     * @return userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Set the username for this subscription
     *
     * @param userName the name of the subscriber
     */
    public void setUserName(String userName) {
        if (userName != null) {
            this.userName = userName.trim();
        } else {
            this.userName = null;
        }
    }

    /**
     * Use this to retreave a newsletterCode identifier
     *
     * @return to vlaue of newsletterCode
     */
    public String getNewsletterCode() {
        return newsletterCode;
    }

    /**
     * Use this sets the newsletterCode identifier
     *
     * @param newsletterCode set the newsletterCode value
     */
    public void setNewsletterCode(String newsletterCode) {
        if (newsletterCode != null) {
            this.newsletterCode = newsletterCode.trim();
        } else {
            this.newsletterCode = null;
        }
    }

    /**
     * This method returns a string representation of this UserSubscription
     * object.
     *
     * @return a string representation of this UserSubscription object
     * @pre none
     * @modifies none
     * @post UserSubsciption instance string formatted is returned
     * @effects none
     */
    public String getToString() {
        return toString();
    }

    public String toString() {
        // userName is not part of this text; only toXMLString writes it.
        StringBuffer strBuf = new StringBuffer("UserSubscription:\t\t\t{\n"
                + "UPID=\t\t" + this.getUPID() + "\n"
                + "usersID=\t\t" + this.getUsersID() + "\n"
                + "NPID=\t\t" + this.getNPID() + "\n"
                + "status=\t\t" + this.getStatus() + "\n"
                + "pricePaid=\t\t" + this.getPricePaid() + "\n"
                + "exirationDate=\t" + this.getExpirationDate() + "\n"
                + "HashValue=\t" + this.getHashValue() + "\n"
                + "NewsletterCode=\t" + this.getNewsletterCode() + "\n"
                );
        return strBuf.toString();
    }

    /**
     * This method returns an XML representation of this UserSubscription
     * object. This method returns all attributes of a UserSubscription object.
     *
     * @return XML representation of this UserSubscription
     * @pre none
     * @modifies none
     * @post UserSubscription instance XML formatted is returned
     * @effects none
     */
    public String toXMLString() {
        // escapeXml from Commons Lang returns null for null input, and string concatenation then
        // writes the text "null" for an unset field. The int ids are written without escaping.
        StringBuffer strBuf = new StringBuffer("<UserSubscription upid=\"" + this.getUPID() + "\" "
                + "usersID=\"" + this.getUsersID() + "\" "
                + "npid=\"" + this.getNPID() + "\" "
                + "newsletterCode=\"" + StringEscapeUtils.escapeXml(this.getNewsletterCode()) + "\">\n");
        // Each text field is escaped separately, so characters such as & or < in a status or hash
        // value stay well-formed XML.
        strBuf.append("<Status>" + StringEscapeUtils.escapeXml(this.getStatus()) + "</Status>\n");
        strBuf.append("<PricePaid>" + StringEscapeUtils.escapeXml(this.getPricePaid()) + "</PricePaid>\n");
        strBuf.append("<ExpirationDate>" + StringEscapeUtils.escapeXml(this.getExpirationDate()) + "</ExpirationDate>\n");
        strBuf.append("<HashValue>" + StringEscapeUtils.escapeXml(this.getHashValue()) + "</HashValue>\n");
        strBuf.append("<UserName>" + StringEscapeUtils.escapeXml(this.getUserName()) + "</UserName>\n");
        strBuf.append("</UserSubscription>");
        return strBuf.toString();
    }

    /**
     * Returns a String version of the UserSubscription object formated as an
     * XML element.
     *
     * @return String Representation of the subscription to out in an XML file.
     */
    public String getToXMLString() {
        // Wraps the XML in an outer xml element tagged UserSubscription.
        StringBuffer strBuffer = new StringBuffer("<xml id=UserSubscription>\n" + toXMLString() + "</xml>");
        return strBuffer.toString();
    }

    /**
     * Does nothing; the fields keep their values.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    }

    /**
     * Performs no checks and returns the errors set on this object.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Returns the collection last set by the three-argument validate, or null if that was
        // never called.
        return errors;
    }

    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors error) {
        // The collection stays on the object, so later two-argument calls return the same one.
        this.errors = error;
        return validate(mapping, request);
    }

} //end class UserSubscription
