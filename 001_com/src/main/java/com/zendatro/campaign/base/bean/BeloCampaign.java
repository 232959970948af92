/*
 * Struts form bean holding one campaign record: ID, name, description, start and end dates, entry
 * and modification audit fields, referer, status, and a nested BeloCampaignType. It is filled
 * either through the nine-argument constructor or through the setters, which Struts uses to copy
 * request parameters in after reset has cleared the form. Two text renderings read the fields
 * back: toXMLString builds an XML fragment with escaped text and short dates, which getToXMLString
 * wraps, and toString builds a tab-separated debug dump that getToString exposes. Validation
 * performs no checks.
 */
package com.zendatro.campaign.base.bean;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * @struts.form name = "beloCampaign"
 */
public class BeloCampaign extends ActionForm {

    private  int        campID          ;
             
    private  String     campName        ;

             
    private  String     campDescription ;

             
    private  Calendar   campStart       ;

             
    private  Calendar   campEnd         ;

             
    private  Calendar   dateEntered     ;

             
    private  Calendar   lastModified    ;

             
    private  String     modifiedBy      ;

             
    private  String     referer         ;

             
    private  String     status          ;
    
    /**
     * Nested type record, set only through setCampType and never by the constructor; both text
     * renderings print it through its own toString.
     */
    private  BeloCampaignType  campType ;
             
    /**
     * Nothing in this class assigns this field, so it stays null and validate returns null.
     */
    private  ActionErrors errors;

    public BeloCampaign(){

    }

    /**
     * Fills nine of the eleven data fields through the setters; status and campType stay null
     * until they are set separately.
     */
    public BeloCampaign( int campID,
                String     campName,
                String     campDescription,
                Calendar   campStart,
                Calendar   campEnd, 
                Calendar   dateEntered, 
                Calendar   lastModified,    
                String     modifiedBy,      
                String     referer         ){

        this.setCampID( campID);
        this.setCampName( campName);
        this.setCampDescription( campDescription);
        this.setCampStart( campStart);
        this.setCampEnd( campEnd);
        this.setDateEntered( dateEntered);
        this.setLastModified( lastModified);
        this.setModifiedBy( modifiedBy);
        this.setReferer( referer);

    }

    public int getCampID(){
        return this.campID;
    }

    public void setCampID( int campID ){
        this.campID = campID;
    }

    public String getCampName(){
        return this.campName;
    }

    public void setCampName( String campName ){
        this.campName = campName;
    }

    public String getCampDescription(){
        return this.campDescription;
    }

    public void setCampDescription( String campDescription ){
        this.campDescription = campDescription;
    }

    public Calendar getCampStart(){
        return this.campStart;
    }

    public void setCampStart( Calendar campStart ){
        this.campStart = campStart;
    }

    public Calendar getCampEnd(){
        return this.campEnd;
    }

    public void setCampEnd( Calendar campEnd ){
        this.campEnd = campEnd;
    }

    public Calendar getDateEntered(){
        return this.dateEntered;
    }

    public void setDateEntered( Calendar dateEntered ){
        this.dateEntered = dateEntered;
    }

    public Calendar getLastModified(){
        return this.lastModified;
    }

    public void setLastModified( Calendar lastModified ){
        this.lastModified = lastModified;
    }

    public String getModifiedBy(){
        return this.modifiedBy;
    }

    public void setModifiedBy( String modifiedBy ){
        this.modifiedBy = modifiedBy;
    }

    public String getReferer(){
        return this.referer;
    }

    public void setReferer( String referer ){
        this.referer = referer;
    }
    
    public String getStatus(){
        return this.status;
    }    

    public void setStatus( String status ){
        this.status = status;
    }    
    
    public BeloCampaignType getCampType(){
        return this.campType;
    }    

    public void setCampType( BeloCampaignType campType ){
        this.campType = campType;
    }    
    

   /**
    * Builds a BeloCampaign element whose id attribute is the campaign ID (ID 42 gives
    * <BeloCampaign id="42">), then one child element per field, each on its own line, then the
    * closing tag.
    */
   public String toXMLString( ){
     
        StringBuffer strBuf = new StringBuffer( 
                               "<BeloCampaign id=\"" + this.getCampID() + "\">\n" );
           
        // Text fields pass through Commons Lang escapeXml, so characters such as & and < become
        // entities; escapeXml returns null for null input, and string concatenation then writes
        // the literal text null.
        strBuf.append( "<CampName>" +
                       StringEscapeUtils.escapeXml(this.getCampName())+
                       "</CampName>\n");
                       
        strBuf.append( "<CampDescription>" +
                       StringEscapeUtils.escapeXml(this.getCampDescription()) +
                       "</CampDescription>\n");

        strBuf.append( "<Referer>" +
                       StringEscapeUtils.escapeXml(this.getReferer()) +
                       "</Referer>\n");

        strBuf.append( "<Status>" +
                       StringEscapeUtils.escapeXml(this.getStatus()) +
                       "</Status>\n");

        // The %tF conversion formats the Calendar as four-digit year, month and day joined by
        // dashes; a null Calendar comes out as the text null.
        strBuf.append( "<CampStart>" +
                       String.format("%tF", this.getCampStart()) +
                       "</CampStart>\n");

        strBuf.append( "<CampEnd>" +
                       String.format("%tF", this.getCampEnd()) +
                       "</CampEnd>\n");

        strBuf.append( "<DateEntered>" +
                       String.format("%tF", this.getDateEntered()) +
                       "</DateEntered>\n");

        strBuf.append( "<LastModified>" +
                       String.format("%tF", this.getLastModified()) +
                       "</LastModified>\n");

        strBuf.append( "<ModifiedBy>" +
                       StringEscapeUtils.escapeXml(this.getModifiedBy()) +
                       "</ModifiedBy>\n");

        // Unlike the text fields, this value is not escaped: it inserts the multi-line output of
        // BeloCampaignType.toString, or null when no type is set.
        strBuf.append( "<CampType>" +
                       this.getCampType() +
                       "</CampType>\n");
                                              
        strBuf.append( "</BeloCampaign>\n" );
        return strBuf.toString();
    }

   /**
    * Named as a bean getter so that JSP and Struts tags can read the wrapped XML as the property
    * toXMLString; it places the fragment inside an outer xml element.
    */
   public String getToXMLString( ){
     
        StringBuffer strBuffer =  new StringBuffer(
                "<xml id=BeloCmpaign>\n" +
                this.toXMLString() +
                "</xml>");
        
        return strBuffer.toString();
    }
    
   /**
    * Debug dump with one tab-separated label and value per line; Calendar fields print through
    * Calendar.toString, which lists the calendar's internal fields rather than a short date.
    */
   public String toString( ){

        StringBuffer strBuf = new StringBuffer(
                "\n\tBeloCampaign {");

        strBuf.append( "\n\tCampID\t\t" +
                       this.getCampID());

        strBuf.append( "\n\tCampName\t\t" +
                       this.getCampName());

        strBuf.append( "\n\tCampDescription\t\t" +
                       this.getCampDescription() );
                                              
         strBuf.append( "\n\tReferer\t\t" +
                       this.getReferer());
                       
        strBuf.append( "\n\tStatus\t\t" + 
                       this.getStatus() );       

        strBuf.append( "\n\tCampStart\t\t" + 
                       this.getCampStart() );

        strBuf.append( "\n\tCampEnd\t\t" +
                       this.getCampEnd() );

        strBuf.append( "\n\tDateEntered\t\t" +
                       this.getDateEntered() );

        strBuf.append( "\n\tLastModified\t\t" +
                       this.getLastModified() );

        strBuf.append( "\n\tModifiedBy\t\t" +
                       this.getModifiedBy() );

        strBuf.append( "\n\tCampType\t\t" +
                       this.getCampType() );
        
        strBuf.append("\nBeloCampaign\n" );
        
        return strBuf.toString();
    }

   /**
    * Exposes the toString text as a bean property that page tags can read.
    */
   public String getToString( ){
        return this.toString();
    }
   
    /**
     * Sets every data field back to its default so that values from an earlier request do not
     * linger in a reused form; the errors field is left unchanged.
     */
    public void Reset(ActionMapping mapping, HttpServletRequest request) {
        this.campID          = 0;     
        this.campName        = null;      
        this.campDescription = null;      
        this.campStart       = null;      
        this.campEnd         = null;     
        this.dateEntered     = null;      
        this.lastModified    = null; 
        this.modifiedBy      = null;     
        this.referer         = null;
        this.status          = null;
        this.campType        = null;
    }

    /**
     * Struts calls reset before copying request parameters into the form; this override forwards
     * to Reset, which does the clearing.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        Reset(mapping, request);
    }

    /**
     * Performs no checks; Struts treats a null or empty result as a passing validation.
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {

        return errors;
    }
    
}
