/*
 * Struts form bean for one campaign-to-user record: its own CUID, the campaign and user IDs, an
 * exists flag, a last-modified Calendar and a user name. Only the default constructor exists, so
 * every field is set through its setter. toString packs all the fields into one labelled string,
 * and validate returns the errors field.
 */
package com.zendatro.campaign.base.bean;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * @struts.form name ="campToUserForm"
 * 
 * 
 * This class is suppose to 'represent' a row of 
 * CampToUser record
 *
 */
public class CampToUser extends ActionForm {

    private int     CUID;
    
    private int     campID;

    private int     usersID;
    
    /**
     * Plain flag that defaults to false; it is exposed through getExists rather than an
     * is-prefixed getter.
     */
    private boolean exists;
    
    private Calendar lastModified;

    private String userName;

    /**
     * Nothing here assigns this field, so validate returns null, which Struts treats as no errors.
     */
    private ActionErrors errors;

    public int getCUID() {
        return this.CUID;
    }

    public void setCUID(int newCUID) {
        this.CUID = newCUID;
    }

    public int getCampID() {
        return this.campID;
    }

    public void setCampID(int newCampID) {
        this.campID = newCampID;
    }

    public int getUsersID() {
        return usersID;
    }

    public void setUsersID( int usersID) {
        this.usersID = usersID;
    }

    public boolean getExists() {
        return exists;
    }
    
    public void setExists(boolean state) {
        this.exists = state;
    }

    public Calendar getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(Calendar newDate) {
        this.lastModified = newDate;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String newModifier) {
        this.userName = newModifier;
    }

    /**
     * Starts with {CampToUser and a newline, puts the tab-separated label and value pairs on one
     * line, and ends with a newline and }; the Calendar value prints through Calendar.toString.
     */
    public String toString() {
        return new String(
            "{CampToUser" +
            "\n\tCUID\t\t" + getCUID() +
            "\tCampID\t\t" + getCampID() +
            "\tUsersID\t\t" + getUsersID() +
            "\tExists\t\t" + getExists() +
            "\tModifiedBy\t" + getLastModified() +
            "\tUserName\t\t" + getUserName() +
            "\n}\n");
    }

    public void Reset( ActionMapping mapping,
                       HttpServletRequest request) { }

    public ActionErrors validate( ActionMapping mapping,
                                  HttpServletRequest request) {
        return errors;
    }
}
