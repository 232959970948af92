/*
 * Handles a Struts request that opens a campaign landing page: it loads the campaign named by the
 * id parameter, stores it in the session as campaign, and forwards to the requested page under the
 * campaign's referer path. A missing id or a load that fails with one of the caught exceptions
 * forwards to a no-campaign page instead.
 */
package com.zendatro.campaign.base;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.struts.action.DynaAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadCampaign extends DynaAction {

    static private Logger logger = Logger.getLogger(LoadCampaign.class);
    
	
	public ActionForward execute( ActionMapping mapping,
			                       ActionForm form,
			                       HttpServletRequest request,
			                       HttpServletResponse response ) throws IOException{
	
		String campaignID = request.getParameter("id");
		String page = request.getParameter("page");
		// a page of the campaign's folder: a file name, no path
		if (page == null || !page.matches("\\w[\\w.-]*")) page = "";
		
		// The failure target is registered before any check so each early return can forward to
		// it.
		this.addState("failure","/sharedcontent/registration/nocampaign.jsp");
		
		if ( campaignID == null ) {
			return this.loadMapping("failure",mapping,request);
		}
		MutableBeloCampaign campaign = new MutableBeloCampaign();
		// A non-numeric id throws NumberFormatException, which is not caught here.
		campaign.setCampID(Integer.parseInt(campaignID));

		try {
            campaign.load();
	    }
		catch (CampaignDAOSysException cdse) {
			   logger.error("LoadCampaign exception : Unable to load Campaign:" + campaignID + "\n" +  cdse.getMessage(),cdse);
	           return this.loadMapping("failure",mapping,request);   	
		}
	    catch (CampaignDAOFinderException cdfe) {
		       return this.loadMapping("failure",mapping,request);   
		}
	    catch (UserNotFoundException unfe) {
		       return this.loadMapping("failure",mapping,request);
		}
	
		// domains in content management can have paths, so take the
		// path part of the referer after "http://"
		String path = "";
		  if (campaign.getReferer() != null) {
		  	  String tmpStr = (campaign.getReferer()).substring(7);
		  	  path = tmpStr.substring(tmpStr.indexOf("/"));
		  }

		  // With no usable page the target is the path followed by a lone slash.
		  this.addState("success", path + "/"+page);
		  HttpSession session = request.getSession();
		  session.setAttribute("campaign",campaign);
		  
		  return this.loadMapping("success",mapping,request);
	 }
     
}
