package com.zendatro.campaign.cookie.DAO;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class OmnitureViewDAOOracle extends BaseDAOOracle implements CampaignDAO{
	Logger logger = Logger.getLogger(OmnitureViewDAOOracle.class); 
	private String bundle = null;
	/**
	 * The statement ends inside an open "in (" list; load appends one placeholder per property key
	 * and the closing parenthesis. The first placeholder is the cookie id.
	 */
	private final static String SELECT_SQL = 
		(new StringBuilder( "select distinct zip, sqdisplaytext, scvalue, sddid, attrid "))
		.append( "from screenerquestion a, screenerresponse b, users c, address d ")
		.append( "where  c.usersid = b.usersid and b.active = '1' and c.belocookieid = ?  and a.sqid = b.sqid ")
		.append( "and c.usersid = d.usersid and a.sqdisplaytext in (")
		.toString();
		
	public OmnitureViewDAOOracle(String bundle){
		this.bundle = bundle;
	}

	/* (non-Javadoc)
	 * @see com.zendatro.campaign.base.DAO.CampaignDAO#create(java.lang.Object)
	 */
	public void create(Object details) throws CampaignDAOSysException,
			CampaignDAODBUpdateException, CampaignDAOFinderException {
		throw new CampaignDAOSysException("OmnitureViewDAOOracle:create(details) exception: create has not been implemented for this user yet");

	}

	/* (non-Javadoc)
	 * @see com.zendatro.campaign.base.DAO.CampaignDAO#load(java.lang.Object)
	 */
	public void load(Object details) throws UserNotFoundException,
			CampaignDAOSysException, CampaignDAOFinderException {
		//TODO if we need to load cookies
	}

	/**
	 * builds the cookie value (segment|zip|contact options) for the given cookie id
	 * @param cookieId   cookie id
	 * @throws CampaignDAOSysException
	 * @throws CampaignDAOFinderException
	 */
	public  String load(String cookieId) throws  CampaignDAOSysException, CampaignDAOFinderException{
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		
		// will map propertyname to value, if no value for key  add the key from resources.
		HashMap resultMap = new HashMap();
		// Keys come from the bundle and start as null. A question with no response keeps null, and
		// the determine methods treat that as not supplied.
		resultMap.put(FormBuilderPropertyLookup.getProperty("register.smscontact", bundle), null);
		resultMap.put(FormBuilderPropertyLookup.getProperty("register.myspecials", bundle), null);
		resultMap.put(FormBuilderPropertyLookup.getProperty("register.gender", bundle), null);
		resultMap.put(FormBuilderPropertyLookup.getProperty("register.birthyear", bundle), null);
		resultMap.put(FormBuilderPropertyLookup.getProperty("register.income", bundle), null);
		resultMap.put(FormBuilderPropertyLookup.getProperty("register.emailcontact", bundle), null);
				
		int index = 1;
		String zip = null;
		String segID = null;
		String contactOptions = null;
		
		// create the sql depending on the keys/properties to populate
		StringBuilder sb = new StringBuilder(SELECT_SQL);
		// One "?" is added per key. The bind loop below walks the same keySet in the same order,
		// so the placeholder count and order match as long as the map is not changed in between.
		for (Iterator ite = resultMap.keySet().iterator(); ite.hasNext(); ){
		       ite.next();
		       sb.append("?,");
		       if (logger.isTraceEnabled()) logger.trace(sb);
		}
		// Removes the trailing comma, so six keys give "?,?,?,?,?,?". The map always holds at
		// least one key here, so a comma is always present.
		sb.deleteCharAt(sb.lastIndexOf(","));
		sb.append(")");
		
		try{
			getDBConnection();
			if (logger.isTraceEnabled()) logger.trace(sb);
			pStmt = con.prepareStatement( sb.toString());
			// Index 1 is the cookie id; the property keys take indexes 2 onward.
			pStmt.setString(index++, cookieId);
			for (Iterator ite = resultMap.keySet().iterator(); ite.hasNext(); ){
			    pStmt.setString(index++, (String)ite.next());
			}
			
			rs = pStmt.executeQuery();
			// Zip is taken from the first row only. With no rows, zip stays null and shows up as
			// "null" in the cookie value.
			if (rs.next()) {
				zip = rs.getString("zip");
				do {
					// Responses overwrite the null placeholders. If a display text comes back in
					// several rows, the last row's value is kept.
					resultMap.put(rs.getString("sqdisplaytext"), rs.getString("scvalue"));
				}while (rs.next());
			}
			
			// Closed here because determineSegment opens its own connection through
			// getDBConnection.
			closeResultSet(rs);
			closePreparedStatement(pStmt);
			closeDBConnectionNE();

			segID = determineSegment(resultMap);
			contactOptions = determineContactOptions(resultMap);
			
			// Format is segment|zip|contact options, e.g. "042|75201|101".
			String value = segID + "|" + zip + "|" + contactOptions;
			if (logger.isDebugEnabled()) logger.debug(value);
			
			return value;
	    }catch(Exception ex){
	    	// Every failure, including SQL errors, surfaces as a finder exception carrying only
	    	// the message.
	    	throw new CampaignDAOFinderException("OmnitureViewDAOOracle load exception:"+ ex.getMessage());
	    }finally {
			closeResultSet(rs);
			closePreparedStatement(pStmt);
			closeDBConnectionNE();
	    }
	}
	
	/*
	 * Determines the segment associated to this user by gender, birth year and income;
	 * the values may be empty if they are not supplied.
	 * look up the segid for the segment that contains these values. 
	 */
	private String determineSegment(HashMap resultMap) throws CampaignDAOFinderException{
		String gender = (String)resultMap.get(FormBuilderPropertyLookup.getProperty("register.gender", bundle));
		String byear = (String)resultMap.get(FormBuilderPropertyLookup.getProperty("register.birthyear", bundle));
		String income = (String)resultMap.get(FormBuilderPropertyLookup.getProperty("register.income", bundle));
		String segID = null;
		StringBuffer sqlStr = new StringBuffer("select segid from segment");
		PreparedStatement pStmt = null;
		ResultSet rs = null;

		// if value for gender does not match the predetermined values 'n/a' will be used.
		if (gender == null || !(gender.equals("Male") || gender.equals("Female")))
			gender = "n/a";
		// Gender is limited to Male, Female or n/a before it is concatenated into the SQL.
		sqlStr.append(" where gender = '" + gender + "'");
		
		// convert byear to age
		if (byear != null){
			try {
				// A birth year 30 below the current year gives age 30. A non-numeric value falls
				// into the catch, which selects the min_age = 0 row.
				int year = Integer.parseInt(byear);
				Calendar today = Calendar.getInstance();
				int thisyear = today.get(Calendar.YEAR);
				int age = thisyear - year;
				sqlStr.append(" and " + age + " between min_age and max_age");
			}catch (Exception e ){
				logger.warn("Error determining age as needed for omniture cookie: "+e.getMessage(), e);
				// set n/a value for 0
				sqlStr.append(" and min_age = 0");
			}
		}else
			// no value was sent in, use n/a
			sqlStr.append(" and min_age = 0"); 
		
		// Only values containing "-" or ">" are bound. Any other income leaves the income column
		// out of the filter.
		if (income != null && (income.indexOf("-") >=0 || income.indexOf(">") >=0))
			sqlStr.append(" and income = ?");
		else
			// if value is not a range disregard or 'n/a' doesn't exist
			income = "n/a";
		
		try{
			getDBConnection();
			if (logger.isTraceEnabled()) logger.trace(sqlStr);
			pStmt = con.prepareStatement( sqlStr.toString());
			// income is only part of the query when it is a range
			if (!income.equals("n/a"))
				pStmt.setString(1, income);
			rs = pStmt.executeQuery();
			// Only the first matching segment is used. If no segment matches, segID stays null.
			if (rs.next()) {
				// Padded to three digits: 7 becomes "007", 42 becomes "042", 123 stays "123".
				int segment = rs.getInt("segID");
				//the segid are 3 digit strings left filled with zero upto 3 place.
				if (segment < 10){
					segID = "00" + segment;
				}else if (segment < 100) {
					segID = "0" + segment;					
				}else {
					segID = String.valueOf(segment);
				}
			}
	    }catch(Exception ex){
	    	throw new CampaignDAOFinderException("OmnitureViewDAOOracle determining segment exception:"+ ex.getMessage());
	    }finally {
			closeResultSet(rs);
			closePreparedStatement(pStmt);
			closeDBConnectionNE();
	    }
		return segID;
	}
	
	
	/*
	 * Determines the contact options for this user.
	 */
	private String determineContactOptions(HashMap resultMap){
		
		// Three flags in fixed order: myspecials, email, sms. "true" or "1" gives 1; anything
		// else, including null, gives 0. For example, myspecials and sms set gives "101".
		StringBuffer options = new StringBuffer();
		String msd = (String)resultMap.get(FormBuilderPropertyLookup.getProperty("register.myspecials", bundle));
		String email = (String)resultMap.get(FormBuilderPropertyLookup.getProperty("register.emailcontact", bundle));
		String sms = (String)resultMap.get(FormBuilderPropertyLookup.getProperty("register.smscontact", bundle));

		if (msd != null && (msd.equals("true") || msd.equals("1")) )
			options.append("1");
		else
			options.append("0");	
		if (email != null && (email.equals("true") || email.equals("1")) )
			options.append("1");
		else
			options.append("0");	
		if (sms != null && (sms.equals("true") || sms.equals("1")) )
			options.append("1");
		else
			options.append("0");
		
		return options.toString();
		
	}
	
	/*
	 * @see com.zendatro.campaign.base.DAO.CampaignDAO#update(java.lang.Object)
	 */
	public void update(Object details) throws CampaignDAODBUpdateException,
			CampaignDAOFinderException {

		throw new CampaignDAODBUpdateException("OmnitureViewDAOOracle:update(details) exception:update has not been implemented for this user yet");
	}

}
