/*
 * Prepares a fresh registration form for subscriber services. It resolves the "fw" return target,
 * drops any form already in the session, and builds a new form for campaign 3. It then prefills
 * the form from request parameters, stores it as "baseForm" and forwards with "prem=y" and fw
 * appended. A lookup exception returns the plain "error" forward, and a null campaign returns
 * "NotSignedIn". A build failure still appends the query string, but to the "error" path.
 */
package com.zendatro.formbuilder;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;
import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;
import com.zendatro.struts.action.DynaAction;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubscriberServicesLoadBaseFormAction extends DynaAction 
{
   Logger logger = Logger.getLogger(SubscriberServicesLoadBaseFormAction.class);
    /**
     * No shown code changes this value, so every form here is built with "-1".
     */
    private String userID = "-1";
 

 public ActionForward execute(
                              ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
   throws  Exception
  {
      // use the fw parameter if passed, otherwise the parent base url
      String fw = request.getParameter("fw");
	  
	  // A missing or empty fw falls back to the parent base URL.
	  fw = ((fw != null) && (fw.length() != 0)) ? fw : DomainUtils.getParentBaseUrl(request);
      if (logger.isDebugEnabled())
         logger.debug("fw :" + fw);
      request.setAttribute("fw", fw);
      HttpSession session=request.getSession();
      // The old form is removed first, so a failed build leaves no stale form in the session.
      session.removeAttribute("baseForm");
      String bundleName = DomainUtils.getBundleName(request);
      String forward = "error";

      MutableBeloCampaign campaign = new MutableBeloCampaign();
      //lookup the campaign in the database
     try
      {
        campaign = MutableBeloCampaign.findCampaign(3);
      }
      catch (Exception e)
      {
        logger.error(e.getMessage(), e);
        return( mapping.findForward("error") );
      }

      if( campaign == null )
      {
        //no campaign for this.. abort
        logger.error("Campaign missing: ");
        return( mapping.findForward("NotSignedIn") );
      }

      //build the form to get the questions etc
      try
      {
		  MutableBaseForm baseForm = MutableBaseForm.buildForm(campaign, userID, "77",bundleName);
		  
		  prepopulateSSProfile(request, baseForm);
		  
          baseForm.setResetFlag(true);
          session.setAttribute("baseForm",baseForm);
          forward="success";
      }
      catch (Exception e)
      {
        logger.error("Error occurred building Base form", e);
      }
      // fw is appended exactly as received. The false argument makes this a forward rather than a
      // redirect.
      return(new ActionForward(mapping.findForward(forward).getPath() + 
									"?prem=y&fw=" + fw, 
									false));
   }
	
	/**
	 * Compares each question's group name with seven bundle-specific property values and fills
	 * matching questions from request parameters. An absent parameter sets a null value, and
	 * questions with a null group name are skipped. The Address and Phone branches cast the
	 * question to the specific question class.
	 */
	private void prepopulateSSProfile(HttpServletRequest request, MutableBaseForm baseForm){
		if(request == null){
			return;
		}
		String bundleName = DomainUtils.getBundleName(request);
		
		MutableBaseScreenerPage page = baseForm.getPage();
		for(int i=0; i<page.getQuestions().size(); i++){
			MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary)page.getQuestionSummary(i);
			for(int j=0; j<summary.getDetailQuestions().size(); j++){
				MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion)summary.getDetailQuestions().elementAt(j);
				if(question.getSQGroupName() != null){
					if(question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.displayName", bundleName))){
						question.setResponseValue(request.getParameter("txtLoginName")); 
					}
					if(question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.username", bundleName))){
						question.setResponseValue(request.getParameter("em"));
					}
					if(question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.firstname", bundleName))){
						question.setResponseValue(request.getParameter("fn"));
					}	
					if(question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.lastname", bundleName))){
						question.setResponseValue(request.getParameter("ln"));
					}
					if(question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("MutableBaseForm.Address", bundleName))){
						((MutableAddressScreenerQuestion)question).setZip(request.getParameter("z5"));
					}
					if(question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("MutableBaseForm.Phone", bundleName))){
						((MutablePhoneScreenerQuestion)question).setAreaCode(request.getParameter("phac"));
						((MutablePhoneScreenerQuestion)question).setPrefix(request.getParameter("phex"));
						((MutablePhoneScreenerQuestion)question).setSuffix(request.getParameter("phext"));
					}
					if(question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("MutableBaseForm.BirthYear", bundleName))){
						Vector years = question.getAttributeList();
						for(int k=0; k < years.size(); k++){
							BaseScreenerQuestionAttribute attr = (BaseScreenerQuestionAttribute)years.get(k);
							// Matches bYear against each attribute's default value and stores that
							// attribute's ID string as the response, stopping at the first match.
							// For example, bYear "1980" against an attribute with default "1980"
							// and ID "12" stores "12". An empty or missing bYear leaves the
							// response unchanged.
							if(!StringUtils.isEmpty(request.getParameter("bYear")) && attr.getAttrDefaultValue().equals(request.getParameter("bYear"))){
								question.setResponseValue(attr.getAttrIDString());
								break;
							}
						}
					}
				}	
			}
		}
	
			
	}//close prepopulateSSProfile
}
