package com.zendatro.campaign.user;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.bean.Email;

import java.util.Vector;

import org.apache.log4j.Logger;

    /**
     * Email bean persisted through the DAO registered as "MutableEmailAddress.primary". The DAO is
     * looked up again on every call.
     */
    public class MutableEmailAddress extends Email
    {
        private Logger logger =
        Logger.getLogger(MutableEmailAddress.class);

        /**
         * The DAO result is cast to Vector, so any other type throws ClassCastException.
         */
        public Object load(int count) throws CampaignDAOSysException, CampaignDAOFinderException
        {
            SearchDAOImpl DAOImpl = getDAO("primary");
            return (Vector) DAOImpl.load(this, count);
        }

        public void load()  throws CampaignDAOSysException,
                                     CampaignDAOFinderException,
            UserNotFoundException{
                SearchDAOImpl DAOImpl = getDAO("primary");
                DAOImpl.load(this);
        }
        
        /**
         * Inserts or updates, chosen by emailAddressID. Finder failures are logged at info level
         * and swallowed, so a normal return does not mean a row was written.
         */
        public void update()throws     CampaignDAODBUpdateException,
                                                CampaignDAOSysException,
            UserNotFoundException{
                SearchDAOImpl DAOImpl = getDAO("primary");
                try
                {
                    // With no ID yet, a load is tried first so that an existing stored row
                    // supplies its ID.
                    if(getEmailAddressID()==0)
                    {
                        DAOImpl.load(this);
                    }
                    // An ID that is still 0 after the load means nothing is stored, so a new row
                    // is created.
                    if(getEmailAddressID()==0)
                    {
                        DAOImpl.create(this);                    
                        }
                    else
                    {
                        DAOImpl.update(this);
                    }
                }
                catch(CampaignDAOFinderException cdfe) {
                    logger.info(
                        new StringBuilder()
                        .append("MutableEmailAddress::update-->Exception\n")
                        .append(cdfe.getMessage())
                        .toString()
                    );
                }

                            }
        
        private SearchDAOImpl getDAO(String store) throws CampaignDAOSysException
        {
            return (SearchDAOImpl)CampaignDAOFactory
                                .getDAO(
                                    new StringBuilder()
                                    .append("MutableEmailAddress.")
                                    .append(store)
                                    .toString()
                                );
        }
    }
