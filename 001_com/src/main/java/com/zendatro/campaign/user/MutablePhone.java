/*
 * Persists a Phone through the DAO registered as "MutablePhone.primary", looked up again on every
 * call. create and update log DAO finder failures at info level and return normally, and load
 * ignores a missing record. As a result, neither a finder failure nor a missing record reaches the
 * caller. update chooses between insert and update from the phone ID.
 */
package com.zendatro.campaign.user;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.bean.Phone;
import com.zendatro.interfaces.MutableInterface;

import java.util.Vector;

import org.apache.log4j.Logger;

/** Small class used to create, load and update phone records in the database.
 * It is used between DAO and the application layer.
 * <p>
 */
public class MutablePhone extends Phone implements MutableInterface {
    Logger logger = Logger.getLogger(MutablePhone.class);

    public void create()
        throws     CampaignDAODBUpdateException,
                     CampaignDAOSysException {
        SearchDAOImpl DAOImpl = getDAO("primary");

        // A phone without an area code, either null or "", is skipped and nothing is written.
        if((this.getAreaCode() == null) || (this.getAreaCode().equals("")))return;

        try {
            DAOImpl.create(this);
        }
        catch(CampaignDAOFinderException cdfe) {
            // The failure is only logged, and create returns as if it had succeeded.
            logger.info(
                new StringBuilder()
                .append("MutablePhone::create-->Exception\n")
                .append(cdfe.getMessage())
                .toString()
                );
        }

    }

    public void load(
    )
    throws  CampaignDAOSysException,
                CampaignDAOFinderException {
        SearchDAOImpl DAOImpl = getDAO("primary");
        try {
            // When the DAO reports UserNotFoundException, the object keeps whatever field values
            // it had before the call.
            DAOImpl.load(this);
        } catch (UserNotFoundException e) {
            // a missing record is not treated as an error here
        }
    }

    public Vector load(int count, Object obj)
    throws CampaignDAOSysException, CampaignDAOFinderException {
        SearchDAOImpl DAOImpl = getDAO("primary");
        // Passes count to the DAO and casts its result to Vector.
        return (Vector) DAOImpl.load(this, count);
    }

    public void update()
    throws CampaignDAODBUpdateException, CampaignDAOSysException {
        SearchDAOImpl DAOImpl = getDAO("primary");
        try {
            // A phone ID of 0 leads to an insert, and any other ID to an update. The DAO's create
            // is called directly here, so the empty-area-code check in create() does not apply.
            if(getPhoneID()==0)
            {
                DAOImpl.create(this);
            }
            else
            {
                DAOImpl.update(this);
            }

        }
        catch(CampaignDAOFinderException cdfe) {
            // As in create, a finder failure is only logged and update returns normally.
            logger.info(
                            new StringBuilder()
                            .append("MutablePhone::update-->Exception\n")
                            .append(cdfe.getMessage())
                                .toString()
                                );
        }

    }

    private SearchDAOImpl getDAO(String store) throws CampaignDAOSysException {
        return (SearchDAOImpl) CampaignDAOFactory.getDAO(
                    new StringBuilder()
                       .append("MutablePhone.")
                       .append(store)
                       .toString()
                );
    }
}
