/*
 * For a user already signed in as authUser, loads campaign 3 and builds a form of type 8 for that
 * user with the domain's resource bundle. It stores the form in the session as baseForm and
 * forwards to "next" with fw appended. A missing user or campaign goes to "signin", and a thrown
 * campaign lookup goes to "error".
 */
package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.base.MutableBaseForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadSpecialOffersAction extends
		Action {

	Logger logger = Logger.getLogger(LoadSpecialOffersAction.class);

	/**
	 * Set during each execute call and read only later in that same call.
	 */
	String bundleName = null;
	
	/**
	 * Method execute
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward execute( ActionMapping mapping,
								  ActionForm form,
								  HttpServletRequest request,
								  HttpServletResponse response) {

		// Stays empty unless the form is built, so after an exception the final lookup uses an
		// empty forward name.
		String forward = "";
		
		HttpSession session = request.getSession();
		//grab the domain
		String fw = request.getParameter("fw");

		try {
			//set fw to parentbaseurl if null
			fw = (null==fw || (null!=fw && fw.length() == 0))?DomainUtils.getParentBaseUrl(request):fw;
			if(logger.isDebugEnabled())logger.debug("fw :"+fw);
			request.setAttribute("fw", fw);

			MutableUser user = (MutableUser) session.getAttribute("authUser");
			

			if (user == null) {
				logger.info("Attempt to load specials offers without signing in first");
				return mapping.findForward("signin");
			}
			
						
			MutableBeloCampaign campaign = new MutableBeloCampaign();
			
			//get the campaign
			try{
				// A thrown lookup goes to "error", while a null result is handled below and goes
				// to "signin".
				campaign = MutableBeloCampaign.findCampaign(3);
			}catch(Exception e){
				logger.error(e.getMessage(), e);
				return mapping.findForward("error");
			}
	
			
			if (campaign == null) {
				logger.error("Campaign missing: "+user.toString());
				return mapping.findForward("signin");
			}
			
			bundleName = DomainUtils.getBundleName(request);
			
			MutableBaseForm baseForm = null;
			int formType = 8;
			baseForm = MutableBaseForm.buildForm(campaign, String.valueOf(user.getUsersID()), String.valueOf(formType), bundleName);	
			
			// The form's user gets the campaign's referer as its last HTTP referral.
			baseForm.getUser().setLastHttpReferal(campaign.getReferer());
			baseForm.setResetFlag(true);
			
			
			session.setAttribute("baseForm", baseForm);
			
			// Reassigning the parameter changes only this local variable. The form reaches later
			// requests through the baseForm session attribute.
			form = baseForm;
			
			forward = "next"; 
			
			
						
			if(logger.isDebugEnabled())logger.debug("Forward: "+forward);
			
		} catch(Exception e) {
			logger.error("Error occurred building Base form", e);
		}

		
		ActionForward actionForward = new ActionForward(mapping.findForward(forward).getPath()+"?fw="+fw, false);
		if(actionForward == null) actionForward = new ActionForward(DomainUtils.getParentBaseUrl(request),true);
		
		return actionForward;
	}

}
