package com.zendatro.campaign.newsletters;

import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.bean.BeloNewsletter;

public class MutableBeloNewsletter extends BeloNewsletter{
	private transient CampaignDAO DAOImpl;
	private String curState;
	
	/**  sets private property curState to "init" */
	public void init() {
		curState = "init";
	}													   

    /**
     * Creates a newsletter in the "init" state.
     */
    public MutableBeloNewsletter() {
        super();
		init();
    }
	
	/** 
	 * This method has not been implemented yet
	 */
    public void create() throws CampaignDAOSysException{
    	//  throws exception because this method has not been implemented yet
    	throw new CampaignDAOSysException("MutableBeloNewsletter:create->Exception:\nThis method has not been implemented yet.");
    }
	
	/** 
	 * Load method performs a DBLookup to populate the information contained within 
	 * the beloNewsletter class.
	 */
	public void load() throws CampaignDAOSysException{
		try{  
		    DAOImpl = getDAO();
			// Any failure, including the DAO lookup, is rewrapped as a system exception with only
			// the message.
			DAOImpl.load(this);							
		}catch(Exception e){
			throw new CampaignDAOSysException("MutableBeloNewsletter:load->Exception:\n"+e.getMessage());
		}
	}
	
    /**
     * Return a new Subclass of CampaignDAOImp according to the DAOKey built from the current state.
     */
    private CampaignDAO getDAO() throws CampaignDAOSysException  {
	 	// The key is "MutableBeloNewsletter." plus curState, which the constructor sets to "init".
	 	return CampaignDAOFactory.getDAO("MutableBeloNewsletter."+curState);
    }	
}
