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
 * This action class prepares the registration form for the signed in user.
 * 
 * This class prepares the registration form and loads  <br>
 * it into the session attribute <b>baseForm</b>
 * 
 * After loading of the page the flow comes to the view  <br>
 * defined as <b>success</b> in struts-config.xml
 * 
 */
public class LoadAccountAction extends Action {

	Logger logger= Logger.getLogger(LoadAccountAction.class);
	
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
         * @return           load pre-loaded registration form on success and NotSignedIn on failure
	 */  
	public ActionForward execute(
			ActionMapping mapping,ActionForm form,HttpServletRequest request,
			HttpServletResponse response)
	{
		//calculation of session
		String forward= "error";
		// getSession() creates a session when none exists, so the session is never null here.
		HttpSession session=request.getSession();
		//checking for fw
		String fw=request.getParameter("fw");
		// Any exception inside this block leaves forward at "error", and the final redirect still
		// carries fw.
		try 
		{
			//falls back to the parent base url when fw is missing
			fw=(fw==null || fw.length()==0)?DomainUtils.getParentBaseUrl(request):fw;
			//logging of fw
			if(logger.isDebugEnabled())
			{
			logger.debug("fw :"+fw);
			}
			request.setAttribute("fw",fw);
		       //checking for parameter premium subscriber
			String premSubscriber =  request.getParameter("prem");
			// The match ignores case, so "y" also counts. A missing parameter gives false, while
			// the raw value, possibly null, is what goes on the request.
			boolean isPremiumParm = "Y".equalsIgnoreCase(premSubscriber);
			//logging of premSubscriber
			if(logger.isDebugEnabled())
			{
			logger.debug("prem : " + isPremiumParm);
			}
			request.setAttribute("prem",premSubscriber);
			
		      //calculation of authUser
			 MutableUser authUser=(MutableUser)session.getAttribute("authUser");
		       // Returns the NotSignedIn mapping as is, without the fw query string that the
		       // normal exit appends.
		       if(authUser==null)
		       { 
		              logger.error("Attempt to load accounts without signing in first");
		              return mapping.findForward("NotSignedIn");
		       }
		      
		      //find campaign
		      MutableBeloCampaign campaign=new MutableBeloCampaign();
			try 
			{
				// A failed lookup returns the plain error mapping without fw, unlike the failures
				// caught by the outer block.
				campaign=MutableBeloCampaign.findCampaign(3);
			}
			catch(Exception e)
			{
				logger.error(e.getMessage(),e);
				return mapping.findForward("error");
			}
			//If campaign is null then control goes to Notsignedin
		       if (campaign==null) 
		       {
		             logger.error( "Campaign missing: " + authUser.toString());
		              return mapping.findForward("NotSignedIn");
		       }
		    //get bundle name
		       String bundleName = DomainUtils.getBundleName(request);
		      
		      // build form
			    MutableBaseForm baseForm = MutableBaseForm.buildForm(campaign,String.valueOf(authUser.getUsersID()),"77", bundleName);
		  
		       
		       // loadPage logs and swallows its own exceptions, so a failed prefill still ends in
		       // "success".
		       loadPage(baseForm, authUser, bundleName);
		       //store the form in the session
		        session.setAttribute("baseForm", baseForm);
		       forward = "success";
		       //logger
			if(logger.isDebugEnabled())
			{
			logger.debug("Forward: "+forward);
			}
		} catch (Exception e)
		{
		      logger.error("Error occurred building Base form",e);
		}
		
		//forwards to the mapped path with fw appended
		return new ActionForward(mapping.findForward(forward).getPath() + "?fw=" + encodeParam(fw),false);
	}

	/**
	 * Null input stays null, and string concatenation then puts the text "null" in the URL. UTF-8
	 * is a charset every JVM must support, so the catch is not expected to run.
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
	 * Prefills the zip, display name and newsletter answers by matching each question's group
	 * name. An exception stops the remaining questions, leaving the form partly filled.
	 */
	private void loadPage(MutableBaseForm baseForm,  MutableUser authUser, String bundleName) {
		try {
				MutableBaseScreenerPage page = baseForm.getPage();
				
				//Load questions ready for display...
				for(int q=0;q<page.getQuestions().size();q++){
					// The cast assumes every summary is a MutableBaseScreenerQuestionSummary; a
					// ClassCastException ends the prefill.
					MutableBaseScreenerQuestionSummary bsq=(MutableBaseScreenerQuestionSummary)page.getQuestionSummary(q);		 
					
					for(int qd=0;qd<bsq.getDetailQuestions().size();qd++){
						
						MutableBaseScreenerQuestion msq=(MutableBaseScreenerQuestion)bsq.getDetailQuestions().elementAt(qd);
						
						// Questions with no group name are skipped, since the checks below call
						// equals on it.
						if(msq.getSQGroupName()!=null){				
							
							// Group names are looked up per bundle, so each site's own label must
							// match.
							if(msq.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("MutableBaseForm.Address", bundleName))){
								((MutableAddressScreenerQuestion) msq).setZip(baseForm.getAddress().getZip());
							}
							
							//grab default values for the new question...
							if(msq.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.displayName", bundleName))){
								msq.setResponseValue(authUser.getDisplayName());
							}
																						
							// This group name is a literal rather than a bundle property, and its
							// answer defaults to "0".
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
