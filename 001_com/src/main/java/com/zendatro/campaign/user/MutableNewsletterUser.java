/*
 * Loads a NewsletterUser from the store registered as "MutableNewsletterUser.primary". load(uid)
 * sets the user name and delegates to load(), which passes this object to the DAO to fill.
 * Creation is not supported, because create always throws.
 */
package com.zendatro.campaign.user;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.bean.NewsletterUser;

public class MutableNewsletterUser extends NewsletterUser {
    private String curState;
    
    public void create()          throws     CampaignDAOSysException,
                                                 CampaignDAODBUpdateException {
        // This always fails, so callers cannot use create to persist a newsletter user.
        throw new CampaignDAOSysException("MutableNewsletter:create-Exception:\nMutableNewsletter Create is not yet functional");
    }

    public void load(String uid) throws CampaignDAOSysException,
        CampaignDAOFinderException, UserNotFoundException {
        // The user name is set before loading, so the DAO receives an object that already carries
        // the requested uid.
        setUserName(uid);

        this.load();

    }

    public void load()
    throws CampaignDAOSysException,   CampaignDAOFinderException,
        UserNotFoundException 
    {
        
        CampaignDAO DAOImpl=null;
        try 
        {
            DAOImpl = getDAO("primary");
        } 
        catch(CampaignDAOSysException cdse) 
        {
            throw cdse;
        }
            try 
        {
            // The catches rethrow each exception unchanged, so a failed lookup or load reaches the
            // caller with its original type. A UserNotFoundException from the DAO passes through
            // as declared.
            DAOImpl.load(this);
        } catch (CampaignDAOSysException e) {
            throw e;
        } catch (CampaignDAOFinderException cdfe) {
            throw cdfe;
        }
    }

    private CampaignDAO getDAO(String store) throws CampaignDAOSysException {
        return CampaignDAOFactory.getDAO
                           (
                               new StringBuilder()
                                   .append("MutableNewsletterUser.")
                                   .append(store)
                                   .toString()
                                   );
    }
}
