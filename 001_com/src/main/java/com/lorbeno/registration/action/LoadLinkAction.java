package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action class loads the registration form for linking
 * the account of the signed in user.
 * 
 * After loading of the page the flow comes to the view
 * defined as success in struts-config.xml
 * 
 */
public class LoadLinkAction extends Action {
	
	Logger logger= Logger.getLogger(LoadLinkAction.class);
	
	/**
	 * This method verifies the user information in the session attribute <br>
	 * If no user is found the control goes to the NotSignedIn view .
	 * if user is found, based on the campaign and form id
	 * registration from is loaded.
	 * 
	 * @param  mapping   Action mapping for the current request.
	 * @param  form      Form bean requested for the request.
	 * @param  request   has fw parameter
	 * @param  response  Response object.
         * @return           loads prior registration form on success and NotSignedIn on failure
	 */
		public ActionForward execute(
				ActionMapping mapping,ActionForm form,HttpServletRequest request,
				HttpServletResponse response){
			
			String forward = "error";
			// getSession() creates a session when none exists, so the session is never null here.
			HttpSession session = request.getSession();
			String fw=request.getParameter("fw");
			try {
			// A missing or empty fw falls back to the parent base url, so the redirect below
			// always carries a value.
			fw=(fw==null || fw.length()==0)?DomainUtils.getParentBaseUrl(request):fw;
				if(logger.isDebugEnabled())
				{
			logger.debug("fw :"+fw);
				}
				request.setAttribute("fw",fw);
				String premSubscriber = request.getParameter("prem");
				// isPremiumParm only feeds the debug log; the raw parameter, possibly null, is
				// what goes on the request.
				boolean isPremiumParm = "Y".equalsIgnoreCase(premSubscriber);
				if(logger.isDebugEnabled())
				{
				logger.debug("prem : " + isPremiumParm);
				}
				request.setAttribute("prem",premSubscriber);

				MutableUser authUser = (MutableUser) session.getAttribute("authUser");
				// Returns the NotSignedIn mapping without the fw query string.
				if(authUser == null) { 
					logger.error("Attempt to link accounts without signing in first");
					return mapping.findForward("NotSignedIn");
				}
				
				MutableBeloCampaign campaign = new MutableBeloCampaign();
				try {
					// A failed lookup returns the plain error mapping without fw.
					campaign=MutableBeloCampaign.findCampaign(3);
				} catch(Exception e) {
					logger.error(e.getMessage(),e);
					return mapping.findForward("error");
				}
				if (campaign == null) {
					logger.error("Campaign missing: " + authUser.toString());
					return mapping.findForward("NotSignedIn");
				}
				
				String bundleName = DomainUtils.getBundleName(request);
			
				MutableBaseForm baseForm = MutableBaseForm.buildForm(campaign, String.valueOf(authUser.getUsersID()), "77", bundleName);
				// loadPage logs and swallows its own exceptions, so a failed prefill still ends in
				// "success".
				loadPage(baseForm, authUser, bundleName);
		    	session.setAttribute("baseForm", baseForm);
		    	// The uid is read before the next line removes authUser, so this order must be
		    	// kept.
		    	request.setAttribute("uid",authUser.getUid());
			    // After this, later actions that check authUser see no signed-in user in this
			    // session.
			    session.removeAttribute("authUser");
			    // Reassigning the parameter changes only this local reference; the caller's form
			    // bean is not replaced.
			    form = baseForm;
			    forward = "success";

				if(logger.isDebugEnabled()){
					logger.debug("Forward: "+forward);
				}

			} catch (Exception e) {
			      logger.error("Error occurred building Base form",e); 
			}
			return new ActionForward(mapping.findForward(forward).getPath() + "?fw=" + encodeParam(fw),false);
	
		}

		/**
		 * Null input stays null, which concatenation turns into the text "null". UTF-8 is always
		 * supported, so the catch is not expected to run.
		 */
		private static String encodeParam(String value) {
			if (value == null) {
				return null;
			}
			try {
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		
		/**
		 * Prefills questions by group name; an exception stops the loop and leaves the form partly
		 * filled.
		 */
		private void loadPage(MutableBaseForm baseForm, MutableUser authUser, String bundleName) {
			try {
				MutableBaseScreenerPage page = baseForm.getPage();
				
				//Load questions ready for display...
				for(int q=0;q<page.getQuestions().size();q++){
					
					MutableBaseScreenerQuestionSummary bsq=(MutableBaseScreenerQuestionSummary)page.getQuestionSummary(q);		 														
					
					for(int qd=0;qd<bsq.getDetailQuestions().size();qd++){
						
						MutableBaseScreenerQuestion msq=(MutableBaseScreenerQuestion)bsq.getDetailQuestions().elementAt(qd);

						// Questions with no group name are skipped, since the checks below call
						// equals on it.
						if(msq.getSQGroupName()!=null){				
							
							if(msq.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("MutableBaseForm.Address", bundleName))){
								((MutableAddressScreenerQuestion) msq).setZip(baseForm.getAddress().getZip());
							}
							
							//grab default values...
							if(msq.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.displayName", bundleName))){
								msq.setResponseValue(authUser.getDisplayName());
							}
							
							if(msq.getSQGroupName().equals("BeloNewsletters")){
								msq.setResponseValue("0");
							}
							
						}
					}
				}

			} catch (Exception e) {
				logger.error(e.getMessage(),e);
			}
			
			
		}
	
}
