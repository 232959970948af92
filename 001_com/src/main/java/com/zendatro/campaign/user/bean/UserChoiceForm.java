/*
 * Holds the unsubscribe page's choice and exit-survey fields as a Struts form bean. reset clears
 * all five fields between requests. Two separate checks each test one required field and return
 * their own ActionErrors, so a page can validate the choice and the reason at different steps.
 */
package com.zendatro.campaign.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * <p>
 * Form bean of the newsletter unsubscribe pages:
 * <ul>
 * <li>unsubscribe - the user's choice (unsubscribe, or "keep" to manage the newsletters)</li>
 * <li>reason - why the user leaves; area, source or other complete it</li>
 * </ul>
 */
public class UserChoiceForm extends ActionForm
{
    private String unsubscribe;
    private String reason;
    private String area;
    private String source;
    private String other;

    public String getUnsubscribe()
    {
        return unsubscribe;
    }

    public void setUnsubscribe(String unsubscribe)
    {
        this.unsubscribe = unsubscribe;
    }

    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public String getArea()
    {
        return area;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getOther()
    {
        return other;
    }

    public void setOther(String other)
    {
        this.other = other;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Every field goes back to null, so a field the new request omits reads as null rather
        // than keeping its old value.
        unsubscribe = null;
        reason = null;
        area = null;
        source = null;
        other = null;
    }

    /**
     * Checks that a choice was made.
     */
    public ActionErrors validate(HttpServletRequest request)
    {
        // This method takes only the request, unlike Struts' validate(mapping, request), so it
        // runs only when a caller invokes it. StringUtils.isEmpty flags null and "" but lets a
        // blank such as " " pass.
        ActionErrors actionErrors = new ActionErrors();
        if (StringUtils.isEmpty(unsubscribe))
        {
            actionErrors.add("unsubscribe", new ActionMessage("error.unsubscribe.required"));
        }
        return actionErrors;
    }

    /**
     * Checks that a reason was chosen.
     */
    public ActionErrors validateReason(HttpServletRequest request)
    {
        ActionErrors actionErrors = new ActionErrors();
        // Only reason is checked; area, source and other may stay empty.
        if (StringUtils.isEmpty(reason))
        {
            actionErrors.add("reason", new ActionMessage("error.reason.required"));
        }
        return actionErrors;
    }
}
