/*
 * Persists the registration form together with its user through a DAO looked up under the key
 * "MutableRegForm.primary". Create, load and update each work on the user object first and then
 * pass the whole form to that DAO. Between the two steps, create copies the user's id onto the
 * form so both records share it. Load also counts its progress in curState and records in modify
 * whether the user was found.
 */
package com.zendatro.campaign.registration;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.registration.DAO.BeloRegDAOImpl;
import com.zendatro.campaign.registration.bean.RegForm;
import com.zendatro.interfaces.MutableInterface;

import java.util.Vector;

import org.apache.log4j.Logger;

public class  MutableRegForm extends RegForm implements MutableInterface
{
	private static Logger logger = Logger.getLogger(MutableRegForm.class);
	private transient BeloRegDAOImpl dataSource;
	private int campaignID;
	private static String PRIMARYSTORE = "primary";
	/**
	 * This is 0 after construction. Load raises it to 1 before the user load and to 2 once the DAO
	 * load returns, so a value of 1 means the DAO load threw.
	 */
	private int curState;
	private boolean modify = false;

	public MutableRegForm()
	{
		super();
		init();
	}

	private void init()
	{
		curState = 0;
	}

	public int getCurState()
	{
		return curState;
	}

	private void setCurState( int curState )
	{
		this.curState = curState;
	}

	@Override
	public void create() throws CampaignDAOSysException, CampaignDAODBUpdateException
	{
		try
		{
			getUser().create();
		}
		catch (Exception e)
		{
			throw new CampaignDAODBUpdateException("MutableRegForm:create->Exception:\n"+e.getMessage());
		}

		// set objects UserID to users ID so everything references the same ID
		setUsersID(getUser().getUsersID());

		dataSource = getDAO(PRIMARYSTORE);

		try
		{
			dataSource.create(this);

		}
		catch (Exception e)
		{
			throw new CampaignDAODBUpdateException("MutableRegForm:create->Exception:\n"+e.getMessage());
		}
	}

	@Override
	public void load() throws CampaignDAOSysException, UserNotFoundException, CampaignDAOFinderException
	{
		dataSource = getDAO(PRIMARYSTORE);
		this.curState++;
		try
		{
			// User lookup failures of any kind are only logged and the form's own DAO load still
			// runs; modify stays false in that case.
			getUser().load();
			modify = true;
		}
		catch (UserNotFoundException e)
		{
			logger.warn("User Not Found");
		}
		catch( Exception e)
		{
			logger.error(e.getMessage(),e);
		}

		dataSource.load(this);
		this.curState++;
	}

	@Override
	public Vector load(int row, Object obj) throws CampaignDAOSysException, CampaignDAOFinderException
	{
		// This always returns null, so callers get no rows from this overload.
		return null;
	}

	@Override
	public void update() throws CampaignDAOSysException, CampaignDAODBUpdateException
	{
		try
		{
			getUser().update();
		}
		catch (Exception e)
		{
			throw new CampaignDAODBUpdateException("MutableRegForm:update->Exception:\n"+e.getMessage());
		}

		dataSource = getDAO(PRIMARYSTORE);
		try
		{
			dataSource.update(this);

		}
		catch (Exception e)
		{
			throw new CampaignDAODBUpdateException("MutableRegForm:update->Exception:\n"+e.getMessage());
		}
	}

	public void remove() throws CampaignDAOSysException, CampaignDAOFinderException
	{
		// This always throws, so forms cannot be removed through this class.
		throw new CampaignDAOSysException("MutableRegForm::remove has not been implemented yet.  Please fill out a development request form to get this functionality created.");
	}

	public boolean getModify() { return modify; }

	private BeloRegDAOImpl getDAO( String entity ) throws CampaignDAOSysException
	{
		return ( BeloRegDAOImpl ) CampaignDAOFactory.getDAO( "MutableRegForm." + entity );
	}
}
