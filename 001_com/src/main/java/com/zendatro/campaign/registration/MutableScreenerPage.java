/*
 * Screener page bean whose create, load, update and locate calls each fetch a SearchDAOImpl from
 * CampaignDAOFactory and delegate to it. The DAO is looked up again on every call and kept in a
 * transient field, so it is not part of the serialized state. state starts at 0 and becomes 1
 * after a load.
 */
package com.zendatro.campaign.registration;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.registration.bean.ScreenerPage;

import java.util.Vector;

import org.apache.log4j.Logger;

public class MutableScreenerPage extends ScreenerPage
{
    Logger logger = Logger.getLogger(MutableScreenerPage.class);
    private int state;
    private String userName;
    private transient SearchDAOImpl DAOImpl = null;

    public MutableScreenerPage()
    {
        super();
        state = 0;
    }

    public void create() throws CampaignDAOSysException, CampaignDAOFinderException, CampaignDAODBUpdateException
    {
    	 logger.info("Inside MutableScreenerPage:create()");
        DAOImpl = getDAO();

        DAOImpl.create(this);
    }
    public void load() throws CampaignDAOSysException, CampaignDAOFinderException, UserNotFoundException
    {
        DAOImpl = getDAO();
        DAOImpl.load(this);
        // This is set only when the DAO load returns without an exception.
        state = 1;
    }
    public Vector load(int row) throws CampaignDAOSysException, CampaignDAOFinderException
    {
        DAOImpl = getDAO();
        // The DAO's row result is cast to Vector; any other type throws ClassCastException.
        return (Vector) DAOImpl.load(this, row);
    }

    public void update() throws CampaignDAOSysException, CampaignDAOFinderException, CampaignDAODBUpdateException
    {
        DAOImpl = getDAO();
        DAOImpl.update(this);
    }

    public Object locate(int keyField, String value) throws CampaignDAOSysException,CampaignDAOFinderException
    {
        // Both DAO exception types are rethrown unchanged, and the method returns whatever Vector
        // the DAO's locate produced.
        Vector v = null;

        try
        {
            DAOImpl = getDAO();
        }
        catch (CampaignDAOSysException cdse)
        {
            throw cdse;
        }

        try
        {
            v = (Vector) DAOImpl.locate(keyField, value);
        }
        catch (CampaignDAOSysException cdse)
        {
            throw cdse;
        }
        catch (CampaignDAOFinderException cdfe)
        {
            throw cdfe;
        }

        return v;
    }

    /**
     * Method getUserName
     *
     *
     * @return String
     *
     */
    public String getUserName()
    {
        return userName;
    }

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	private SearchDAOImpl getDAO() throws CampaignDAOSysException
	{
		String entity = null;

		// Every branch sets entity to null, so the factory key is "MutableScreenerPage.null" for
		// every state.
		switch (state)
		{
		  case 0:
		    entity = null;
		    break;
		  case 1:
		    entity = null;
		    break;
		  default:
		    entity = null;
		    break;
		}

		return (SearchDAOImpl) CampaignDAOFactory.getDAO( "MutableScreenerPage." + entity);
	}
}
