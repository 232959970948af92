package com.lorbeno.registration.action;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.zendatro.campaign.user.MutableUser;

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
 *LoadMarketingMessageAction redirects the user to the offers page matching the device.
 * 
 */
public class LoadMarketingMessageAction extends Action {

	Logger logger= Logger.getLogger(LoadMarketingMessageAction.class);
    
    /**
     * This method resolves the user from the session or the Belo cookie
     * and redirects to the secure offers page for the device with
     * fw, UID and email parameters.
     * 
     * @param  mapping   Action mapping for the current request.
     * @param  form      Form bean requested for the request.
     * @param  request   has fw parameter
     * @param  response  Response object.
         * @return           redirect to the offers page on success, error otherwise
     */     
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		// Used only on the exception path; every normal exit returns its own forward.
		String forward="error";
		try{
			
			HttpSession session=request.getSession();
			
			String device = (String)session.getAttribute("device");
			
			request.setAttribute("device",device);
			
			if(logger.isDebugEnabled())
			{
			  logger.debug("device:"+device);
			}
			
			MutableUser authUser=(MutableUser)session.getAttribute("authUser");
			// Writes back the same value. Per the servlet specification, a null value removes the
			// attribute.
			session.setAttribute("authUser",authUser);
			if(authUser!=null && logger.isDebugEnabled())
			{
			logger.debug("authUser"+authUser.toString());
			}
			
			UserProfile userProfile = new UserProfile();
			if(authUser==null){
				//Get beloCookieId
				String cookieData = CookieUtils.getBeloCookie(request);
				// With a cookie, the user is loaded from it and the uid comes from the fetched
				// profile.
				if(cookieData!=null){
					authUser= new MutableUser();
					authUser.setBeloCookieID(cookieData);
					authUser.load();
					//get user info
					Response<UserProfile> responseProfile = AccountUtils.getUserProfile(SourceSystem.website, authUser.getUserName());
					userProfile = responseProfile.getUserProfile();
					authUser.setUid(userProfile.getUid());
					session.setAttribute("authUser",authUser);	
					if(authUser!=null && logger.isDebugEnabled())
					logger.debug("authUser"+authUser.toString());	
				}else{
					//mobile devices may carry the profile in the session
					if(("iPad".equals(device) || "iPhone".equals(device) || "droid".equals(device) || "olive".equals(device))){
						// The session profile may be absent; a null here fails later in
						// getEmailAddress and ends in error.
						userProfile = (UserProfile)session.getAttribute("userProfile");
					}else{
						logger.error("User not logged in");
						return mapping.findForward("error");
					}
				}
				
			}
		
			
	       String fw=request.getParameter("fw");
	     
           fw=(fw==null || fw.length()==0)?DomainUtils.getParentBaseUrl(request):fw;
           // fw is stored in the session here, not on the request as in the load actions.
           session.setAttribute("fw",fw);
           if(logger.isDebugEnabled())
			{
			logger.debug("fw :"+fw);
			}
          
           String email="";
           String uid="";
           
           // On mobile, authUser is preferred and the session profile is the fallback when no user
           // was found.
           if( "iPad".equals(device) || "iPhone".equals(device) || "droid".equals(device) || "olive".equals(device)){
				if(authUser==null){
					if(logger.isDebugEnabled())
					{
					logger.debug("authUser is null");
					}
					email=userProfile.getEmailAddress();
					uid = String.valueOf(userProfile.getUid().getValue());
					
				}else{
					if(logger.isDebugEnabled())
					{
					logger.debug("authUser is not null: "+authUser.toString());
					}
					email=authUser.getUserName();
					uid=String.valueOf(authUser.getUid());
					
				}
			}else{
				// authUser is non-null here: a desktop request with no user and no cookie has
				// already returned error.
				email = authUser.getUserName();
				uid=String.valueOf(authUser.getUid());
				
			}
           
           if(logger.isDebugEnabled())
			{
			logger.debug("email :"+email+" - "+"uid :"+uid);
			}

			String offersPage = "offers.jsp?";
			
			if(device!=null){
				if("iPad".equals(device)){
		    	
		    		offersPage = "iPadOffers.jsp?";
		    	}else if("iPhone".equals(device)){
		    	
		    		offersPage = "iPhoneOffers.jsp?";
		    	}else if("droid".equals(device)){
			    	
		    		offersPage = "androidOffers.jsp?";
		    	}else if("olive".equals(device)){
		    	
		    		offersPage = "oliveOffers.jsp?";
		    	}
			}
			
			 StringBuilder sb = new StringBuilder();
		        
		        // Absolute https URL built from the request's host name, so the redirect switches
		        // scheme on the same host.
		        sb.append("https://" + request.getServerName() + "/dallasnews.com/secureoffers/");
			 	sb.append(offersPage);
			 	sb.append("fw=");
			 	// Only fw is URL-encoded; uid and email are appended as they are.
			 	sb.append(URLEncoder.encode(fw, "UTF-8"));
			 	sb.append("&UID=");
			 	sb.append(uid);
			 	sb.append("&email=");
			 	
			 	//For web users authUser wouldn't be null but for tablet users it can be null.
			 	if(!("iPad".equals(device)|| "iPhone".equals(device) || "droid".equals(device) || "olive".equals(device))){
			 		sb.append(authUser.getUserName());			 		
			 	}else{
			 		sb.append(email);
			 	}
						
			String forwardString = sb.toString();
			if(logger.isDebugEnabled()){
				logger.debug("forwardString: "+forwardString);
			}
			// Sent as a client redirect, which an absolute https URL needs.
			return new ActionForward(forwardString,true);
			
	       }catch(Exception e)
	       {
	    	logger.error(e.getMessage(), e);
	    	forward="error";
	    	//logging of forward
	    	if(logger.isDebugEnabled()){
	    		logger.debug("Forward: "+forward);
	    	}
	    	//redirect to error page
	    	return mapping.findForward(forward);
	       }
}
}
