package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Builds the form of type 777 for linking accounts. It uses the signed-in user or, failing that, a
 * user loaded from the belo cookie.
 */
public class LoadSubLinkAction 
	extends Action {

	Logger logger = Logger.getLogger(LoadSubLinkAction.class);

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

		// Stays "error" unless every step succeeds; any exception still ends at the error forward
		// with fw appended.
		String forward = "error";
		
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
				// Without a session user, the belo cookie identifies the user; with neither there
				// is no one to link and the result is NotSignedIn.
				String beloCookieID = CookieUtils.getBeloCookie(request);
				if (beloCookieID == null) {
					logger.error("Attempt to link accounts without signing in first");
					return mapping.findForward("NotSignedIn");
				}
				user = new MutableUser();
				user.setBeloCookieID(beloCookieID);
				user.load();
			}		
			
			MutableBeloCampaign campaign = new MutableBeloCampaign();
			
			//get the campaign
			try{
				campaign = MutableBeloCampaign.findCampaign(3);
			}catch(Exception e){
				logger.error(e.getMessage(), e);
				return mapping.findForward("error");
			}
	
			
			
			if (campaign == null) {
				logger.error("Campaign missing: "+user.toString());
				return mapping.findForward("NotSignedIn");
			}
			
			String bundleName = DomainUtils.getBundleName(request);
			
			MutableBaseForm baseForm = null;
			// Form type 777 is passed as the string "777".
			int formType = 777;
			baseForm = MutableBaseForm.buildForm(campaign, String.valueOf(user.getUsersID()), String.valueOf(formType), bundleName);	
			
			loadPage(baseForm, user, bundleName);
			
			
			session.setAttribute("baseForm", baseForm);
			request.setAttribute("uid", user.getUid());
			
			// Dropped only after the form is built, so a later call here finds no session user and
			// has to fall back to the belo cookie.
			session.removeAttribute("authUser");
			
			form = baseForm;
			
			forward = "success"; 
			
			
						
			if(logger.isDebugEnabled())logger.debug("Forward: "+forward);
			
		} catch(Exception e) {
			logger.error("Error occurred building Base form", e);
		}

		ActionForward actionForward = new ActionForward(mapping.findForward(forward).getPath()+"?fw="+fw, false);
		return actionForward;
	}

	/**
	 * Copies the form's address zip into each question whose group name matches the
	 * MutableBaseForm.Address property for the bundle. Errors are logged and swallowed, so the
	 * form is still stored and the action succeeds.
	 */
	private void loadPage(MutableBaseForm baseForm, MutableUser user, String bundleName) {
		
		try{
			//load questions
			MutableBaseScreenerPage page = baseForm.getPage();
			
			
			// Walks the questions by index and reads each one's summary, then each detail question
			// under it.
			for(int i = 0; i < page.getQuestions().size(); i++){
				
				MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary)page.getQuestionSummary(i);
				for(int q = 0; q < summary.getDetailQuestions().size(); q++){
					MutableBaseScreenerQuestion bsq = (MutableBaseScreenerQuestion)summary.getDetailQuestions().elementAt(q);
					
					
					//prefill the zip code of the address question
					if(bsq.getSQGroupName() != null && bsq.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("MutableBaseForm.Address", bundleName))){
						
						// Every question in the address group is assumed to be an address
						// question; a failing cast is caught below and stops prefilling for all
						// remaining questions.
						MutableAddressScreenerQuestion asq = (MutableAddressScreenerQuestion)bsq;
						asq.setZip(baseForm.getAddress().getZip());
						
						
					}
				}
			}
		}catch(Exception e){
			logger.error(e.getMessage(), e);
		}
		
	}

	
}
