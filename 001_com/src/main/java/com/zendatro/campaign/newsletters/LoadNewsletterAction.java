package com.zendatro.campaign.newsletters;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.user.MutableUser;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * LoadNewsletterAction loads up the subscription from the database and determines which newsletters if any the person is 
 * currently subscribed to.  
 *
 */
public class LoadNewsletterAction extends Action {
	
	private Logger logger = Logger.getLogger(this.getClass().getSimpleName());
	private ActionErrors errors;
	private String state = "Failure";
	
	public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) throws IOException {
		// getSession creates a session when none exists, so the cat attribute below always has a
		// session to go into.
		HttpSession session = request.getSession();
		MutableBeloCampaign campaign = (MutableBeloCampaign)session.getAttribute("campaign");
		boolean campFromSession = true;
		MutableUser mutableUser = (MutableUser)session.getAttribute("authUser");
		// Without a logged-in user, the category is saved in the session and the user is
		// redirected to signin. fw is passed along so the subscribe page can return there; it
		// defaults to the parent base URL when absent or empty.
		if (mutableUser == null) {
			if(logger.isDebugEnabled()) logger.debug("User not logged in ");
			ActionForward forward =  mapping.findForward("signin"); 
			//store category in session for next page
            session.setAttribute("cat", request.getParameter("cat"));
            
            // how the subscribe page should return proxy http://host:/path
			String fw = (request.getParameter("fw") != null && request.getParameter("fw").length() != 0 )?request.getParameter("fw"):DomainUtils.getParentBaseUrl(request); 
			//redirect with the fully qualified domain address string
        	String fwd = forward.getPath() + "?fw=" + fw;
        	
        	return new ActionForward(fwd);

		}
		/**
		* Check to see if this is an marketing request.
		*/
		String marketing = request.getParameter("marketing");
		if ( logger.isDebugEnabled()) logger.debug("marketing : "+marketing);
	    request.setAttribute("marketing", marketing);
		String fw = request.getParameter("fw");
		// A cat on the request wins over the one saved in the session before the signin redirect.
		String cat = (request.getParameter("cat") != null)?request.getParameter("cat"):(String)session.getAttribute("cat");
		if ( logger.isDebugEnabled()) logger.debug("fw : "+fw);
		request.setAttribute("fw", fw);
		// Campaign 3 is the fallback. campFromSession false keeps the retry below from loading the
		// same campaign again.
		if (campaign == null) {
			campFromSession = false;
			campaign = MutableBeloCampaign.findCampaign(3);
		}	
				
		MutableBeloSubscription subscription = new MutableBeloSubscription();
		String userName = mutableUser.getUserName();

		if (userName != null)
			subscription.setUserName(userName);
				
		if(campaign != null) {
			subscription.setCampID(campaign.getCampID());
		}
		if ( cat != null )
			subscription.setCategory(cat);

		// A finder failure on the session campaign retries with campaign 3. Only a second finder
		// failure returns the failure forward; system exceptions are logged and the flow still
		// reaches success.
		try {
			subscription.load();
		} catch (CampaignDAOFinderException cdfe) {
			/**
			* we've failed to find any subscription info on the campaign
			* we were passed in so, first take a look at pulling the 
			* subscription information for the content campaign.  Most of
			* the time this will get us some info.
			*/
			if (campFromSession) {
				campaign = MutableBeloCampaign.findCampaign(3);
				subscription.setCampID(campaign.getCampID());
				try {
					subscription.load();
				} catch (CampaignDAOFinderException cdfe2) {
					/** 
					* ok, we've failed to find anything have up, set this guy up
					* so we can try again
					*/
					logger.error("LoadNewsletterAction Exception finding any subscription information for campaign:" + campaign.getCampID() + ".  CampDescription:" + campaign.getCampDescription());
					return mapping.findForward("failure");
				} catch (CampaignDAOSysException cdse2) { 
					logger.error("LoadNewsletterAction Exception loading for campaign:" + campaign.getCampID() + ".  CampDescription:" + campaign.getCampDescription() + ".  Message was:\n" + cdse2.getMessage());
				}
			} else {
				logger.error("LoadNewsletterAction Exception finding any subscription information for campaign:" + campaign.getCampID() + ".  CampDescription:" + campaign.getCampDescription());
			}
		} catch (CampaignDAOSysException cdse) {
			logger.error("LoadNewsletterAction Exception loading for campaign:" + campaign.getCampID() + ".  CampDescription:" + campaign.getCampDescription() + ".  Message was:\n" + cdse.getMessage());
		}
		
		// Runs even after a logged load failure, using whatever the subscription holds.
		subscription.mergeUserToSubscriptions();
			
		session.setAttribute("subscription", subscription);
		return mapping.findForward("success");
	}
}
