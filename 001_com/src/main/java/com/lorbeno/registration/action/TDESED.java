/*
 * Optionally 3DES-encrypts the "value" request parameter with the bundle's "ssenckey" property and
 * sends a redirect to the site URL built from the "fw" parameter. It also records the campaign id
 * and forwarding URL in the request and session. Every failure along the way is logged and the
 * redirect is still returned.
 */
package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.security.TripleDES;
import com.zendatro.campaign.base.DAO.BeloCampaignDAOOracle;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <br>
 * Optionally 3DES-encrypts the given value and redirects to the
 * forwarding URL, exposing the (encrypted) value as a request attribute.
 * 
 * <br><br>&nbsp;<b>Parameters:</b>
 * <br>&nbsp;<b>campID</b> - associated campID
 * <br>&nbsp;<b>fw</b> - forwarding URL
 * <br>&nbsp;<b>value</b> - value to process
 * <br>&nbsp;<b>encode</b> - "true" to encrypt the value
 * 
 */

public class TDESED extends Action{
    boolean isLinked = false;
    private ActionErrors actionErrors = new ActionErrors();
    private static Logger logger = Logger.getLogger(BeloCampaignDAOOracle.class);
    private String campID = "3";
    private String prem="n";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest  request, HttpServletResponse response) throws IOException {
        Logger logger = Logger.getLogger(TDESED.class);
        String bundleName = DomainUtils.getBundleName(request);

        HttpSession session = request.getSession();

        
        // Falls back to the field's current value only if reading the parameter or session throws.
        // A missing parameter and missing session attribute both yield null, which is then stored.
        String locCampID = campID;
        
        try{
            locCampID = request.getParameter("campID");
            if(locCampID==null){
                locCampID = (String)session.getAttribute("campID");
            }
            
        }catch(Exception e){
            logger.error("No campID provided in request - using internal value.", e);
        }
        
        // The field is overwritten on every call, so its value carries over to later requests
        // handled by the same instance.
        campID = locCampID;
        request.setAttribute("campID", campID);
        MutableBeloCampaign.findCampaign(3);

        String fw = request.getParameter("fw");
        
        
        ActionForward actionForward = new ActionForward(DomainUtils.getSiteUrl(request, fw),true);

        // Stays empty when the property lookup fails, and encryption then runs with an empty key.
        String encKey="";
        
        try{
            encKey = (FormBuilderPropertyLookup.getProperty("ssenckey", bundleName));
        }catch(Exception e){
            logger.error("Couldn't load forward value.", e);
        }


        TripleDES myTDES = new TripleDES();
        String value = request.getParameter("value");
        String encode = request.getParameter("encode");
        // With no "encode" parameter, equalsIgnoreCase throws on null, the catch logs it and the
        // value goes on unencrypted. Any other value than "true", in any case, also leaves it as
        // plain text.
        try{
            if(encode.equalsIgnoreCase("true")){
                value = myTDES.Encrypt3DES(value,encKey);
            }
        }catch(Exception e){
            logger.error(e.getMessage(), e);
        }
        logger.info("value is '" + value + "'");

        // Stores the raw "fw" parameter, not the resolved site URL used for the redirect.
        session.setAttribute("fw",request.getParameter("fw"));
        request.setAttribute("value",value);
        
        return actionForward;
    }
}
