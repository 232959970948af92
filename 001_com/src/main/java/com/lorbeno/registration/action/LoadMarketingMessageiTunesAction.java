package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;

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
 * 
 *This class handles the presentation of the iTunes offers page specific to a device and
 * the restore purchase confirmation.
 * 
 */
public class LoadMarketingMessageiTunesAction extends Action {

	Logger logger= Logger.getLogger(LoadMarketingMessageiTunesAction.class);
	
	/**
     * This method forwards to the restore confirmation for the device when it is requested,
     * else forwards to the offers page of the device.
     * 
     * @param  mapping   Action mapping for the current request.
     * @param  form      Form bean requested for the request.
     * @param  request   has fw and restorePurchaseConfirmation parameters
     * @param  response  Response object.
     *       @return   restore confirmation or offers page on success, error otherwise
     */     
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Used only on the exception path; the normal exits return their own forwards.
		String forward="error";
		String uid="";
		
		try{
			HttpSession session=request.getSession();
			//name of the domain
			String domainName= DomainUtils.getDomainName(request);
			//Getting the device name
			String device = (String)session.getAttribute("device");
			
			if(logger.isDebugEnabled())
			{
			logger.debug("device:"+device);
			}
			
			request.setAttribute("device",device);
			
			// String.valueOf turns a missing attribute into the text "null", which then goes into
			// the URL.
			uid = String.valueOf(session.getAttribute("uid"));
			
			if(logger.isDebugEnabled())
			{
			logger.debug("UID:"+uid);
			}
				
			
            String action = request.getParameter("restorePurchaseConfirmation");
			
			// Only iPad and iPhone have restore confirmations; other devices fall through to the
			// offers page.
			if(action!=null && action.equals("ituneConfirmation") && device!=null){
				//Showing the confirmation on the basis of device name if action is ituneConfirmation
				if("iPad".equals(device)){
					return mapping.findForward("iPadRestoreConfirmation");
		    	}else if("iPhone".equals(device)){
					return mapping.findForward("iPhoneRestoreConfirmation");
		    	}
				
			}
	       String fw=request.getParameter("fw");
	     
           fw=(fw==null || fw.length()==0)?DomainUtils.getParentBaseUrl(request):fw;
           session.setAttribute("fw",fw);
           if(logger.isDebugEnabled())
			{
			logger.debug("fw :"+fw);
			}
          
			// Only iPad and iPhone get a device-specific page; any other device gets offers.jsp in
			// its own folder.
			String offersPage = "offers.jsp?";
			
			if(device!=null){
				if("iPad".equals(device)){
		    	
		    		offersPage = "iPadOffers.jsp?";
		    	}else if("iPhone".equals(device)){
		    	
		    		offersPage = "iPhoneOffers.jsp?";
		    	}
			}
			
			 // The device is part of the path, so a null device becomes the segment "null".
			 StringBuilder sb = new StringBuilder();

		        // Add the following things:
		        // 1. fw (String): the forwarding URL
		        // 2. uid (String): the uid from the session
		        // 3. email (String): also the uid from the session
		        sb.append("/WEB-INF/jsp/"+domainName+"/mobile/"+device +"/"+offersPage);
			 	sb.append("fw=");
			 	sb.append(URLEncoder.encode(fw, "UTF-8"));
			 	sb.append("&uid=");
			 	sb.append(uid);
			 	sb.append("&email=");
			 	sb.append(uid);
					
			String forwardString = sb.toString();
			
			if(logger.isDebugEnabled()){
				logger.debug("forwardString: "+forwardString);
			}
			// Forwarded on the server, because clients cannot request JSPs under WEB-INF directly.
			return new ActionForward(forwardString);
			
	       }catch(Exception e)
	       {
	    	logger.error(e.getMessage(), e);
			forward="error";
			//logging of forward
			if(logger.isDebugEnabled()){
				logger.debug("Forward: "+forward);
			}
			//error redirection
			return mapping.findForward(forward);		
			
	       }
		
	
}
}
