package com.zendatro.campaign.base.DAO.exception;

/**
 *  
 * This exception is thrown by DAO implementation
 * in the event system/database exception occurs.
 *
 */
public class CampaignDAOSysException extends Exception {

    /**
     * The message is kept by Exception and returned by getMessage().
     */
    public CampaignDAOSysException(String strErr){
        super(strErr);
    }
    
    /**
     * Leaves the message null.
     */
    public CampaignDAOSysException(){
         super();
    }
}
