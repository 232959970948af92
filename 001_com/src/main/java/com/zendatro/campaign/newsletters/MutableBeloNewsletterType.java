package com.zendatro.campaign.newsletters;

import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.DAO.BeloNewsletterTypeDAOOracle;
import com.zendatro.campaign.newsletters.bean.BeloNewsletterType;

import java.lang.reflect.Array;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MutableBeloNewsletterType extends BeloNewsletterType{
	private Logger logger = Logger.getLogger(MutableBeloNewsletterType.class);
    private SearchDAOImpl DAOImpl;
	private String curState = null;
	private String campID;



    /** 
	    * Creates the database record for this newsletter type; errors are only logged.
	    */
    public void create(){
		// Failures are only logged, so callers get no signal that create did not happen.
		try{  
	    	DAOImpl = getDAO();
		DAOImpl.create(this);							
		}catch(Exception e){
			logger.error("MutableBeloNewsletterType:create\n"+e.getMessage());
		}
    }
	
	/** 
	    * Load method performs a DBLookup to populate the information contained within 
	    * the newsletter type and its packages.
	    */
	public void load() throws CampaignDAOSysException{
		try{  
		    	DAOImpl = getDAO();
		DAOImpl.load(this);							
		}catch(Exception e){
			throw new CampaignDAOSysException("MutableBeloNewsletterType:load->exception\n"+e.getMessage());
		}
		
		// load the vector of newsletterPackages (one to many).
		for (int index = 0; index < Array.getLength(getAllPackages()); index++){
			try{
				getPackages(index).load();
			}catch(Exception e){
				throw new CampaignDAOSysException("MutableBeloNewsletterType:load->exception loading newsletterPackages\n:"+e.getMessage());
			}
		}
		
	}  
	public void loadUnlinked() throws CampaignDAOSysException {
		try { 
            DAOImpl = getDAO();		
            ((BeloNewsletterTypeDAOOracle)DAOImpl).loadUnlinked(this);
		} catch (Exception e) {
			throw new CampaignDAOSysException("MutableBeloNewsletterType:load->exception\n"+e.getMessage());
		}
		
        // load the vector of newsletterPackages (one to many).
        for (int index = 0; index < Array.getLength(getAllPackages()); index++){
            try{
                getPackages(index).load();
            }catch(Exception e){
                throw new CampaignDAOSysException("MutableBeloNewsletterType:load->exception loading newsletterPackages\n:"+e.getMessage());
            }
        }
    }
	
	/** 
	    * This method loads the newsletter type in the context of a campaign.
	    */	
	public void load(String campaignID) throws CampaignDAOSysException {
        // campID is set first so it is already on this object when the DAO loads it.
        setCampID(campaignID);
        this.load();
        
    }
	
	/**
	    * Searches the Database server for Stored Match Queries. 
	    */
	public Object locate(int count, String query,boolean pullPackages) throws CampaignDAOSysException {
        if(!pullPackages){
			logger.info("pullPackages false");
			try{
							   
				DAOImpl = getDAO();
				return DAOImpl.locate(count, query);
			}catch(Exception e){
				logger.info("Exception:"+e.getMessage());
				throw new CampaignDAOSysException("MutableBeloNewsletterType:locate->Exception\n"+e.getMessage());
			}
		}else {
			logger.info("PullPackagesTrue");
			try {
				
				Vector v;
				int k=0;
				MutableBeloNewsletterType type;

				DAOImpl = getDAO();
				// Each element must be a MutableBeloNewsletterType. Each element's load builds its
				// DAO key from that element's own curState, not this one's.
				v = (Vector)DAOImpl.locate(count, query);
				for(k=0;k<v.size();k++){
					type = (MutableBeloNewsletterType)v.elementAt(k);
					type.load();
				}
				return v;
			}catch(Exception e){
				throw new CampaignDAOSysException("MutableBeloNewsletterType:locate->Exception\n"+e.getMessage());	
			}
		}
				
		
	} //end locate

	/** 
	    * This method has not been implemented yet
	    */
    public void remove() throws CampaignDAOSysException{
	throw new CampaignDAOSysException("MutableBeloNewsletterType:remove->exception\n"+"This method has not been implemented yet.");
    }
	
	
	/** 
	    * This method updates the database record corresponding to those 
	    * values contained within this newsletter type.
	    */
	public void update() throws CampaignDAOSysException{
		try{
		DAOImpl = getDAO();
			DAOImpl.update(this);
		}catch(Exception e){
		throw new CampaignDAOSysException("MutableBeloNewsletterType:update->Exception:\n"+e.getMessage());
		}
	}

	public String getCurState() {
    	return curState;
    }
	
	/** 
	    * set the current state
	    */
	public void setCurState(String newState) {
	curState = newState;
	}
	
	public String getCampID() {
    	return campID;
    }
	
	/** 
	    * set the campaign id
	    */
	public void setCampID(String newCamp) {
	campID = newCamp;
	}
	
	/**
	    * Return a new Subclass of CampaignDAOImp according to the DAOKey built from the current state.
	    */
	private SearchDAOImpl getDAO() throws CampaignDAOSysException{
	// The key is "MutableBeloNewsletterType." plus curState; until setCurState is called it ends
	// in "null".
	return (SearchDAOImpl)CampaignDAOFactory.getDAO("MutableBeloNewsletterType."+curState);
    }
    
}
