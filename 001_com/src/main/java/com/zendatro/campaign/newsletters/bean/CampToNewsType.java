/*
 * A Struts form bean for one link between a campaign and a newsletter type, holding the link id,
 * both ids, an order number and the name of whoever modified it.
 */
package com.zendatro.campaign.newsletters.bean;

import org.apache.struts.action.ActionForm;

public class CampToNewsType	extends	ActionForm	{
	private	int	CNTID;
	private	int	campID;
	private	int	NTID;
	private int CPNToOrderNumber;
	private	String modifiedBy;

	public	CampToNewsType(){
	}
	
	/**
	 * Sets all five fields in one step, in the same order as the fields are declared.
	 */
	public	CampToNewsType(int CNTID, int	campID,	int NTID, int CPNToOrderNumber, String modifiedBy)	{
		this.CNTID = CNTID;
		this.campID = campID;
		this.NTID = NTID;
		this.CPNToOrderNumber = CPNToOrderNumber;
		this.modifiedBy = modifiedBy;
	}

	public int getCNTID() {
		return CNTID;
	}

	public void setCNTID( int CNTID )	{
		this.CNTID = CNTID;
	}

	public int getCampID() {
		return campID;
	}

	public	void setCampID( int campID )	{
		this.campID = campID;
	}

	public	int getNTID()	{
		return NTID;
	}

	public	void setNTID( int NTID )	{
		this.NTID = NTID;
	}

	public int getCPNToOrderNumber() {
		return CPNToOrderNumber;
	}

	public void setCPNToOrderNumber( int CPNToOrderNumber )	{
		this.CPNToOrderNumber = CPNToOrderNumber;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public	void setModifiedBy( String modifiedBy )	{
		this.modifiedBy = modifiedBy;
	}

	/**
	 * Puts each field on its own line, with a newline before the first field and after the last,
	 * and prints a null modifiedBy as the text null.
	 */
	public String toString()	{
		StringBuffer toString = new StringBuffer();
		toString.append( "\nCNTID = " ).append( CNTID )
			.append( "\ncampID = " ).append( campID )
			.append( "\nNTID = " ).append( NTID )
			.append( "\nCPNToOrderNumber = " ).append( CPNToOrderNumber )
			.append( "\nmodifiedBy = " ).append( modifiedBy ).append( "\n" );
		// Returns a new String built from the buffer's contents.
		return new String( toString );
	}
}
