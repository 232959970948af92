/*
 * A Struts form bean for a subscription request, holding a campaign id, a selected category
 * string, a user object and an array of newsletter types. The user name is not stored on the form
 * itself; its getter and setter pass through to the held user. Categories arrive as a whole array
 * or one per setCategories call, which appends, and validate returns errors stored by its
 * three-argument overload.
 */
package com.zendatro.campaign.newsletters.bean;

import com.zendatro.campaign.newsletters.MutableBeloNewsletterType;
import com.zendatro.campaign.user.MutableNewsletterUser;

import java.lang.reflect.Array;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class	BeloSubscriptionForm extends ActionForm	{
	private	MutableBeloNewsletterType[] categories;
	/**
	 * Created eagerly so that getUserName and setUserName can delegate before any setUser call;
	 * after setUser(null) both would throw NullPointerException.
	 */
	private MutableNewsletterUser	user = new	MutableNewsletterUser(); 
	private	int					campID;

	private ActionErrors errors;
	
	private String category;

	public BeloSubscriptionForm()	{
		categories = new MutableBeloNewsletterType[0];
	}

	public int getCampID()	{
		return campID;
	}
	
	public void	setCampID(int campID)	{
		this.campID = campID;
	}
	
	public String getUserName()	{
		return user.getUserName();
	}

	public void	setUserName(String userName)	{
		this.user.setUserName( userName );
	}
	
	
	public MutableBeloNewsletterType[] getAllCategories()	{
		return categories;
	}

	public void setAllCategories( MutableBeloNewsletterType[] categories )	{
		this.categories = categories;
	}
	
	/**
	 * Returns null for an index at or past the end, for example index 3 on three categories.
	 */
	public MutableBeloNewsletterType getCategories(int	index)	{
		if( Array.getLength( categories ) > index )
			return categories[ index ];
		else return null;
	}

	/**
	 * Appends one category. With three held, a four-element array is built, the old three are
	 * copied, and the new one goes to index 3.
	 */
	public void	setCategories(MutableBeloNewsletterType	newCat)	{
		int size;
		if( categories == null )
			size = 0;
		else
			size = Array.getLength( categories );
			
		Class c = categories.getClass();
		Class cType = c.getComponentType();
		MutableBeloNewsletterType[] tmpCats = (MutableBeloNewsletterType[])Array.newInstance(cType, ( size +1 ));
		System.arraycopy( categories, 0, tmpCats, 0, size );

		if( size == 0 )
			tmpCats[0] = newCat;
		else
			tmpCats[size] = newCat;

		categories = tmpCats;
	}

	public MutableNewsletterUser getUser()	{
		return user;
	}

	public void	setUser(MutableNewsletterUser newUser)	{
		this.user = newUser;
	}
	
	public String	getCategory()	{
		return category;
	}
	
	public void	setCategory( String	theCategory )	{
		this.category = theCategory;
	}

	/**
	 * Calls toString on the user and on every category, so a null user or null category entry
	 * throws NullPointerException; the campaign id is labelled campaignID.
	 */
	public String toString() {
		int		i;
		StringBuffer catBuffer = new StringBuffer();
		
		for( i=0; i < Array.getLength( getAllCategories() ); i++ )
			catBuffer.append( "Category: " + i + "\n" + "{" + getCategories( i ).toString() );

		StringBuffer buf = new StringBuffer();
		buf.append( "BeloSubscriptionForm:"		+	"\t\t\t" + "{" + "\n" )
		.append( "MutableBeloNewsletterType[] categories"	+	"\t" + "{ " + catBuffer.toString() + " }" + "\n" )
		.append( "MutableNewsletterUser user"	+	"\t\t\t" + "{ " + getUser().toString() + " }" + "\n" )
		.append( "String campaignID" +	"\t\t\t"	 + "{ " + getCampID() + " }"	+ " }" + "\n" );

   		String tmp = new String( buf.toString() );
		return tmp;
	}

	/**
	 * Leaves all fields, including appended categories, unchanged.
	 */
	public void reset(ActionMapping mapping,
					  HttpServletRequest request) {
	}

	/**
	 * Returns the errors last stored by the three-argument overload, or null if none were stored.
	 */
	public ActionErrors validate(ActionMapping mapping,
									 HttpServletRequest request) {
	   return errors;
 	  }

	public ActionErrors validate(ActionMapping mapping,
									 HttpServletRequest request,
									 ActionErrors	error) {
	   errors = error;
	   return	validate( mapping, request );
 	  }
}
