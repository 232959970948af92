package com.lorbeno.registration.action;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.RegistrationConstants;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.lorbeno.registration.cookie.SecurityUtils;
import com.lorbeno.registration.security.TripleDES;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * This action reads the UID from the Site cookie (IMG2), or from the
 * <b>uid</b> request parameter when no cookie is present, decodes it,
 * looks up the user profile and redirects to the Subscription Services
 * URL with the 3DES-encrypted UID appended.
 * 
 * <br>
 * <br>&nbsp;<b>Inputs:</b>
 * <br>
 * <br>&nbsp; <b>uid</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- uid of user
 * <br>&nbsp; <b>IMG2</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- cookie to read
 * 
 * 
 */
public class SiteToSSCookieInterrogateAction extends Action {
   
    private static Logger logger = Logger.getLogger(SiteToSSCookieInterrogateAction.class);
    
    /**
     * Adding this to the array length picks the last element; for example, a cookie split into 4
     * fields gives index 3.
     */
    private final int endOffset = -1;
    
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
        throws Exception {
        
        // The redirect goes here on every path; the encrypted UID is appended only on success, so
        // any failure lands on this base URL alone.
        String forwardString = RegistrationConstants.SUB_SERVICES_URL;
        String uid = "";
        
        try {
            
            // Get cookie
            String[] cookieData = CookieUtils.getBeloCookieContents(request);
            
            if (cookieData != null) {
                // The UID is taken from the last cookie field. An empty array throws here, which
                // ends at the base URL.
                uid = cookieData[cookieData.length + endOffset];
                
                if (logger.isDebugEnabled()) {
                    logger.debug("UID:: " + uid);    
                }
                
            } else {
                logger.error("SiteToSSCookieInterrogateAction:: NO IMG2 cookie present");
                // This is null when the parameter is absent too, and it is passed on unchanged.
                uid=request.getParameter("uid");
            }
            String encKey = FormBuilderPropertyLookup.getProperty("ssenckey", DomainUtils.getBundleName(request));
            // Both sources carry the UID in coded form. It is decoded here and then re-encrypted
            // below with the ssenckey for the services site.
            uid=SecurityUtils.decCodeAndDecrypt(uid);
            
            if (logger.isDebugEnabled()) {
                logger.debug("Decoded UID:: " + uid);    
            }
            
            // The returned profile is not used. Only an exception from this lookup changes the
            // outcome, sending the user to the base URL.
            AccountUtils.getUserProfileByUID(SourceSystem.website, uid);
            
            TripleDES myEncrypt = new TripleDES();
            // Append encrypted UID to the forwarding URL
            forwardString+=(myEncrypt.Encrypt3DES(uid,encKey));
            
            if (logger.isDebugEnabled()) {
                logger.debug("SiteToSSCookieInterrogateAction:: forwardString" + forwardString);
            }
            
            // The second argument true makes this a browser redirect rather than a server-side
            // forward.
            ActionForward actionForward = new ActionForward(forwardString, true);
            
            return actionForward;
            
        } catch (Exception e) {
            logger.error("SiteToSSCookieInterrogateAction::UID not found", e);
            // Just forward to root of services site
            ActionForward actionForward = new ActionForward(forwardString, true);
            
            return actionForward;
        }
    }
}
