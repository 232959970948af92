/*
 * Reads and writes a BeloPerson through two DAOs obtained from CampaignDAOFactory under
 * "beloPerson.secondarystore" and "beloPerson.primarystore". Writes (create, update, remove) go
 * only to the secondary store. Loading and authentication start at the secondary store and turn to
 * the primary store depending on the active flag. During load, the flag read from the secondary
 * record decides whether the primary store is also used. authenticateUser instead reads the flag
 * already on the object, so it depends on an earlier load or setter call.
 */
package com.zendatro.campaign.user;

import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.DAO.BeloPersonDAOImpl;
import com.zendatro.campaign.user.bean.BeloPerson;

import org.apache.log4j.Logger;

/**
 * Utility class to handle the records for a user: it loads, creates, updates,
 * removes and authenticates the user through the secondary and primary stores.
 */
public class MutableBeloPerson extends BeloPerson {
    private Logger logger = Logger.getLogger(getClass().getSimpleName());


    public static String PRIMARYSTORE = "primarystore";
    public static String SECONDARYSTORE = "secondarystore";

    private static int EMPTYSTATE = 1;
    private static int INITIALSTATE = 2;
    private static int SECONDARYSTATE = 3;
    private static int VERIFIEDSTATE = 4;
    private static int USERSTATE = 5;

    /**
     * The default constructor keeps EMPTYSTATE and the full constructor sets USERSTATE. No other
     * method in this class changes it.
     */
    private int objectState = MutableBeloPerson.EMPTYSTATE;
    private BeloPerson personDetails;
    /**
     * Transient, so it is not serialized. Each method reassigns it from getDAO before using it.
     */
    private transient BeloPersonDAOImpl beloPersonDAOImpl;
    private int campaignID;
    private int pageID;

    public MutableBeloPerson() {
        objectState = this.EMPTYSTATE;
    }

    public MutableBeloPerson(
        String cn,
        String sn,
        String userName,
        String userPassword,
        String beloFirstName,
        String beloLastName,
        String beloCookieID,
        String beloHomeCity,
        String beloHomeCountry,
        String beloHomePostalCode,
        String beloHomeState,
        String beloHomeStreet,
        String beloHomeStreet2) 
    {
        super(
                cn,
                sn,
                userName,
                userPassword,
                beloFirstName,
                beloLastName,
                beloCookieID,
                beloHomeCity,
                beloHomeCountry,
                beloHomePostalCode,
                beloHomeState,
                beloHomeStreet,
                beloHomeStreet2
            );
        objectState = this.USERSTATE;

    }

    public void create()
        throws  CampaignDAOSysException,
                CampaignDAODBUpdateException {
        
        BeloPersonDAOImpl secondaryImpl = getDAO(SECONDARYSTORE);
        
        try {
            // An existing record makes create fail with CampaignDAODBUpdateException instead of
            // overwriting it.
            if(secondaryImpl.exists(this))
            {
                throw new CampaignDAODBUpdateException();
            }
        }
        catch(CampaignDAOFinderException cdfe) {
           // Finder errors from the existence check or the insert are rethrown as
           // CampaignDAOSysException carrying only the message.
           throw new CampaignDAOSysException(cdfe.getMessage()); 
        }

        try {
            secondaryImpl.create(this);
        }
        catch(CampaignDAOFinderException cdfe) {
            throw new CampaignDAOSysException(cdfe.getMessage()); 
        }
    }

    public void load(String uid, String password)
        throws  CampaignDAOSysException,
                CampaignDAOFinderException {
        int loaded = 0;
        String activeFlag = "0";

        // The credentials are set on this object before the DAO calls, which receive this object
        // for the lookup.
        setUserName(uid);
        setUserPassword(password);
        // about to hit DB ( incoming search )
        
        try {
            beloPersonDAOImpl = getDAO(SECONDARYSTORE);
            if(beloPersonDAOImpl.exists(this))
            {
                beloPersonDAOImpl.load(this);
                // The flag read from the secondary record decides the next step. "2" also loads
                // from the primary store on the same object, "0" rejects the person, and any other
                // value, such as "1", keeps only the secondary data.
                activeFlag = this.getActiveFlag();
                // Flag "2": the details are also loaded from the LDAP store
                if(activeFlag.equals("2"))
                {
                    try {
                        logger.info("Loading from LDAP");
                        BeloPersonDAOImpl ldapStore = getDAO(PRIMARYSTORE);
                        ldapStore.load(this);
                    }
                    catch(Exception e) {
                        // This exception is thrown inside the outer try, so the outer catch
                        // rewraps it. Callers receive a CampaignDAOFinderException whose message
                        // holds both prefixes.
                        throw new CampaignDAOSysException(
                            new StringBuilder() 
                                .append("Exception Loading person from ldap\n")
                                .append(e.getMessage())
                                .toString()
                            );
                    }
                }
                else if(getActiveFlag().equals("0"))
                {
                    // The outer catch also rewraps this, so the caller sees the "locating User"
                    // prefix before this message.
                    throw new CampaignDAOFinderException("MutableBeloPerson.load->Exception User does not exist\n");
                }
            }
            else
            {
                try
                {
                    BeloPersonDAOImpl ldapStore = getDAO(PRIMARYSTORE);
                    // The person is absent from the secondary store, so the primary store is the
                    // only source. activeFlag keeps its initial "0" on this path.
                    ldapStore.load(this);
                    
                    if(activeFlag.equals("2"))
                    {
                    }
                }
                catch(Exception e)
                {
                    // couldn't find the user in ldap or mysql
                    throw new CampaignDAOFinderException(
                        new StringBuilder()
                        .append("MutableBeloPerson.load->Exception User not found.\n")
                        .append(e.getMessage())
                        .toString()
                    );
                }
            }
        }
        catch(Exception e) {
                // Every failure in the block, including a failed DAO lookup or an unchecked
                // exception, reaches the caller as CampaignDAOFinderException.
                throw new CampaignDAOFinderException(
                    new StringBuilder()
                    .append("MutableBeloPerson.load->Exception locating User.\n")
                    .append(e.getMessage())
                    .toString()
                );
        }
        // Writes back the flag used for the decision: the secondary record's value, or "0" when
        // the person was found only in the primary store.
        this.setActiveFlag(activeFlag);
    }

    public void load()
        throws  CampaignDAOSysException,
                CampaignDAOFinderException {
        // Reuses the credentials already on the object, so they must be set first.
        load(getUserName(), getUserPassword());
    }

    public void update(String uid, String password)
        throws  CampaignDAODBUpdateException,
                CampaignDAOFinderException,
                CampaignDAOSysException {
        beloPersonDAOImpl = getDAO(SECONDARYSTORE);
        // Inserts through create when the secondary store has no record and updates it otherwise.
        // create checks for existence again before inserting.
        if(!beloPersonDAOImpl.exists(this))
        {
            create();
        }
        else
        {
            beloPersonDAOImpl.update(this);
        }
    }

    public void update() throws
        CampaignDAODBUpdateException,
            CampaignDAOFinderException,
                CampaignDAOSysException
    {
        beloPersonDAOImpl = getDAO(SECONDARYSTORE);
        logger.error("MutableBeloPerson Updateing db record");
        // Unlike the two-argument update, this makes no existence check; the secondary DAO
        // receives the update directly.
        beloPersonDAOImpl.update(this);
        
    }
    public void remove()
        throws  CampaignDAODBUpdateException,
                CampaignDAOSysException
    {
        beloPersonDAOImpl = getDAO(SECONDARYSTORE);
        logger.info("MutableBeloPerson removing record");
        beloPersonDAOImpl.remove(this);
        
    }


    public boolean authenticateUser(String uid, String password)
        throws  CampaignDAOSysException,
                CampaignDAOFinderException
    {
        setUserName(uid);
        setUserPassword(password);

        beloPersonDAOImpl = getDAO(SECONDARYSTORE);

        // The secondary store is tried first, and a match there returns true without touching the
        // primary store.
        if(beloPersonDAOImpl.authenticateUser(this))
        {
            return true;
        }

        // For example, a flag of "2" gives 2 > 1, so the primary store is tried too. A flag of "0"
        // or "1" returns false after the secondary failure. A null or non-numeric flag makes
        // Integer.parseInt throw NumberFormatException.
        if(Integer.parseInt(getActiveFlag()) > 1)
        {
            BeloPersonDAOImpl priImpl = getDAO(PRIMARYSTORE);
            
            if(priImpl.authenticateUser(this))
            {
                    return true;
            }
        }

        return false;

    }

    private BeloPersonDAOImpl getDAO(String store)
        throws CampaignDAOSysException
    {
        // The store name is appended to the prefix: SECONDARYSTORE gives
        // "beloPerson.secondarystore".
        return (BeloPersonDAOImpl) CampaignDAOFactory
                                        .getDAO(
                                            new StringBuilder()
                                                .append("beloPerson.")
                                                .append(store)
                                                .toString()
                                            );
            
    }
    /**
     * Getter for property campaignID.
     * @return Value of property campaignID.
     */
    public int getCampaignID() {
        return campaignID;
    }
    
    /**
     * Setter for property campaignID.
     * @param campaignID New value of property campaignID.
     */
    public void setCampaignID(int campaignID) {
        this.campaignID = campaignID;
    }
    
    /**
     * Getter for property pageID.
     * @return Value of property pageID.
     */
    public int getPageID() {
        return pageID;
    }
    
    /**
     * Setter for property pageID.
     * @param newPageID New value of property pageID.
     */
    public void setPageID(int newPageID) {
        this.pageID = newPageID;
    }

}
