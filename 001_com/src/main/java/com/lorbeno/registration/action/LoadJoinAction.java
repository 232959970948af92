package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.formbuilder.base.MutableBaseForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is a Struts Action controller which prepares an Base Form for display.
 */
public class LoadJoinAction extends Action {

	Logger logger= Logger.getLogger(LoadJoinAction.class);
       
	/**
	 * This method builds a new registration form based on the campaign
	 * and form id and stores it in the session.
	 * 
	 * @param  mapping   Action mapping for the current request.
	 * @param  form      Form bean requested for the request.
	 * @param  request   has fw parameter
	 * @param  response  Response object.
         * @return           the next view on success and the parent base url on failure
	 */  
	public ActionForward execute(
			ActionMapping mapping,ActionForm form,HttpServletRequest request,
			HttpServletResponse response)
	{
	       String forward="next";
	        // Computed before the try so the catch can send the user back to it.
	        String parentUrl=DomainUtils.getParentBaseUrl(request);
	       // Any failure, including a null campaign from the lookup, ends at the parent base url
	       // instead of the mapped view.
	       try 
	       {
	    	   //falls back to the parent base url when fw is missing
	    	   String fw=request.getParameter("fw");
			   fw=(fw==null || fw.length()==0)?DomainUtils.getParentBaseUrl(request):fw;
			   //logging of fw
			   if(logger.isDebugEnabled())
			   {
			   logger.debug("fw :"+fw);
			   }
			   
			   //sets the session attribute
			   HttpSession session = request.getSession();
	    	   // Drops any earlier login form before a fresh registration form is stored.
	    	   session.removeAttribute("loginForm");
			    request.setAttribute("fw",fw);
			     //For find Campaign
			    MutableBeloCampaign campaign = MutableBeloCampaign.findCampaign(3);
			     //for property file
			    String bundleName = DomainUtils.getBundleName(request);
			    //This returns MutableBase Form build based on campaign
			    MutableBaseForm baseForm = MutableBaseForm.buildForm(campaign, "-1", "7", bundleName);
			  //fetching of refer http address
			    baseForm.getUser().setLastHttpReferal(campaign.getReferer());
			    baseForm.setResetFlag(true);
			    //sets the session attribute
			    session.setAttribute("baseForm", baseForm);
	       }
	       catch (Exception e)
	       {
		      logger.error(e.getMessage(),e);
		      
		     // Built without the redirect flag, so this path is forwarded on the server.
		     return new ActionForward(parentUrl);
	      }
	      // fw travels only as a request attribute here and is not appended to the path.
	      return mapping.findForward(forward);
}

}
