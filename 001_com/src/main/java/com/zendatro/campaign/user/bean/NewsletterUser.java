package com.zendatro.campaign.user.bean;

import com.zendatro.campaign.user.MutableUser;
import com.zendatro.campaign.user.MutableUserSubscription;

import java.lang.reflect.Array;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
* NewsletterUser is the form bean for the newsletter
* user.  It has one User, and many subscriptions.
*
* @see MutableUser
* @see	org.apache.struts.action.ActionForm
*/

public class NewsletterUser extends ActionForm
{

	/**
	 * Created eagerly so that the name getters and setters that delegate to it do not hit null.
	 */
	private MutableUser				user = new MutableUser();
	/**
	 * Starts empty rather than null, so the index checks and loops below work before any
	 * subscription is added.
	 */
	private MutableUserSubscription[]	subscriptions = new MutableUserSubscription[0];

	ActionErrors errors;

	/**
	* No-args contructor for class NewsletterUser
	* @see NewsletterUser
	*/
	public NewsletterUser() { super(); }

	/**
	* get property user from class NewsletterUser
	* @return MutableUser
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public MutableUser getUser() {
		return user;
	}

	/**
	* set property user in class NewsletterUser
	* @param user new user for this bean.
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public void setUser(MutableUser user) {
		this.user = user;
	}


	/**
	* get all subscriptions from class NewsletterUser
	* @return MutableUserSubscription[]
	* @see com.zendatro.campaign.user.MutableUserSubscription
	*/
	public MutableUserSubscription[] getAllSubscriptions() {
		return subscriptions;
	}

	/**
	* set all subscriptions in class NewsletterUser
	* @param subscriptions MutableUserSubscription[]
	* @see com.zendatro.campaign.user.MutableUserSubscription
	*/
	public void setAllSubscriptions(MutableUserSubscription[] subscriptions) {
		this.subscriptions = subscriptions;
	}

	/**
	* get subscriptions from class NewsletterUser
	* @param index the index of the returning MutableUserSubscription
	* @return MutableUserSubscription, or null if index is past the end
	* @see com.zendatro.campaign.user.MutableUserSubscription
	*/
	public MutableUserSubscription getSubscriptions(int index) {
		// Only the upper bound is checked: an index past the end gives null, and a negative one
		// throws.
		if (Array.getLength(subscriptions)>index)
			return subscriptions[index];
		else
			return null;
	}

	/**
	* append a subscription to the subscriptions of class NewsletterUser
	* @param subscription MutableUserSubscription to be put in string of subscriptions
	* @see com.zendatro.campaign.user.MutableUserSubscription
	*/
	public void setSubscriptions(MutableUserSubscription subscription) {
		// First copy the old list out.

		int size;
		// A null array is treated as empty.
		if (subscriptions!=null)
			size = Array.getLength(subscriptions);
		else
			size = 0;

		// The new array takes the runtime component type of the current one, so an array of a
		// subtype stays that subtype.
		Class arrayClass = (subscriptions != null) ? subscriptions.getClass() : MutableUserSubscription[].class;
		Class componentClass = arrayClass.getComponentType();
		// Appending copies into an array one longer: with two entries, the new one lands at index
		// 2 of a length-3 array.
		MutableUserSubscription[] tmpSubs =
			(MutableUserSubscription[]) Array.newInstance(componentClass, size + 1);
		if (size > 0)
			System.arraycopy(subscriptions, 0, tmpSubs, 0, size);
		if (size == 0)
			tmpSubs[0] = subscription;
		else
			tmpSubs[size] = subscription;

		subscriptions = tmpSubs;
	}

	/**
	* replace the subscription at index, or append it if index is past the end
	* @param subscription MutableUserSubscription to be put in string of subscriptions
	* @param index position of the subscription to replace
	* @see com.zendatro.campaign.user.MutableUserSubscription
	*/
	public void setSingleSubscriptions(MutableUserSubscription subscription, int index) {

		// An index past the end appends rather than padding: with length 2, index 5 stores the
		// subscription at index 2.
		if (Array.getLength(subscriptions)>index)
			subscriptions[index] = subscription;
		else
			setSubscriptions(subscription);
	}

	/**
	* Get this user's username.
	* @return String the username of this user.
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public String getUserName()
	{
		return user.getUserName();
	}

	/**
	* Set this user's username.
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public void setUserName(String userName)
	{
		user.setUserName(userName);
	}

	/**
	* Get this user's firstname.
	* @return String the firstname of this user.
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public String getFirstName()
	{
		return user.getFirstName();
	}

	/**
	* Set this user's firstname.
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public void setFirstName(String firstName)
	{
		user.setFirstName(firstName);
	}

	/**
	* Get this user's lastname.
	* @return String the lastname of this user.
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public String getLastName()
	{
		return user.getLastName();
	}

	/**
	* Set this user's lastname.
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public void setLastName(String lastName)
	{
		user.setLastName(lastName);
	}

	/**
	* Exposes toString as a bean property.
	* @return String the toString of this newsletterUser
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public String getToString() {
		return this.toString();
	}

	/**
	* toString method.
	* @return String the toString of this newsletterUser
	* @see com.zendatro.campaign.user.MutableUser
	*/
	@Override
	public String toString() {
		StringBuffer subBuf = new StringBuffer();
		// Each entry is read through getSubscriptions, and the loop bound keeps the index within
		// range.
		for (int i = 0; i<Array.getLength(getAllSubscriptions()); i++) {
			subBuf.append("Subscription: " +
						i +
						"\n" +
						"{" +
						getSubscriptions(i).toString());
		}
		return "NewsletterUser:\t\t\t{\n" +
				"MutableUser user\t\t\t\t{ " +
				getUser().toString() + " }\n" +
				"MutableUserSubscription[] subscriptions\t{ " +
				subBuf.toString() +
				" }\n" +
				" }\n";
	}

	/**
	* toXMLString method.
	* @return String the String of this newsletterUser written in XML
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public String toXMLString() {
		StringBuffer strBuf = new StringBuffer("<NewsletterUser>");

		strBuf.append(getUser().toXMLString());
		for (int i=0; i<Array.getLength(getAllSubscriptions()); i++) {
			strBuf.append(getSubscriptions(i).toXMLString());
		}
		strBuf.append("</NewsletterUser>");

		return strBuf.toString();
	}

	/**
	* getToXMLString method.
	* @return String the String of this newsletterUser written in XML
	* @see com.zendatro.campaign.user.MutableUser
	*/
	public String getToXMLString() {
		StringBuffer strBuffer = new StringBuffer("<xml id=NewsletterUser>\n" +
				toXMLString() +
				"</xml>");

		return strBuffer.toString();
	}

	/**
	 * Reset bean properties to their default state, as needed.
	 * This method is called before the properties are populated
	 * by the controller.
	 *
	 * @param mapping ActionMapping
	 * @param request HTTP request we are processing
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
	} // End reset

	/**
	 * Returns the <code>ActionErrors</code> object stored for this form;
	 * no properties are checked here.
	 *
	 * This method is called before the controller. The controller is not
	 * called if errors are found.
	 *
	 * @param mapping ActionMapping
	 * @param request HTTP request we are processing
	 */


	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// Returns whatever the three-argument validate stored, or null if it was never called;
		// Struts treats null as no errors.
		return errors;
	} // End validate


	/**
	 * Stores the given <code>ActionErrors</code> object and validates.
	 *
	 * @param mapping ActionMapping to help us deal with this
	 * @param request HTTP request we are processing
	 * @param error ActionErrors to collect validation errors in
	 *
	 */
	public ActionErrors validate(	ActionMapping	mapping,
									HttpServletRequest	request,
									ActionErrors	error)
	{
		// Store away the things we need to do our job.
		this.errors				= error;

		// No properties are checked; the stored object is returned as given.
		return validate(mapping, request);
	} // End validate
}
