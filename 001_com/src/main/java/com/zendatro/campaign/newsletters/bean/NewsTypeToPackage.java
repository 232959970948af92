/*
 * A Struts form bean for one link between a newsletter type and a package: the link id, both ids,
 * an order number and the modifier's name.
 */
package com.zendatro.campaign.newsletters.bean;

import org.apache.struts.action.ActionForm;

public class NewsTypeToPackage extends ActionForm	{
	private	int		NTPID;
	private	int		NTID;
	private	int		NPID;
	private	int		NTPOrderNumber;
	private	String	modifiedBy;

	public int getNTPID() {
		return NTPID;
	}

	public void	setNTPID( int NTPID )	{
		this.NTPID = NTPID;
	}

	public	int	getNTID() {
		return NTID;
	}

	public	void setNTID( int NTID )	{
		this.NTID = NTID;
	}

	public int getNPID() {
		return NPID;
	}

	public	void setNPID( int NPID )	{
		this.NPID = NPID;
	}

	public int getNTPOrderNumber() {
		return NTPOrderNumber;
	}

	public	void setNTPOrderNumber( int NTPOrderNumber )	{
		this.NTPOrderNumber = NTPOrderNumber;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public	void setModifiedBy( String modifiedBy )	{
		this.modifiedBy = modifiedBy;
	}
	
	/**
	 * Starts with the class name, then puts each field on its own tab-indented line. A null
	 * modifiedBy prints as null, and the label reads ModifedBy.
	 */
	public String toString() {
		StringBuffer strBuff = new StringBuffer("NewsTypeToPackage");
		strBuff.append( "\n\tNTPID:" + getNTPID() );
		strBuff.append( "\n\tNTID:" + getNTID() );
		strBuff.append( "\n\tNPID:" + getNPID() );
		strBuff.append( "\n\tNTPOrderNumber:" + getNTPOrderNumber() );
		strBuff.append( "\n\tModifedBy:" + getModifiedBy() );
		
		return strBuff.toString();
	}
	
	/**
	 * Always returns null.
	 */
	public String toXML() {
		return null;
	}
	
	/**
	 * Always returns null, as toXML does.
	 */
	public String getXML(){

		return null;
	}
	
}
