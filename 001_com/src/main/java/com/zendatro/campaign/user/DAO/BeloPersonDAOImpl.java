/*
 * Fills in the CampaignDAO operations for a person with bodies that do no database work: the
 * create, load, update and remove methods return at once, authenticateUser logs and returns false,
 * exists returns false, isActive returns 0 and locate returns null. The only real step is the
 * constructor, which loads the Campaign resource bundle into properties. No method here reads
 * properties or assigns dbConn.
 */
package com.zendatro.campaign.user.DAO;

import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class BeloPersonDAOImpl implements CampaignDAO {
    private Logger logger = Logger.getLogger(BeloPersonDAOImpl.class);

    /**
     * Connection to Database
     */
    protected transient Connection dbConn = null;

    protected transient PropertyResourceBundle properties = null;

    /**
     * ResourceBundle.getBundle throws MissingResourceException when no Campaign bundle is found.
     * The cast fails with ClassCastException if the bundle found is not backed by a properties
     * file.
     */
    public BeloPersonDAOImpl() throws MissingResourceException {
        properties = (PropertyResourceBundle) ResourceBundle.getBundle("Campaign");
    }

    /**
     * 
     * @see com.zendatro.campaign.base.DAO.CampaignDAO#create(...)
     */
    @Override
    public void create(Object person) throws CampaignDAOSysException, CampaignDAODBUpdateException, CampaignDAOFinderException {
    }

    /**
     * @see com.zendatro.campaign.base.DAO.CampaignDAO#load(...)
     */
    @Override
    public void load(Object person) throws CampaignDAOSysException, CampaignDAOFinderException {

    }

    /**
     * @see com.zendatro.campaign.base.DAO.CampaignDAO#update(...)
     */
    @Override
    public void update(Object person) throws CampaignDAODBUpdateException, CampaignDAOFinderException {

    }

    public void remove(Object person) throws CampaignDAOSysException, CampaignDAODBUpdateException {

    }

    /**
     * Every person is reported as not authenticated, whatever its fields.
     */
    public boolean authenticateUser(Object person) throws CampaignDAOSysException, CampaignDAOFinderException {
        logger.info("implementation");
        return false;
    }

    /**
     * Every person is reported as not existing.
     */
    public boolean exists(Object person) throws CampaignDAOSysException, CampaignDAOFinderException {
        return false;
    }

    public int isActive(Object person) throws CampaignDAOSysException, CampaignDAOFinderException {

        int Active = 0;

        return Active;

    } // end of isActive

    /**
     * Always returns null, whatever the query text.
     */
    public ResultSet locate(String query) throws CampaignDAOSysException, CampaignDAOFinderException {

        ResultSet rs = null;
        return rs;

    } // end of locate

    /**
     * No-op; connection handling is not implemented here.
     */

    protected void getDBConnection() throws CampaignDAOFinderException {

    } // end of getDBConnection

    /**
     * No-op; connection handling is not implemented here.
     */

    protected void closeConnection() throws CampaignDAOFinderException {
    } // end of closeConnection

} // end of class
