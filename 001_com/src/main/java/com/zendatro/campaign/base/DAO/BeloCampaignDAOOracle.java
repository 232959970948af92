/*
 * Reads and writes campaign rows through JDBC, filling a MutableBeloCampaign that callers pass in
 * as an Object. load picks a lookup query from what the campaign already knows (domain, referer or
 * campaign id) and falls back step by step until a row is found. It copies that row in through
 * setUpCampaignObject, closes the connection, then calls setUpCampType to apply per-campaign
 * attributes to the campaign type by reflection. Each public method opens the inherited con
 * connection with getDBConnection and closes its statements and connection in a finally block, so
 * no connection is shared between calls.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.base.bean.BeloCampaignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.MissingResourceException;
import java.util.Vector;

import org.apache.log4j.Logger;

public class BeloCampaignDAOOracle extends BaseDAOOracle
										implements BeloCampaignDAOImpl
{
   	 // Logger to use in class...
	private static Logger logger = Logger.getLogger(BeloCampaignDAOOracle.class);
	
	/**
	 * Six bind parameters in order: name, description, referer, start, end, modifiedby; campid is
	 * drawn from campid_seq, and dateentered and lastmodified both take the database time.
	 */
	private static String sqlCreateCampaign = new String("insert into campaign " +
							    	 "(campid, campname, campdescription, " +
							         "httpreferal, campstart, campend, " +
							         "dateentered, " +
							         "lastmodified, modifiedby) " +
                                   "values (campid_seq.nextval, ?, ?, ?, ?, ?, " +
                                           "sysdate, sysdate, ?)");
	/**
	 * The (+) makes this an Oracle outer join, so a campaign with no campaigndescdetail row is
	 * still returned with null detail columns, which setUpCampaignObject reads as having no
	 * campaign type.
	 */
	private static String domainOnlySql =
				"select * from campaign a, campaigndescdetail b " +
							"where HttpReferal=? and a.cddid = b.cddid (+)";

	private static String referrerSql =
						"select * from campaign a, campaigndescdetail b " +
							"where HttpReferal=? and a.cddid = b.cddid (+)";

	private static String campSql =
						"select * from campaign a, campaigndescdetail b " +
							"where campid=? and a.cddid = b.cddid (+)";

	/**
	 * Binds the campaign's domain against the HttpReferal column; load runs it as the last
	 * fallback when neither earlier query produced a row.
	 */
	private static String notLoadedSql =
				  "select * from campaign a, campaigndescdetail b " +
				  		"where HttpReferal=? and a.cddid = b.cddid (+)"; 

	private static String otherSql = 
						 "select * from campaign a, campaigndescdetail b " +
						 		"where campid=? and a.cddid = b.cddid (+)";
	
	public BeloCampaignDAOOracle() throws MissingResourceException {
	}

	public void load(Object newCampaign)
							throws CampaignDAOSysException,
							CampaignDAOFinderException {
		MutableBeloCampaign campaign = (MutableBeloCampaign)newCampaign;
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			getDBConnection();

			// Query choice: a domain-only campaign is looked up by its domain, one with a referer
			// but campID 0 by that referer, and anything else by campID.
			if (campaign.getDomainOnly()) {
				if (logger.isTraceEnabled()) {
					logger.trace("domainOnlySql: "+domainOnlySql);
					logger.trace("domain: "+campaign.getDomain());
				}
				ps = con.prepareStatement(domainOnlySql);
				ps.setString(1, campaign.getDomain());
			}
			// else if we know the referer and don't know the campaign
			else if ((campaign.getReferer() != null) && (campaign.getCampID() == 0)) {
				if (logger.isTraceEnabled()) {
				logger.trace("referrerSql: "+referrerSql);
				logger.trace("referer: "+campaign.getReferer());
				}
				ps = con.prepareStatement(referrerSql);

				ps.setString(1, campaign.getReferer()); 
			}
			// else we are getting campaign that has already been 
			// associated with a user or campaign
			else {
				if (logger.isTraceEnabled()) {
					logger.trace("otherSql: "+otherSql);
					logger.trace("campID: "+campaign.getCampID());
				}
				ps = con.prepareStatement(otherSql);

				ps.setInt(1, campaign.getCampID()); 
			}		
			
			// Stays false when no row matched or when copying the row threw an SQLException, which
			// is only logged, so either case reaches the default lookup below.
			boolean loaded = false;
			rs = ps.executeQuery();
			if (rs.next()) {
				try {	
					loaded = setUpCampaignObject(rs, campaign);
				}
				catch (SQLException se) {
					logger.error(se.getMessage());
				}
			}
			// no rows referer may be wrong
			// if campaign used to be associated with a
			// partner then pull campaign information
			else if (campaign.getCampID() > 0) {
				if (logger.isTraceEnabled()) {
					logger.trace("campSql " + campSql);
				}
				// The first statement and result set are closed before being replaced so they are
				// not left open on the same connection.
				closeResultSet(rs);
				closePreparedStatement(ps);
				ps = con.prepareStatement(campSql);

				ps.setInt(1, campaign.getCampID()); 
                
				rs = ps.executeQuery();
				
				if (rs.next())
				  try {
					loaded = setUpCampaignObject(rs, campaign);
				  }
				  catch (SQLException e){
				  	logger.error(e.getMessage());
				  }
			}			

			if (!loaded){
				if (logger.isTraceEnabled()) {
					logger.trace("notLoadedSql : " + notLoadedSql);
					logger.trace("domain       : " + campaign.getDomain());
				}
				closeResultSet(rs);
				closePreparedStatement(ps);
				ps = con.prepareStatement(notLoadedSql);

				ps.setString(1, campaign.getDomain());
				rs = ps.executeQuery();
					
				if (rs.next()){
					try {				 
						// Here a failure to copy the row is fatal rather than logged, since no
						// further fallback exists.
						setUpCampaignObject(rs, campaign);
					}
					catch (SQLException se) {
						throw new CampaignDAOSysException("No Default Campaign located."+se.getMessage());
					}
				}
				else {
					throw new CampaignDAOSysException("No Default Campaign located.");
				}
			}
		}
		catch (SQLException se) {
			throw new CampaignDAOSysException("Error pulling campaign database."+se.getMessage());
		}
		finally {
			closeResultSet (rs);
			closePreparedStatement(ps);
			// The connection is released before setUpCampType, which opens its own through
			// getDBConnection.
			closeDBConnectionNE();
	    }
		
		// Attributes are applied only when a campaign type is present, for example one set by
		// setUpCampaignObject from a non-null cddclasstype; any failure there is rethrown as
		// CampaignDAOSysException.
		if (campaign.getCampType() != null) {
			try {
				setUpCampType(campaign);
			}
			catch (Exception e) {
				throw new CampaignDAOSysException("Error pulling campType information for campaign "
												  + e.getMessage());
			}
		}
		
		newCampaign = campaign;
	}
	
	/**
	 * Needs campID and a campaign type whose CDD class name resolves, both set during load. Each
	 * joined attribute row gives a setter suffix (key), a string value and a value class; a
	 * failure on one row is logged and the loop moves on, while SQL or class-loading errors
	 * outside the loop abort with CampaignDAOSysException.
	 */
	private void setUpCampType(MutableBeloCampaign campaign)
								throws CampaignDAOSysException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			getDBConnection();
			stmt = con.prepareStatement("select key, value, atdescription, atclassname, primitive "+
										"from campaignattributes a, camptoattribute b, attributetype c "+
										"where a.caid = b.caid and a.atid = c.atid and campid = ?");
			stmt.setInt(1, campaign.getCampID());
			rs = stmt.executeQuery();
			
			// setup class for the campType
			Class xClass = Class.forName(campaign.getCampType().getCDDClassName());
			Class[] constrClass = {String.class};
			Class paramTypeClass;
			
			while (rs.next()) {
				String key = rs.getString("key");
				String value = rs.getString("value");
				boolean primitiveInd = rs.getBoolean("primitive");
				paramTypeClass = null;
				Class paramValueClass = null;
				try {
					paramValueClass = Class.forName(rs.getString("atclassname"));
				}
				catch (Exception e) {
					paramTypeClass = String.class;
					primitiveInd = false;
				}
				// Example: atclassname java.lang.Integer, value "5", primitive true and key
				// MaxUsers build new Integer("5"), read int from Integer's TYPE field, find
				// setMaxUsers(int) and call it with 5; with primitive false the lookup would be
				// setMaxUsers(Integer).
				try {
					Constructor paramConstr = paramValueClass.getDeclaredConstructor(constrClass);
					Object[] constrValues = {value};
					Object paramValue = paramConstr.newInstance(constrValues);
					Object[] paramValues = {paramValue};
					
					if (primitiveInd) {
						// The static TYPE field on wrapper classes such as Integer and Boolean
						// holds the matching primitive class, so setters taking primitives can be
						// found.
						Field typeField = paramValue.getClass().getField("TYPE");
						paramTypeClass = (Class)typeField.get(null);
					}
					else {
						paramTypeClass = paramValueClass;
					}
					Class[] paramTypes = {paramTypeClass};
					Method transMethod = xClass.getMethod("set"+key, paramTypes);

					// invoke the setter on the campaign type
					transMethod.invoke(campaign.getCampType(), paramValues);
				}
				catch (NoSuchMethodException nsmEx) {
					logger.error("BeloCampaignDAOOracle:setUpCampType-No Such Method for:"+key);	
				}
				catch(SecurityException se) {
					logger.error("BeloCampaignDAOOracle:setUpCampType-security exception "+se);	
				}
				catch(IllegalAccessException iAccessEx) {
					logger.error("BeloCampaignDAOOracle:setUpCampType-illegal access "+iAccessEx);	
				}
				catch (IllegalArgumentException iArgEx) {
					logger.error("BeloCampaignDAOOracle:setUpCampType-illegal arg "+iArgEx);	
				}
				catch(InvocationTargetException iTE) {
					logger.error("BeloCampaignDAOOracle:setUpCampType-invocationtarget "+iTE);	
				}
				catch(NullPointerException nPE) {
					logger.error("BeloCampaignDAOOracle:setUpCampType-null pointer "+nPE);	
				}	
				catch (ExceptionInInitializerError eIIE) {
					logger.error("BeloCampaignDAOOracle:setUpCampType-exceptionininitializer "+eIIE);	
				}	
				catch(Exception e) {
					logger.error("BeloCampaignDAOOracle:setUpCampType-Exception getting method set"+key+
								 "\n"+e.getMessage());	
				}	
			}
        }
        catch (java.sql.SQLException se) {
			throw new CampaignDAOSysException("Error pulling campaign attributes."+se.getMessage());
		}
		catch(Exception e) {
			throw new CampaignDAOSysException("Generic exception pulling attributes "+e.getMessage());
		}
		finally {
			closeResultSet(rs);
			closePreparedStatement(stmt);
			closeDBConnectionNE();
		}
	}

	/**
	 * Copies the current row into the campaign and always returns true; an SQLException from a
	 * column read propagates to the caller, while a failure to create the campaign type is only
	 * logged and sets the type to null.
	 */
	private boolean setUpCampaignObject(ResultSet rs, MutableBeloCampaign campaign) throws SQLException {
		campaign.setCampID(rs.getInt("campID"));
		campaign.setCampName(rs.getString("campName"));
		campaign.setCampDescription(rs.getString("campDescription"));
		
		GregorianCalendar cal = new GregorianCalendar();
		java.sql.Date startDate = rs.getDate("campStart");
		if (startDate!= null) {
		 	cal.setTime(startDate);
			campaign.setCampStart(cal);
		}
		else {
			logger.warn("Start Date of the campaing was null");
		}
		
		java.sql.Date endDate = rs.getDate("campend");
		if (endDate != null) {
			// A fresh calendar keeps the end date from being written into the instance already
			// passed to setCampStart.
			cal = new GregorianCalendar();
			cal.setTime(endDate);
			campaign.setCampEnd(cal);
		}
			
		campaign.setReferer(rs.getString("httpreferal"));
		
		if (rs.getString("cddclasstype") != null) {
			BeloCampaignType campType=null;
			try {
				// The class named in cddclasstype must be a BeloCampaignType with an accessible
				// no-argument constructor, since newInstance is used.
				Class xClass = Class.forName(rs.getString("cddclasstype")); 
				campType = (BeloCampaignType) xClass.newInstance();
				campType.setCDDID(rs.getInt("cddid"));
				campType.setCDDDisplayText(rs.getString("cdddisplaytext"));
				campType.setCDDDescription(rs.getString("cdddescription"));
				campType.setCDDClassName(rs.getString("cddclasstype"));
			}
			catch(Exception e) {
				logger.error("Error instantiating camptype "+e);
			}
			campaign.setCampType(campType);		
		}
		return true;
	}
	
	/**
	 * Reports whether load succeeds; as a side effect the passed campaign is filled in, or partly
	 * filled in when a later step such as attribute loading fails.
	 */
	public boolean exists(Object newCampaign) {
		try {
			load(newCampaign);
			return true;
		}
		catch (CampaignDAOSysException cdse) {
			return false;
		}
		catch (CampaignDAOFinderException cdfe) {
			return false;
		}
	}

	public void create (Object details)
	throws CampaignDAOSysException,
		CampaignDAODBUpdateException,
		CampaignDAOFinderException {

		MutableBeloCampaign camp = (MutableBeloCampaign)details;
	
		PreparedStatement pstmt = null;
		try {
			getDBConnection();

			// campid comes from campid_seq, so the first bound parameter is campname
			pstmt = con.prepareStatement(sqlCreateCampaign);
			pstmt.setString(1, camp.getCampName());
			pstmt.setString(2, camp.getCampDescription());
			pstmt.setString(3, camp.getReferer());
			// Start and end, held as calendars, are converted through Date to epoch milliseconds
			// to build each java.sql.Date.
			pstmt.setDate(4, new java.sql.Date(camp.getCampStart().getTime().getTime()));
			pstmt.setDate(5, new java.sql.Date(camp.getCampEnd().getTime().getTime()));
			pstmt.setString(6, camp.getModifiedBy());
			pstmt.executeUpdate();

		} 
		catch (java.sql.SQLException se) {
			throw new CampaignDAOSysException("Error creating a new campaign.  \n"+se.getMessage()+"\n"
											  + " Please copy the above message and report via the help desk");
	    }
		finally {
			closePreparedStatement(pstmt);
			closeDBConnection();
		}
	}
	
	public void update(Object details)
	throws CampaignDAODBUpdateException,
		CampaignDAOFinderException {
		String sqlUpdate = new String("update campaign set campname=?, campdescription=?, " +
										   "httpreferal=?, active=?, campstart=?, campend=?, " +
		                                   "lastmodified=sysdate, modifiedby=? where campid=?"); 
		MutableBeloCampaign camp = (MutableBeloCampaign) details;
		PreparedStatement pstmt = null;
	    try {
			// index advances after each bind so values follow the placeholder order, ending with
			// campid for the where clause; the active column takes the campaign's status string.
			int index = 1;
			getDBConnection();
			
			pstmt = con.prepareStatement(sqlUpdate);
			pstmt.setString(index++, camp.getCampName());
			pstmt.setString(index++, camp.getCampDescription());
			pstmt.setString(index++, camp.getReferer());
			pstmt.setString(index++, camp.getStatus());
			pstmt.setDate(index++, new java.sql.Date(camp.getCampStart().getTime().getTime()));
			pstmt.setDate(index++, new java.sql.Date(camp.getCampEnd().getTime().getTime()));
			
        	pstmt.setString(index++, camp.getModifiedBy());

        	pstmt.setInt(index++, camp.getCampID());
			pstmt.executeUpdate();
		}
		catch (CampaignDAOSysException cdse) {
			throw new CampaignDAODBUpdateException("BeloCampaignDAOOracle:update-->"+
										           "Error creating a connection to the datastore.\n"+
										           "Message: "+cdse.getMessage());
		}
		catch (Exception e) {
			throw new CampaignDAOFinderException("BeloCampaignDAOOracle:update-->"+
												  "Error updating campaign: "+
												  camp.getCampID()+
												  "\nMessage:"+e.getMessage());
		}
		finally {
			closePreparedStatement(pstmt);
			closeDBConnectionNE();
		}
	}


	public void remove(Object campaign)
	throws CampaignDAOSysException,
		CampaignDAODBUpdateException {
		MutableBeloCampaign camp = (MutableBeloCampaign) campaign; 
		String sqlCheckUsers = new String("select * from camptouser where campid=?");
		String sqlRemove = new String("delete from campaign where campid=?");
		PreparedStatement cuStmt = null;
		PreparedStatement rStmt = null;
		ResultSet rs = null;
		
		try {
			int index = 1;
			getDBConnection();
			
			cuStmt = con.prepareStatement(sqlCheckUsers);	
			cuStmt.setInt(index++, camp.getCampID());
			rs = cuStmt.executeQuery();
			// Deletion is refused while any camptouser row references the campaign; this exception
			// is caught below and rethrown with the campaign id added.
			if (rs.next()) {
				throw new CampaignDAOSysException("There are currently users attached to this campaign.  It can not be deleted.");
			}
			
			index = 1;
			rStmt = con.prepareStatement(sqlRemove);
		
			rStmt.setInt(index++, camp.getCampID());
			rStmt.executeUpdate();
		}
		catch (CampaignDAOSysException cdse) {
				throw new CampaignDAOSysException("BeloCampaignDAOOracle:remove-->"+
													  "Exceptionremoving campaign"+camp.getCampID()+"\n"+
													  "Message:"+cdse.getMessage());
		}
		catch (Exception e) {
		}
		finally {
			closeResultSet(rs);
			closePreparedStatement(rStmt);
			closePreparedStatement(cuStmt);
			closeDBConnectionNE();
		}

	}
	
	public Object locate(int count, String query)
	throws CampaignDAOSysException,
		CampaignDAOFinderException {
		// The caller's text is appended after where unchanged, so "campname like 'A%'" yields
		// select * from campaign where campname like 'A%'.
		String strQuery = new String("select * from campaign where "+query);
		Vector campaign = new Vector();
		Statement stmt = null;
	    ResultSet rs = null;

		// Called before the try, so an exception from opening the connection propagates as is
		// instead of being wrapped as CampaignDAOFinderException.
		getDBConnection();
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery(strQuery);
			while (rs.next()) {
				// Only id, name, description and referer are filled; dates and campaign type stay
				// unset, and no matching rows give an empty Vector.
				MutableBeloCampaign camp = new MutableBeloCampaign();
				camp.setCampID(rs.getInt("campID"));
				camp.setCampName(rs.getString("campname"));
				camp.setCampDescription(rs.getString("campdescription"));
				camp.setReferer(rs.getString("httpreferal"));
				campaign.add(camp);
			}
		}
		catch (Exception e) {
			throw new CampaignDAOFinderException("BeloCampaignDAOOracle:locate: "+
												"Error executing a locate"+
												" with the following query:"+strQuery+
												"\nMessage:"+e.getMessage());
		}
		finally {
			closeResultSet(rs);
			closeStatement(stmt);
			closeDBConnectionNE();
		}
		return campaign;
	}
}
