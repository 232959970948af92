/*
 * A Struts form bean that holds one newsletter type's text fields and an array of packages, and
 * renders them as plain text or XML. Packages arrive either as a whole array through
 * setAllPackages or one at a time through setPackages, which appends to whatever is already held.
 * toXMLString nests each package's own XML after the type's fields, and getToXMLString wraps that
 * in an outer xml element. The two validate methods share the errors field: the three-argument
 * form stores errors that the two-argument form then returns.
 */
package com.zendatro.campaign.newsletters.bean;

import com.zendatro.campaign.newsletters.MutableBeloNewsletterPackage;

import java.lang.reflect.Array;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class	BeloNewsletterType extends ActionForm
{
	/**
	 * Starts as an empty array, so indexed reads and appends work before any package is set;
	 * setAllPackages can replace it with any array, including null, on which Array.getLength
	 * throws.
	 */
	private	MutableBeloNewsletterPackage[] packages;
	private	String				newsletterTypeID;
	private	String				orderNumber;
	private	String				displayText;
	private	String				description;
	private String				userName;
	private	String				imageLocation;

	/**
	 * Set only by the three-argument validate; until then it is null.
	 */
	private ActionErrors errors;

	public BeloNewsletterType()	{
		packages = new MutableBeloNewsletterPackage[0];
	}
	
	public MutableBeloNewsletterPackage[] getAllPackages()
	{
		return packages;
	}
	
	public void setAllPackages( MutableBeloNewsletterPackage[] newPackage)
	{
		packages = newPackage;
	}
	
	/**
	 * Returns null for any index at or past the end, for example index 2 on a two-element array; a
	 * negative index still throws ArrayIndexOutOfBoundsException.
	 */
	public MutableBeloNewsletterPackage getPackages(int	index)
	{
		if(	Array.getLength( packages ) > index )
			return	packages[ index ];
		else
			return null;
	}
	
	/**
	 * Appends rather than replaces: with two packages held, a new array of length three is made,
	 * the old two are copied to slots 0 and 1, and the argument lands in slot 2. The new array's
	 * component type is taken from the runtime class of the current array.
	 */
	public void	setPackages(MutableBeloNewsletterPackage packages)	{
		int		size = Array.getLength( this.packages );
		Class		c = this.packages.getClass();
		Class		cType = c.getComponentType();
		MutableBeloNewsletterPackage[]	tempPackages = (MutableBeloNewsletterPackage[])Array.newInstance(cType, ( size +1 ));
		System.arraycopy( this.packages, 0, tempPackages, 0, size );

		if( size == 0 )
			tempPackages[0] = packages;
		else
			tempPackages[size] = packages;

		this.packages = tempPackages;
	}
	
	public String getNewsletterTypeID()	{
		return newsletterTypeID;
	}

	public void	setNewsletterTypeID(String newsletterTypeID)	{
		this.newsletterTypeID = newsletterTypeID;
	}

	public String getOrderNumber()	{
		return orderNumber;
	}

	public void	setOrderNumber(String orderNumber)	{
		this.orderNumber = orderNumber;
	}

	public String getDisplayText()	{
		return displayText;
	}

	public void	setDisplayText(String displayText)	{
		this.displayText = displayText;
	}

	public String getDescription()	{
		return description;
	}

	public void	setDescription(String description)	{
		this.description = description;
	}

	public String getUserName()	{
		return userName;
	}

	public void	setUserName(String userName)	{
		this.userName = userName;
	}

	public String getImageLocation() {
		return imageLocation;
	}

	public void setImageLocation(String	imageLocation)	{
		this.imageLocation = imageLocation;
	}

	/**
	 * Lists every package by index, then the scalar fields; userName is not included, and a null
	 * entry in the array would throw NullPointerException here.
	 */
	public String toString()	{
		int		i;
		StringBuffer packBuf = new StringBuffer();
		for( i=0; i < Array.getLength( getAllPackages() ); i++ )
			packBuf.append( "Package:" + i + "\n" + "{" + getPackages( i ).toString() );

		StringBuffer buf = new StringBuffer();
		buf.append( "BeloNewsletterType:"		+	"\t\t\t" + "{" + "\n" )
		   .append( "MutableBeloNewsletterPackage[] packages"	+	"\t" + "{ " + packBuf.toString() + " }" + "\n" )
		   .append( "String newsletterTypeID"	+	"\t\t\t" + "{ " + getNewsletterTypeID() + " }" + "\n" )
		   .append( "String orderNumber"	+	"\t\t\t" + "{ " + getOrderNumber() + " }" + "\n" )
		   .append( "String displayText"	+	"\t\t\t" + "{ " + getDisplayText() + " }" + "\n" )
		   .append( "String description"	+	"\t\t\t" + "{ " + getDescription() + " }" + "\n" )
		   .append( "String imageLocation" +	"\t\t"	 + "{ " + getImageLocation() + "}" + "\n" );
    		String tmp = new String( buf.toString() );
		return tmp;
	}
	
	/**
	 * Each field goes through StringEscapeUtils.escapeXml, which turns null into null, so an unset
	 * field prints as the text null. Package elements follow the fields, each on its own
	 * tab-indented line.
	 */
	public String toXMLString() {
		StringBuffer strBuf = new StringBuffer();
		StringBuffer strBuf2 = new StringBuffer();
		int i;

		strBuf.append( "<BeloNewsletterType>" );
		strBuf.append( "\n\t" + "<newsletterTypeID>" + StringEscapeUtils.escapeXml(getNewsletterTypeID()) + "</newsletterTypeID>" );
		strBuf.append( "\n\t" + "<orderNumber>" + StringEscapeUtils.escapeXml(getOrderNumber()) + "</orderNumber>" );
		strBuf.append( "\n\t" + "<displayText>" + StringEscapeUtils.escapeXml(getDisplayText()) + "</displayText>" );
		strBuf.append( "\n\t" + "<description>" + StringEscapeUtils.escapeXml(getDescription()) + "</description>" );
		strBuf.append( "\n\t" + "<imagelocation>" + StringEscapeUtils.escapeXml(getImageLocation()) + "</imagelocation>" );
		
		for(i=0; i< Array.getLength(getAllPackages()); i++) {
			strBuf.append( "\n\t" + getPackages( i ).toXMLString() );
		
		}
		strBuf.append( "</BeloNewsletterType>" );
		
		return strBuf.toString();
	}
	
	/**
	 * Exposes the XML as a bean property named toXMLString, so a page can read it through a
	 * getter, wrapped in an xml element with id newslettertype.
	 */
	public String getToXMLString(){ 
    		String tmp = new String( "<xml id=newslettertype>" + this.toXMLString() + "</xml>" );
		return tmp;
	} 

	/**
	 * Clears nothing, so values and appended packages stay as they were between requests.
	 */
	public void reset(ActionMapping mapping,
					  HttpServletRequest request) {
	}

	/**
	 * Returns whatever the three-argument call last stored; Struts treats a null result as no
	 * errors.
	 */
	public ActionErrors validate(ActionMapping mapping,
									 HttpServletRequest request) {
	   return errors;
 	  }

	/**
	 * Stores the caller's errors, then returns them through the two-argument method.
	 */
	public ActionErrors validate(ActionMapping mapping,
									 HttpServletRequest request,
									 ActionErrors	error) {
	   errors = error;
	   return	validate( mapping, request );
 	  }
}
