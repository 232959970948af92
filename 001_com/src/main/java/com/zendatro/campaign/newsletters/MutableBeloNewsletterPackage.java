package com.zendatro.campaign.newsletters;

import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.bean.BeloNewsletterPackage;

import java.util.Vector;

public class MutableBeloNewsletterPackage extends BeloNewsletterPackage{
	private SearchDAOImpl DAOImpl;
	private String curState;

	/** 
	    * Creates the database record for this newsletter package.
	    */
    public void create() throws CampaignDAOSysException{
    	try{  
		    DAOImpl = getDAO();
			DAOImpl.create(this);							
		}catch(Exception e){
			throw new CampaignDAOSysException("MutableBeloNewsletterPackage:create\n"+e.getMessage());
		}
    }
	
	/** 
	    * Load method performs a DBLookup to populate the information contained within 
	    * the newsletter package.
	    */
	public void load() throws CampaignDAOSysException{
		try{  
		    DAOImpl = getDAO();
			DAOImpl.load(this);							
		}catch(Exception e){
			throw new CampaignDAOSysException("MutableBeloNewsletterPackage:load->exception\n"+e.getMessage());
		}
	}
	
	/**
	    * Load an array of newsletter packages from the database, within the range
	    * indicated by rowCount. 
	    */
	public Object[] load(int rowCount)throws CampaignDAOSysException, CampaignDAOFinderException{
		try{  
		    DAOImpl = getDAO();
		}catch(Exception e){
			throw new CampaignDAOSysException("MutableBeloNewsletterPackage:load(int)->Error Loading DAO class.\n"+e.getMessage());
		}
		// Only the DAO lookup is wrapped. The load result is cast to Vector, so the DAO for this
		// state must return one.
		Vector v = (Vector)DAOImpl.load(this,rowCount);
		return v.toArray();
	}
	
	/**
	    * remove is not implemented. It always throws a 
	    * CampaignDAOSysException.
	    */
    public void remove() throws CampaignDAOSysException{
		throw new CampaignDAOSysException("MutableNewsletterPakcage:remove not implemented");
    }
	
	/** 
	    * This method updates the database record corresponding to those 
	    * values contained within this newsletter package.
	    */
	public void update() throws CampaignDAOSysException{
		try{  
		    DAOImpl = getDAO();
			DAOImpl.update(this);							
		}catch(Exception e){
			throw new CampaignDAOSysException("MutableBeloNewsletterPackage:Update->Exception\n"+e.getMessage());
		}
	}

	/** 
	 *	Searches the Database server for Stored Match Queries; returns null on failure.
	 */
	public Object locate(int count, String query) {
		try{
			DAOImpl = getDAO();
			Object queryResult =  DAOImpl.locate(count, query);
			return queryResult;
		}catch(Exception e){
			// Any failure, including the DAO lookup, is returned as null.
			return null;
		}
	}	

    /**
      * Returns a String indicating the current state of the MutableObject
      */
    public String getCurState() {
		return curState;
    }	

    /**
      * Sets the state of the NewsletterPackage (object). 
      */
    public void setCurState(String newState) {
		curState = newState;
    }

    /**
      * Return a new Subclass of CampaignDAOImp according to the DAOKey built from the current state.
      */
    private SearchDAOImpl getDAO() throws CampaignDAOSysException  {
		// curState has no default. Until setCurState is called, the key ends in "null" through
		// string concatenation.
		return (SearchDAOImpl)CampaignDAOFactory.getDAO("MutableBeloNewsletterPackage."+curState);
    }
}
