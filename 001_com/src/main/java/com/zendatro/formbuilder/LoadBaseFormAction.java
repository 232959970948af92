package com.zendatro.formbuilder;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.struts.action.DynaAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Puts a fresh base form for campaign 3 into the session and forwards to the campaign's path.
 */
public class LoadBaseFormAction extends DynaAction {

	private Logger logger = Logger.getLogger(LoadBaseFormAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		this.getErrors(request,response);
		
		HttpSession session = request.getSession();
		// The old form is removed first, so a failure below leaves no stale baseForm in the
		// session.
		session.removeAttribute("baseForm");

		//Stash the fw parameter if found on the request, otherwise, put the parent base url on the request
		String fw = request.getParameter("fw");
		// An empty fw counts as missing, and either way it falls back to the parent base URL.
		fw = ((fw != null && fw.length() != 0)? fw : DomainUtils.getParentBaseUrl(request));
		if (logger.isDebugEnabled()) 
			logger.debug("fw :" + fw);
		request.setAttribute("fw", fw);
	
		MutableBeloCampaign camp = null;

		//this is the address of the calling page.  Not any of the interim pages 
	    String parentUrl = DomainUtils.getParentBaseUrl(request);
		try { 
			// The campaign ID is fixed. Both a null result and a lookup exception redirect to the
			// parent URL.
			camp = MutableBeloCampaign.findCampaign(3); //Campaign with CampID = 3 holds the DFB base form.
			if (camp != null) {
				if (logger.isTraceEnabled())
					logger.trace("Campaign info:\n" + camp.toString());
			}
			else {
				logger.error("Campaign not found - Base Form can not load. Sending to WEB SITE ROOT");
				return new ActionForward(parentUrl,true);
			}	
		}
		catch (Exception e) { 
			logger.error("Campaign not found - Base Form can not load. Sending to WEB SITE ROOT",e);
			return new ActionForward(parentUrl,true);
		}
		
		//establish a new instance of the BaseForm.  This is what will populate the form, and hold it in the session
		//the userID comes from the request, or else from the session.  
		String userID = request.getParameter("userID");
		// A userID on the request takes precedence over the one in the session; both may be null.
		if (userID == null) {
			userID = (String) session.getAttribute("userID");  
		}
		String pageNbr = request.getParameter("pageNbr");

		try {
			//the name of the properties bundle depends on the request, so we need to store it in the base form
			String bundleName = DomainUtils.getBundleName(request);

			MutableBaseForm baseForm = MutableBaseForm.buildForm(camp,userID,pageNbr,bundleName);

			//The campaign's referer becomes the user's last http referral.
			baseForm.getUser().setLastHttpReferal(camp.getReferer());

			baseForm.setResetFlag(true);
			session.setAttribute("baseForm",baseForm);
		}
		catch (Exception e) {
			logger.error("Error occurred building base form",e);
			addState("signin", "/sharedcontent/registration/");
			// Any failure while building the form sends the user to sign-in instead.
			return loadMapping("signin", mapping, request);	   
		}

		//This allows a campaign to have different forward pages... if none is set forward to /sharedcontent/dfb
		
		if (camp.getPath() != null && !camp.getPath().trim().equals("")) {
			// A blank or whitespace-only path counts as unset.
			this.setForward(camp.getPath());
		}
		else {	
			this.setForward("/sharedcontent/dfb");
		}

		return loadMapping("loadForm",mapping,request,true);
	}
}
