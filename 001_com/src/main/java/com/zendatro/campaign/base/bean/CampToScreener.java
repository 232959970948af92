/*
 * Struts form bean holding a campaign ID alongside two other integer IDs, CSID and SPID, and the
 * modifiedby name. Values arrive through the four-argument constructor or through the setters;
 * toString lists them one per line, and validation always reports no errors.
 */
package com.zendatro.campaign.base.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 *
 * @struts.form name ="campToScreenerForm"
 *
 */

public class CampToScreener extends ActionForm {
    
   
    private int CSID;
    private int campID;
    private int SPID;
    private String modifiedby;
    
   
    public CampToScreener() {
    }
    
    /**
     * Copies all four values straight into the fields without any checks.
     */
    public CampToScreener( int CSID, int campID, int SPID, String modifiedby) {
        this.CSID       = CSID;
        this.campID     = campID;
        this.SPID       = SPID;
        this.modifiedby = modifiedby;
       
    }
    
    public int getCSID() {
        return CSID;
    }
    
   
    public void setCSID(int CSID) {
        this.CSID = CSID;
    }
    
    public int getCampID() {
        return campID;
    }
    
    
    public void setCampID(int campID) {
        this.campID = campID;
    }
    
    public int getSPID() {
        return SPID;
    }
    
  
    public void setSPID(int SPID) {
        this.SPID = SPID;
    }
    
    public String getModifiedby() {
        return modifiedby;
    }
    
   
    public void setModifiedby(String modifiedby) {
        this.modifiedby = modifiedby;
    }
    /**
     * For CSID 1, campID 7, SPID 2 and a null modifiedby, this gives the lines CSID = 1, campID =
     * 7, SPID = 2 and modifiedby = null, each preceded by a newline, followed by a final newline.
     */
    public String toString() {
        StringBuffer toString = new StringBuffer();
        toString.append( "\nCSID = " );
        toString.append( this.CSID );
        toString.append( "\ncampID = " );
        toString.append( this.campID );
        toString.append( "\nSPID = " );
        toString.append( this.SPID );
        toString.append( "\nmodifiedby = " );
        toString.append( this.modifiedby );
        toString.append( "\n" );
        return new String( toString );
    }

       
    public void Reset(ActionMapping mapping, HttpServletRequest request) {
    }
     
   
    /**
     * Builds a fresh, empty ActionErrors on every call, so Struts always treats the form as valid.
     */
    public ActionErrors validate( ActionMapping mapping,
                                 HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
    
}
