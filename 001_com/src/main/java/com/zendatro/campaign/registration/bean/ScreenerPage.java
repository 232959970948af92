/*
 * Carries one screener page's identifiers, order number, description and start and end dates as a
 * Struts form bean, and renders the identifying fields as tab-aligned text or as an XML fragment.
 * getToXMLString wraps the fragment from toXMLString in an xml element. The three-argument
 * validate forwards to the two-argument one. Neither rendering includes the date fields.
 */
package com.zendatro.campaign.registration.bean;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ScreenerPage extends ActionForm
{

	private int SPID;

	private int SPOrderNumber;

	private String SPDescription;

	private int campID;

	private int CSID;

	/**
	 * startDate and calStartDate are set on their own, and neither setter derives one from the
	 * other; the same holds for endDate and calEndDate.
	 */
	private String startDate;

	private Date calStartDate;

	private String endDate;

	private Date calEndDate;

	public int getSPID()
	{
		return SPID;
	}

	public void setSPID(int SPID)
	{
		this.SPID = SPID;
	}


	public int getSPOrderNumber()
	{
		return SPOrderNumber;
	}

	public void setSPOrderNumber(int SPOrderNumber)
	{
		this.SPOrderNumber = SPOrderNumber;
	}

	public String getSPDescription()
	{
		return SPDescription;
	}

	/**
	 * Trims before storing, so the argument must be non-null; the other setters in this class
	 * store their values as given.
	 */
	public void setSPDescription(String SPDescription)
	{
		this.SPDescription = SPDescription.trim();
	}


	public int getCampID()
	{
		return campID;
	}

	public void setCampID(int campID)
	{
		this.campID = campID;
	}

	public int getCSID()
	{
		return CSID;
	}

	public void setCSID(int CSID)
	{
		this.CSID = CSID;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public java.util.Date getCalStartDate() {
		return calStartDate;
	}

	public void setCalStartDate(java.util.Date date) {
		calStartDate = date;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String string) {
		endDate = string;
	}

	public java.util.Date getCalEndDate() {
		return calEndDate;
	}

	public void setCalEndDate(java.util.Date date) {
		calEndDate = date;
	}

	/**
	 * Each label is padded with tabs so the values line up, and every line ends with a newline;
	 * for example, an SPID of 5 gives the label, four tabs, 5 and a newline.
	 */
	public String toString()
	{
		return new String(
		   new StringBuilder("SPID:\t\t\t\t").append(this.getSPID()).append("\n")
				.append("campID:\t\t\t").append(this.getCampID()).append("\n")
				.append("CSID:\t\t\t\t").append(this.getCSID()).append("\n")
				.append("SPOrderNumber:\t\t").append(this.getSPOrderNumber()).append("\n")
				.append("SPDescription:\t\t").append(this.getSPDescription()).append("\n")
				.toString());
	}
	
	public String getToString() {
		return toString();
	}

	public String toXMLString() {
		StringBuffer strBuf;
		strBuf = new StringBuffer( new StringBuilder("<ScreenerPage ").append("spid=\"").append(this.getSPID()).
					append("\" campID=\"").append(this.getCampID()).append("\" CSID=\"").
					append(this.getCSID()).append("\">\n")
					.toString());
													
		strBuf.append(new StringBuilder("<SPOrderNumber>").append(this.getSPOrderNumber()).
					append("</SPOrderNumber>\n").toString());
		// The description goes through escapeXml, so a description such as A & B is written as A
		// &amp; B and cannot break the surrounding element.
		strBuf.append(new StringBuilder("<SPDescription>").append(StringEscapeUtils.escapeXml(this.getSPDescription())).
					append("</SPDescription>\n").toString());
	
		strBuf.append("</ScreenerPage>\n");
		return strBuf.toString();
	}
	
	/**
	 * The result is the toXMLString fragment with an opening xml line before it and a closing tag
	 * after it, with no trailing newline.
	 */
	public String getToXMLString() {
		StringBuffer strBuffer =  new StringBuffer(new StringBuilder("<xml id=ScreenerPage>\n")
	   		 .append(this.toXMLString())
	   		 .append("</xml>").toString());
		return strBuffer.toString();
	}
	
	public ActionErrors validate(
		ActionMapping mapping, 
 		HttpServletRequest request
 	) {
  		// Struts reads a null result as no errors, so validating this form always passes.
  		ActionErrors errors=null;
 		return errors;
 	}

	public ActionErrors validate(
		ActionMapping mapping, 
 		HttpServletRequest request,
		ActionErrors error
 	)
	{
		// The supplied ActionErrors is not used; the result is always the null from the
		// two-argument overload.
		return validate(mapping, request);
	}
}
