/*
 * Loads a newsletter user by user name, together with that user's subscriptions, into a
 * MutableNewsletterUser supplied by the caller. A single query outer-joins users to
 * userstoPackage, so each subscription returns one row that also carries the user columns. The
 * user fields are read once from the first row, and the subscription fields are read from every
 * row. load(Object, String) puts the user name on the holder and delegates to load(Object).
 * getDBConnection is called before the inherited con is used, and closeDBConnection runs in
 * finally after the result set and statement are closed.
 */
package com.zendatro.campaign.newsletters.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.MutableNewsletterUser;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.campaign.user.MutableUserSubscription;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BeloNewsletterUserDAOOracle extends BaseDAOOracle implements CampaignDAO {

public void create(Object obj) throws CampaignDAOSysException, CampaignDAODBUpdateException{
	throw new CampaignDAOSysException("BeloNewsletterTypeDAOOracle:create has not been implemented yet.");
}

/**
 * Expects obj to be a MutableNewsletterUser whose user name is already set. If no user row
 * matches, the holder is left untouched and no exception is raised.
 */
public void load(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException {
	MutableNewsletterUser tmpUser = (MutableNewsletterUser)obj; 
	// Oracle's (+) marks userstoPackage as the optional side of the join. A user with no package
	// rows still returns one row, with null package columns.
	String getUserInformation = new String("Select * from users u, userstoPackage utp" +
										   " where u.usersID=utp.usersid (+) and" + 
										   " u.userName=?");
	
	PreparedStatement stmt = null;
	ResultSet rs = null;
	try{
		getDBConnection();
		stmt = con.prepareStatement(getUserInformation);
		stmt.setString(1, tmpUser.getUserName());
		rs = stmt.executeQuery();
		
		// we will have more than one record returned(if the user is subscribed to newsletters)
		// load user at the record.
		if(rs.next()){
			// Built only from the first row, because every joined row repeats the same user
			// columns.
			MutableUser user = new MutableUser();			
			user.setUsersID(rs.getInt("usersID"));
			user.setUserName(rs.getString("username"));
			user.setFirstName(rs.getString("firstname"));
			user.setLastName(rs.getString("lastname"));
			user.setMiddleName(rs.getString("middlename"));
			user.setPassword(rs.getString("password"));
			user.setActive(rs.getInt("active"));
			user.setBeloCookieID(rs.getString("belocookieid"));
			user.setOrigHttpReferal(rs.getString("orighttpreferal"));
			user.setLastHttpReferal(rs.getString("lasthttpreferal"));
			user.setSalutation(rs.getString("salutation"));
			tmpUser.setUser(user);
			
			// loop through the subscriptions.
			// do..while as we already have a record at index 0 loaded
			// in 'rs'
			do{
				MutableUserSubscription sub = 
					new MutableUserSubscription();
				// ResultSet.getInt returns 0 for SQL NULL, so the join row of a user without
				// subscriptions gets upid 0, which the upid > 0 test below relies on.
				sub.setUPID(rs.getInt("upid"));
				sub.setUsersID(rs.getInt("usersid"));
				sub.setNPID(rs.getInt("npid"));
				sub.setStatus(rs.getString("status"));
				sub.setPricePaid(rs.getString("pricepaid"));
				sub.setExpirationDate(rs.getString("expirationdate"));
				sub.setHashValue(rs.getString("hashvalue"));
				if (sub.getUPID() > 0) // the outer join gives a user with no subscriptions one row without one
					tmpUser.setSubscriptions(sub);
			}while (rs.next());
		}
	}catch (CampaignDAOSysException cdse){
		// Rethrown unchanged so failures raised through getDBConnection keep their own type
		// instead of becoming finder errors.
		throw cdse;
	}catch (SQLException se){
		
		// Driver errors reach callers as a finder exception that carries the driver's message.
		throw new CampaignDAOFinderException("BeloNewsletterUserDAOOracle:load->Exception:\n"+se.getMessage());
	} finally {
		try {
			// Each close sits in its own try, so a failure closing the result set still lets the
			// statement and the connection be closed.
			rs.close();
		} catch (Exception ee){} finally {
			rs = null;
		}
		try {
			stmt.close();
		} catch (Exception e){} finally {
			stmt = null;
		}
		// The connection is released last, after the result set and statement that were created on
		// it.
		closeDBConnection();
	}
}

/**
 * parentID is used as the user name and overwrites any name already on the holder before the
 * lookup runs.
 */
public void load(Object obj, String parentID) throws CampaignDAOSysException, CampaignDAOFinderException{
	MutableNewsletterUser tmpUsr =(MutableNewsletterUser)obj;
	tmpUsr.setUserName(parentID);
	load(tmpUsr);
}
public void update(Object obj) throws CampaignDAOFinderException, CampaignDAODBUpdateException{
	throw new CampaignDAOFinderException("BeloNewsletterUserDAOOracle:update has not been implemented yet");
}

public void remove(Object obj) throws CampaignDAOSysException{
	throw new CampaignDAOSysException("BeloNewsletterUserDAOOracle::remove has not been implemented yet");
}

public ResultSet locate(String query) throws CampaignDAOSysException{
	throw new CampaignDAOSysException("BeloNewsletterUserDAOOracle::locate has not been implemented yet");
}
}
