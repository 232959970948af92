/*
 * Struts form bean holding one campaign type record: a numeric ID, display text, description and
 * class name, each with a plain getter and setter. BeloCampaign embeds it and prints it through
 * toString, which writes labelled, tab-separated lines ending in a closing brace. Validation
 * always reports no errors.
 */
package com.zendatro.campaign.base.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * @struts.form name = "beloCampaignType" 
 *
 *  Holds content of the BeloCampaignType record 
 */
public class BeloCampaignType extends ActionForm {
         
    private  int    CDDID           ;

             
    private  String CDDDisplayText  ;

             
    private  String CDDDescription  ;

             
    private  String CDDClassName    ;
    
             
    /**
     * Created empty once for each form and never filled here, so validate hands back the same
     * empty collection every time.
     */
    private  ActionErrors errors = new ActionErrors();

    public int getCDDID(){
        return this.CDDID;
    }

    public void setCDDID( int CDDID ){
        this.CDDID = CDDID;
    }

    public String getCDDDisplayText(){
        return this.CDDDisplayText;
    }

    public void setCDDDisplayText( String CDDDisplayText ){
        this.CDDDisplayText = CDDDisplayText;
    }

    public String getCDDDescription(){
        return this.CDDDescription;
    }

    public void setCDDDescription( String CDDDescription ){
        this.CDDDescription = CDDDescription;
    }

    public String getCDDClassName(){
        return this.CDDClassName;
    }

    public void setCDDClassName( String CDDClassName ){
        this.CDDClassName = CDDClassName;
    }

    /**
     * Each field goes on its own line after a newline and tab, as in \tCDDID\t\t3; null strings
     * print as null, and the last line ends with }.
     */
    public String toString( ){

        StringBuffer strBuf = new StringBuffer(
                "\n\tBeloCampaignType {");

        strBuf.append( "\n\tCDDID\t\t" +
                       this.getCDDID());

        strBuf.append( "\n\tCDDDisplayText\t\t" +
                       this.getCDDDisplayText());

        strBuf.append( "\n\tCDDDescription\t\t" +
                       this.getCDDDescription() );

         strBuf.append( "\n\tCDDClassName\t\t" +
                       this.getCDDClassName() + "}");

        return strBuf.toString();
    }

    /**
     * Bean-style getter so that page tags can read the toString text.
     */
    public String getToString( ){
        return this.toString();
    }
    
    
    /* (non-Javadoc)
     * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return errors;
    }

}
