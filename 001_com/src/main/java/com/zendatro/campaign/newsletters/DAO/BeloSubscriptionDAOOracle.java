/*
 * Fills a MutableBeloSubscription with newsletter types attached to campaigns, read by joining
 * newslettertype to camptonewstype on ntid. load limits the rows to the subscription's campaign
 * id. When the subscription also has a category, load keeps only types whose upper-cased display
 * text starts with that category. loadAll reads the types of every campaign. Each row becomes a
 * MutableBeloNewsletterType passed to setCategories in query order. Both loaders raise
 * CampaignDAOFinderException when no row comes back, and release the result set, statement and
 * connection through BaseDAOOracle helpers in finally.
 */
package com.zendatro.campaign.newsletters.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.GenericDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.MutableBeloNewsletterType;
import com.zendatro.campaign.newsletters.MutableBeloSubscription;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BeloSubscriptionDAOOracle extends BaseDAOOracle implements GenericDAOImpl{


public BeloSubscriptionDAOOracle(){}

public void create(Object details) throws CampaignDAOSysException, CampaignDAODBUpdateException{

	throw new CampaignDAOSysException("BeloSubscriptionDAOOracle:Create->Exception, create has not been implemented yet.");
}

public void update(Object details) throws CampaignDAODBUpdateException, CampaignDAOFinderException{
	throw new CampaignDAODBUpdateException("BeloSubscriptionDAOOracle:Update->Exception, upadte has not been implemented yet.");
}

/**
 * Rows come back ordered by cpntordernumber, so types are handed to the subscription in their
 * per-campaign position.
 */
public void load(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException{
	MutableBeloNewsletterType tmpType;
	MutableBeloSubscription subscription = (MutableBeloSubscription)obj;
	Statement stmt = null;
	ResultSet rs = null;
	try {
		getDBConnection();
		// A null category means no text filter: every type linked to the campaign is returned.
		if (subscription.getCategory()==null) {
			stmt = con.createStatement();
			rs = stmt.executeQuery("select * from newslettertype nt, camptonewstype cnt where nt.ntid=cnt.ntid and campid="+
								   subscription.getCampID()+" order by cnt.cpntordernumber");
		} else {
			// the category is bound as a parameter instead of being concatenated into the SQL
			PreparedStatement pstmt = con.prepareStatement("select * from newslettertype nt, camptonewstype cnt where nt.ntid=cnt.ntid and campid="+
								   subscription.getCampID()+
								   " and upper(nt.displaytext) like ? order by cnt.cpntordernumber");
			// Assigned to the shared stmt variable so the finally block closes this prepared
			// statement the same way as the plain one.
			stmt = pstmt;
			// The prefix is matched case-insensitively. For example, category "sports" binds
			// "SPORTS%", which matches the display text "Sports Daily" because upper() turns it
			// into "SPORTS DAILY".
			pstmt.setString(1, subscription.getCategory().toUpperCase()+"%");
			rs = pstmt.executeQuery();
		}
		// now loop through the results.
		boolean catFound=false;
		while(rs.next()){
			catFound = true;
			tmpType = new MutableBeloNewsletterType();
			tmpType.setNewsletterTypeID(rs.getString("ntid"));
			tmpType.setOrderNumber(rs.getString("cpntordernumber"));
			tmpType.setDisplayText(rs.getString("displaytext"));
			tmpType.setDescription(rs.getString("description"));
			tmpType.setImageLocation(rs.getString("imagelocation"));
			
			// Called once per row, in the order given by the query's ORDER BY.
			subscription.setCategories(tmpType);
		}
		if (!catFound) {
			// The message names the campaign id, even when a category filter is what removed every
			// row.
			throw new CampaignDAOFinderException("Could not locate a Subscription for campaign:"+ subscription.getCampID());
		}		
	}catch (CampaignDAOSysException cdse){
		// Rethrown unchanged so that system errors, such as those from getDBConnection, are not
		// re-labelled as finder errors.
		throw cdse;
	}catch (SQLException se){
		throw new CampaignDAOFinderException("BeloSubscriptionDAOOracle:Exception - Error loading SubscriptionForm.\n"+se.getMessage());
	} finally {
		// Runs whether or not the query succeeded; rs and stmt are still null if the failure
		// happened before they were assigned.
		closeResultSet(rs);
		closeStatement(stmt);
		closeDBConnectionNE();
	}

}

/**
 * Uses the holder only as a sink: its campaign id does not filter the rows and appears only in the
 * not-found message.
 */
public void loadAll(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException{
	MutableBeloNewsletterType tmpType;
	MutableBeloSubscription subscription = (MutableBeloSubscription)obj;
	Statement stmt = null;
	ResultSet rs = null;
	try {
		getDBConnection();
		stmt = con.createStatement();
		
		// Joining campaign drops link rows whose campid has no campaign row. Ordering by campid
		// and then cpntordernumber groups the types campaign by campaign.
		rs = stmt.executeQuery("select * from newslettertype nt, camptonewstype cnt, campaign cmp where nt.ntid=cnt.ntid "+
								   " and cnt.campid = cmp.campid order by cnt.campid, cnt.cpntordernumber");
		
		// now loop through the results.
		boolean catFound=false;
		while(rs.next()){
			catFound = true;
			tmpType = new MutableBeloNewsletterType();
			tmpType.setNewsletterTypeID(rs.getString("ntid"));
			tmpType.setOrderNumber(rs.getString("cpntordernumber"));
			tmpType.setDisplayText(rs.getString("displaytext"));
			tmpType.setDescription(rs.getString("description"));
			tmpType.setImageLocation(rs.getString("imagelocation"));
			
			subscription.setCategories(tmpType);
		}
		if (!catFound) {
			// An empty result is reported as a finder failure, in the same way as load.
			throw new CampaignDAOFinderException("Could not locate a Subscription for campaign:"+ subscription.getCampID());
		}		
	}catch (CampaignDAOSysException cdse){
		throw cdse;
	}catch (SQLException se){
		throw new CampaignDAOFinderException("BeloSubscriptionDAOOracle:Exception - Error loading SubscriptionForm.\n"+se.getMessage());
	} finally {
		closeResultSet(rs);
		closeStatement(stmt);
		closeDBConnectionNE();
	}

}

public void remove(Object details) throws CampaignDAOSysException{
	throw new CampaignDAOSysException("BeloSubscriptionDAOOracle:remove->Remove has not been implemented yet");
}

public ResultSet locate(String query) throws CampaignDAOSysException{
	throw new CampaignDAOSysException("BeloSubscriptionDAOOracle:locate->Locate has not been implemented yet");
}
public boolean exists(Object details) throws CampaignDAOSysException{
	throw new CampaignDAOSysException("BeloSubscriptionDAOOracle:exists->Exists has not been implemented.");
}
}
