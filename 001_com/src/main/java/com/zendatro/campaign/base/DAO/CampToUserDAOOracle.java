/*
 * Stores and reads the link between a user and a campaign in the camptouser table over JDBC,
 * working through the con connection that is used after getDBConnection. load and loadWDays look
 * up the row for a user and campaign pair, the latter only among rows entered in the last numdays
 * days, and either mark the object as existing with its CUID or throw a finder exception. Each
 * create variant runs the matching lookup first and inserts only when that lookup throws a finder
 * exception, so an existing row ends in a finder exception. update stamps lastmodified and
 * modifiedby by CUID, locate turns a where clause into MutableCampToUser objects, and every method
 * opens its own connection and closes it in finally.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.base.MutableCampToUser;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

public class CampToUserDAOOracle extends BaseDAOOracle implements SearchDAOImpl, CampPeriodDAOImpl
{

	private Logger logger = Logger.getLogger(CampToUserDAOOracle.class);


	/**
	 * Rows come back oldest lastmodified first and load reads only the first, so when a pair has
	 * several rows the CUID is taken from the least recently modified one.
	 */
	private String 	sqlLoadCampToUser = new String("select * from camptouser where usersid=? and campid=? order by lastmodified");
	/**
	 * Both sides are cut to whole days and the test is strict, so with 7 the cutoff day is seven
	 * days back and only rows entered on a later day match, meaning today and the six days before
	 * it; with 0 no row entered today or earlier matches.
	 */
	private String	sqlLoadCampToUserDays = new String("select * from camptouser where usersid=? and campid=? and trunc(dateentered,'dd') > trunc(sysdate-CAST(? AS INT),'dd') order by lastmodified");
	/**
	 * The key comes from cuid_seq and both timestamps from the database clock; the parameter order
	 * is campid, usersid, modifiedby, the reverse of the lookups' user-then-campaign order.
	 */
	private String 	sqlInsertCampToUser = new String("insert into camptouser (cuid, campid, usersid, dateentered, lastmodified, modifiedby)" +
           "values(cuid_seq.nextval, ?, ?, sysdate, sysdate, ?)");
	private String 	sqlUpdateCampToUser = new String("update camptouser set lastmodified=sysdate, modifiedby=? where cuid=?");
	/**
	 * Rows entered before the day window are left untouched, and since the update count is never
	 * checked that case raises no error.
	 */
	private String 	sqlUpdateCampToUserDays = new String("update camptouser set lastmodified=sysdate, modifiedby=? where cuid=? and trunc(dateentered,'dd') > trunc(sysdate-CAST(? AS INT),'dd')");

	public Object load(Object obj, int count) throws CampaignDAOSysException, CampaignDAOFinderException
	{
		throw new CampaignDAOSysException("Load for multiple objects has not been implemented yet\n");		
	}


	/**
	 * Expects a MutableCampToUser with UsersID and CampID already set; only the exists flag and
	 * CUID are filled in, other columns are not read.
	 */
	public void load(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException	
	{
		MutableCampToUser user = (MutableCampToUser) obj;
		PreparedStatement ps = null;
		ResultSet rs=null;
				 					
		try
		{
			this.getDBConnection();
			ps = con.prepareStatement(sqlLoadCampToUser);
			if (logger.isTraceEnabled()) {
				logger.trace("sqlLoadCampToUser: " + sqlLoadCampToUser);
			}

			ps.setInt(1, user.getUsersID());
			ps.setInt(2, user.getCampID());
			
			rs = ps.executeQuery();
			
			if (rs.next()) {
				user.setExists(true);
				user.setCUID(rs.getInt("CUID"));	

			} else {
                // This is not a SQLException, so it passes the catch below and reaches the caller,
                // while finally still closes the statement and connection.
                throw new CampaignDAOFinderException("CampToUserDAOOracle:load -> User and Campaign do not match");

            }

		} catch (SQLException e)
		{
			// Only the message text of the SQL error is carried into the system exception.
			throw new CampaignDAOSysException("CampToUserDAOOracle:load->Exception:\n" + e.getMessage());
		} finally {
			this.closeResultSet(rs);
			this.closePreparedStatement(ps);
			this.closeDBConnectionNE();
		}

	}

	/**
	 * Same lookup as load but limited to rows inside the numdays window, so an older row for the
	 * pair counts as no match.
	 */
	public void loadWDays(Object obj, int numdays) throws CampaignDAOSysException, CampaignDAOFinderException
	{
		MutableCampToUser user = (MutableCampToUser) obj;
		PreparedStatement ps = null;
		ResultSet rs=null;
				 					
		try
		{
			this.getDBConnection();  
			ps = con.prepareStatement(sqlLoadCampToUserDays);
			if (logger.isTraceEnabled()) {
				logger.trace("sqlLoadCampToUserDays: " + sqlLoadCampToUserDays);
			}

			ps.setInt(1, user.getUsersID());
			ps.setInt(2, user.getCampID());
			ps.setInt(3, numdays);
			
			rs = ps.executeQuery();
			
			if (rs.next()) {
				user.setExists(true);
				user.setCUID(rs.getInt("CUID"));	

			} else {
                throw new CampaignDAOFinderException("CampToUserDAOOracle:load -> User and Campaign do not match");
            }

		} catch (SQLException e)
		{
			throw new CampaignDAOSysException("CampToUserDAOOracle:load->Exception:\n" + e.getMessage());
		} finally {
			this.closeResultSet(rs);
			this.closePreparedStatement(ps);
			this.closeDBConnectionNE();
		}


	}

	public void create(Object obj[]) throws CampaignDAOSysException, CampaignDAODBUpdateException
	{

		throw new CampaignDAOSysException("Create for multiple objects has not been implemented yet\n");	
		
	}


	public void create(Object obj) throws CampaignDAOSysException, CampaignDAODBUpdateException, CampaignDAOFinderException
	{

		// Cast happens before the lookup, so a wrong object type fails with ClassCastException
		// before any database work.
		MutableCampToUser ctu = (MutableCampToUser) obj;
		PreparedStatement ps = null;

		try {
			// The lookup uses and closes its own connection before the insert opens a new one; a
			// system exception from it propagates and no insert is tried.
			this.load(obj);
		} catch (CampaignDAOFinderException cdse) {
			try {
				this.getDBConnection();   
				ps = con.prepareStatement(sqlInsertCampToUser);
					if (logger.isTraceEnabled()) {
						logger.trace("sqlInsertCampToUser: " + sqlInsertCampToUser);

					}


				ps.setInt(1,ctu.getCampID());
				ps.setInt(2, ctu.getUsersID());
				// The user name becomes the modifiedby column of the new row.
				ps.setString(3,ctu.getUserName()); 
	
				     
				ps.executeUpdate();
							
			} catch (SQLException se) {
				throw new CampaignDAODBUpdateException("CampToUserDAOOracle::create->Exception:\n"+ se.getMessage());
			} finally {
				this.closePreparedStatement(ps);
				this.closeDBConnectionNE();
			}
	
	
			return;  // the user-to-campaign record was created
		}
		
		// Reached only when the lookup found a row, since the catch block above always returns or
		// throws.
		throw new CampaignDAOFinderException("CampToUserDAOOracle::Create --> User to Camp exists");	
		
	}

	public void create(Object obj, int numdays) throws CampaignDAOSysException, CampaignDAODBUpdateException, CampaignDAOFinderException	
	{
		MutableCampToUser ctu = (MutableCampToUser) obj;
		PreparedStatement ps = null;

		try {
			// A row older than the window does not count as existing here, so a further row for
			// the same pair is inserted and the table can hold several rows per pair.
			this.loadWDays(obj, numdays);
		} catch (CampaignDAOFinderException cdse) {
			try {
				this.getDBConnection();   
				ps = con.prepareStatement(sqlInsertCampToUser);
					if (logger.isTraceEnabled()) {
						logger.trace("sqlInsertCampToUser: " + sqlInsertCampToUser);

					}


				ps.setInt(1,ctu.getCampID());
				ps.setInt(2, ctu.getUsersID());
				ps.setString(3,ctu.getUserName()); 
	
				     
				ps.executeUpdate();
							
			} catch (SQLException se) {
				throw new CampaignDAODBUpdateException("CampToUserDAOOracle::create->Exception:\n"+ se.getMessage());
			} finally {
				this.closePreparedStatement(ps);
				this.closeDBConnectionNE();
			}
	
	
			return;  // the user-to-campaign record was created
		}
		
		throw new CampaignDAOFinderException("CampToUserDAOOracle::Create --> User to Camp exists");	
		
	}


	public void update(Object obj[]) throws CampaignDAODBUpdateException, CampaignDAOFinderException
	{
 
		throw new CampaignDAODBUpdateException("This update not implemented yet\n");
	}



	/**
	 * Relies on CUID already being set, for example by load; no check is made that a row was
	 * changed.
	 */
	public void update(Object obj) throws CampaignDAODBUpdateException, CampaignDAOFinderException 
	{
		MutableCampToUser ctu = (MutableCampToUser) obj;
		PreparedStatement ps = null;
		int index = 1;
		
		try
		{
			this.getDBConnection();   
			ps = con.prepareStatement(sqlUpdateCampToUser);
				if (logger.isTraceEnabled()) {
					logger.trace("sqlUpdateCampToUser: " + sqlUpdateCampToUser);
					logger.trace("UserName(): " + ctu.getUserName());
					logger.trace("CUID(): " + ctu.getCUID());
				}
				   
			ps.setString(index++, ctu.getUserName());
			ps.setInt(index++, ctu.getCUID()); 	
				
			ps.executeUpdate();
		
		} catch (Exception e) {
		       // Any failure in the try block, including getting the connection, is reported as an
		       // update exception.
		       throw new CampaignDAODBUpdateException("CampToUserDAOOracle::update->Exception:\n" + e.getMessage());
		} finally {
			this.closePreparedStatement(ps);
			this.closeDBConnectionNE();
		}
		
	}

	/**
	 * Only touches the row when it was entered inside the numdays day window; outside it nothing
	 * is changed and no error is raised.
	 */
	public void update(Object obj, int numdays) throws CampaignDAODBUpdateException, CampaignDAOFinderException	
	{
		MutableCampToUser ctu = (MutableCampToUser) obj;
		PreparedStatement ps = null;
		int index = 1;
		
		try
		{
			this.getDBConnection();
			ps = con.prepareStatement(sqlUpdateCampToUserDays);
			if (logger.isTraceEnabled()) {
				logger.trace("sqlUpdateCampToUserDays:" + sqlUpdateCampToUserDays);	
			}
				   
			ps.setString(index++, ctu.getUserName());
			ps.setInt(index++, ctu.getCUID());
			ps.setInt(index++, numdays);  	
				
			ps.executeUpdate();
		
		} catch (Exception e) {
		       throw new CampaignDAODBUpdateException("CampToUserDAOOracle::update->Exception:\n" + e.getMessage());
		} finally {
			this.closePreparedStatement(ps);
			this.closeDBConnectionNE();
		}
		
	}


	public void remove(Object obj) throws CampaignDAOSysException, CampaignDAODBUpdateException
	{
		throw new CampaignDAOSysException("Remove not implemented yet\n");		
		
	}

	public ResultSet locate(String query) throws CampaignDAOSysException, CampaignDAOFinderException
	{
	   throw new CampaignDAOSysException("Locate not implemented yet\n");	

	}

	// Searching for the records that match the query	
    public Object locate(int count, String query) throws CampaignDAOSysException, CampaignDAOFinderException 
	{
		// The caller's text is used as the whole where clause and may refer to the table through
		// the alias cu.
		StringBuffer sqlQuery = new StringBuffer("select * from camptouser cu where ");
        sqlQuery.append(query);
		
			
		Vector v = new Vector(); // collects the matching records
		ResultSet rs=null;
		Statement stmt=null;
		
		try 
		{
			this.getDBConnection();
			stmt = con.createStatement();
			// The JDBC driver stops after count rows; a count of 0 means no limit.
			stmt.setMaxRows(count);
			
			if (logger.isTraceEnabled()) {
				logger.trace(sqlQuery.toString());
			}
			rs = stmt.executeQuery(sqlQuery.toString());
			    
			while (rs.next())
			{
				// Only the key and the two ids are copied; the exists flag and other columns are
				// left at their defaults.
				MutableCampToUser tmp = new MutableCampToUser(); 
				tmp.setCUID(rs.getInt("CUID"));	
				tmp.setCampID(rs.getInt("CAMPID"));	
				tmp.setUsersID(rs.getInt ("USERSID"));

				v.add(tmp);	
			}	
			// The vector is returned before finally closes the result set, which is fine because
			// each row was already copied into its own object.
			return v;

		} catch(SQLException e) {

			throw new CampaignDAOFinderException("CampToUserDAOOracle::locate->Exception:" + e.getMessage());		
		} finally {
			this.closeResultSet(rs);
			this.closeStatement(stmt);
			this.closeDBConnectionNE();
		}

	}

	


}
