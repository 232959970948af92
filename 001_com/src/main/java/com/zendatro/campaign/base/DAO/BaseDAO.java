package com.zendatro.campaign.base.DAO;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Description: the class is for fetching the property file<p>
 */

public class BaseDAO
{
    protected transient PropertyResourceBundle properties = null;

    public BaseDAO()
        throws MissingResourceException
    {
        // Loads the "Campaign" bundle for the default locale; the cast requires a properties-file
        // bundle, otherwise ClassCastException.
        this.properties = (PropertyResourceBundle) ResourceBundle.getBundle("Campaign");
    }
}
