/*
 * Holds one newsletter's id, display text, description and an ordered list of send times as a
 * Struts form bean. Send times are added one at a time by setSendTime, which copies into an array
 * one slot larger, and can be read back by index or as the whole array. Validation only returns
 * whatever ActionErrors the three-argument validate last stored.
 */
package com.zendatro.campaign.newsletters.bean;

import java.lang.reflect.Array;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a single newsletter and its send times.
 */
public class BeloNewsletter extends ActionForm {
    /**
     * Set only by the three-argument validate; until then the two-argument validate returns null.
     */
    private ActionErrors errors;
    
    private int NID;
    private String displayText;
    private String description;
    /**
     * Starts as an empty array, not null, so getSendTime and setSendTime can take its length right
     * away; an array passed to setAllSendTime replaces it as is.
     */
    private Calendar[] sendTime = new Calendar[0];

    /**
   * Default Constructor
   */
    public BeloNewsletter() {
        super();
        this.NID = 0;
    }
    
    public int getNID() {
        return (NID);
    }

    public void setNID(int NID) {
        this.NID = NID;
    }
    
    public String getDisplayText() {
        return (this.displayText);
    }

    public void setDisplayText(String newDisplayText) {
        this.displayText = newDisplayText;
    }

    public String getDescription() {
        return (this.description);
    }

    public void setDescription(String newDescription) {
        this.description = newDescription;
    }
    
    public Calendar[] getAllSendTime() {
        return (sendTime);
    }

    public void setAllSendTime (Calendar[] sendTimes) {
        sendTime = sendTimes;
    }

    public Calendar getSendTime(int index) {
        // An index at or past the length returns null. A negative index is not caught here and
        // throws ArrayIndexOutOfBoundsException at the array access.
        if (Array.getLength(sendTime) > index) {
            return sendTime[index];
        } else {
            return null;
        }
    }

    // appends the given send time to the array
    public void setSendTime(Calendar newSendTime) {
        // Each call copies all existing entries into a new array that is one longer. With two
        // stored times the new array has length 3, and the argument goes to index 2. A null
        // argument is stored as a null element.
        int size = Array.getLength(this.sendTime);
        Class arrayClass = this.sendTime.getClass();
        Class componentClass = arrayClass.getComponentType();
        Calendar tempCal[] = (Calendar[]) Array.newInstance(componentClass, size + 1);

        System.arraycopy(this.sendTime, 0, tempCal, 0, size);

        // Both branches write at index size, because size is 0 in the first branch.
        if (size == 0) {
            tempCal[0] = newSendTime;
        } else {
            tempCal[size] = newSendTime;
        }

        sendTime = tempCal;
    }

    public String toString(){
	// Calling toString on the array prints its type and identity hash, not the individual Calendar
	// values.
	return new StringBuilder("BeloNewsletter\t\t\t{\nString displayText\t\t\t{ ").append(this.getDisplayText()).append(" }\n").append("String description\t\t\t{ ").append(this.getDescription()).append(" }\n").append("Calendar[] sendTime\t\t\t{ ").append(this.getAllSendTime().toString()).append(" }\n").toString();
    }
    
    public String toXMLString() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("<BeloNewsletter>");
		// Writes only NID, displayText and description; the send times are not written.
		strBuf.append(new StringBuilder("\n\t<NID>").append(this.getNID()).append("</NID>").toString());
		strBuf.append(new StringBuilder("\n\t<displayText>").append(this.getDisplayText()).append("</displayText>").toString());
		strBuf.append(new StringBuilder("\n\t<description>").append(this.getDescription()).append("</description>").toString());
		strBuf.append("</BeloNewsletter>");
		return strBuf.toString();
	}
    
    public void reset(ActionMapping m, HttpServletRequest r) {
    }
    
    public ActionErrors validate(ActionMapping m, HttpServletRequest r) {
        return this.errors;
    }
    
    /**
     * Stores the supplied errors and then returns them through the two-argument validate, so later
     * two-argument calls return the same object.
     */
    public ActionErrors validate(ActionMapping m, HttpServletRequest r,ActionErrors e) {
        this.errors = e;
        return this.validate(m,r);
    }

}
