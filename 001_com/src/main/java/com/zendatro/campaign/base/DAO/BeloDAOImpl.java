/*
 * Loads the Campaign properties bundle whenever an instance is created and otherwise gives the
 * CampaignDAO operations empty bodies, with locate returning null.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

import java.sql.ResultSet;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**************************************************************************
 * Class.........:  BeloDAOImpl                                            *
 *                                                                         *
 * Functionality.:  Implements/instantiates the Class indicated in         *
 *                  the Campaign.properties file as the mechanism to       *
 *                  retrieve/store data.                                   *
 *                                                                         *
 **************************************************************************/
public class BeloDAOImpl implements CampaignDAO {
    /**
     * Filled by the instance initializer below before the constructor body runs; transient keeps
     * it out of serialized form.
     */
    protected transient PropertyResourceBundle properties;
    {
        // ResourceBundle.getBundle throws MissingResourceException when no Campaign bundle is
        // found, which is why the constructor declares it; the cast fails with ClassCastException
        // if the bundle found is not properties-based.
        properties = (PropertyResourceBundle)ResourceBundle.getBundle("Campaign");
    }

    public BeloDAOImpl() throws MissingResourceException {
    }

    public void create (Object obj) throws CampaignDAOSysException,
                          CampaignDAODBUpdateException,
                          CampaignDAOFinderException {
    }

    public void load(Object obj) throws CampaignDAOSysException,
                     CampaignDAOFinderException {
    }

    public void update(Object obj)
    throws CampaignDAODBUpdateException,
        CampaignDAOFinderException {
    }

	/**
	 * Always returns null, so callers get no rows from this class.
	 */
	public ResultSet locate(String query)
	{
		ResultSet rs = null;
		
		return rs;
	}

	public void remove(Object obj)
	throws CampaignDAOSysException,
		CampaignDAODBUpdateException {
	}


    /**
     * Both connection hooks do nothing here; subclasses can override them.
     */
    protected void getDBConnection() throws CampaignDAOFinderException {
    }

    protected void closeConnection() throws CampaignDAOFinderException {
    }
}
