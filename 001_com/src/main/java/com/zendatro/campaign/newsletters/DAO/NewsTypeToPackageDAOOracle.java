/*
 * Reads, inserts and deletes rows of newstypetopackage, which link a newsletter type id (ntid) to
 * a package id (npid) with an order number, passed as MutableNewsTypeToPackage objects. load fills
 * the given object from the first row found by NTPID, else NTID, else NPID. create inserts through
 * writeToTable, which binds ntid, npid, order number and modifiedby in that order. remove deletes
 * by NTID or, when NTID is not positive, by NTPID. Each method opens the inherited connection
 * through getDBConnection and, in finally, closes the statement and then the connection, ignoring
 * close errors.
 */
package com.zendatro.campaign.newsletters.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.MutableNewsTypeToPackage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class NewsTypeToPackageDAOOracle extends BaseDAOOracle implements NewsletterDAOImpl {

	public NewsTypeToPackageDAOOracle() {
		super();
	}
	
	/**
	 * 
	 * @param details - G(NewsTypeToPackage)
	 * @throws CampaignDAOSysException
	 */
	public void load(Object details) throws CampaignDAOSysException {

		MutableNewsTypeToPackage nttp = (MutableNewsTypeToPackage)details;
		StringBuffer sqlQuery = 
			new StringBuffer("select * from newstypetopackage where");
		
			// The first positive key wins. NTPID 0, NTID 4 and NPID 9 produce "where NTID=4"; the
			// appended text starts with a space because the base string ends in "where".
			if(nttp.getNTPID() > 0)
				sqlQuery.append(" NTPID="+nttp.getNTPID());
			else if(nttp.getNTID() > 0)
				sqlQuery.append(" NTID="+nttp.getNTID());
			else if(nttp.getNPID() > 0)
				sqlQuery.append(" NPID="+nttp.getNPID());
			
			Statement stmt = null;
			ResultSet rs = null;
			try {
				getDBConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(sqlQuery.toString());
				
				// Only the first row is read. An NTID or NPID lookup can match several rows, and
				// with no ORDER BY the database decides which one is returned.
				if(rs.next()) {					
					// Written back from the row, so a lookup by NTID or NPID also gives the object
					// the row's own NTPID.
					nttp.setNTPID(rs.getInt("NTPID"));;
					nttp.setNTID(rs.getInt("NTID"));
					nttp.setNPID(rs.getInt("NPID"));
					nttp.setNTPOrderNumber(rs.getInt("NTPOrderNumber"));
					nttp.setModifiedBy(rs.getString("modifiedby"));				
				}
			} catch (Exception e) {
			}finally {
				try {
					rs.close();rs=null;
				}catch (Exception cleanUP){}
				try {
					stmt.close();stmt=null;
				}catch (Exception cleanUP){}
				try {
					closeDBConnection();
				}catch (Exception cleanUP){}
			}
		
		
	}
		/**
		 * Not implemented; always throws CampaignDAOSysException.
		 * 
		 * @param details - NewTypeToPackage
		 * @param count - Number of records to return.
		 * @return Object[] - G(NewsTypeToPackage)
		 * @throws CampaignDAOSysException
		 * @throws CampaignDAOFinderException
		 */
	public Object[] load(Object details, int count) throws CampaignDAOSysException, CampaignDAOFinderException {
		throw new CampaignDAOSysException("NewsTypeToPackageDAOOracle:load(object, int)->Exception:\nThis method has not been implemented yet.");
	}
	
	/**
	 * 
	 * @param details - G(NewsTypeToPackage)
	 * @throws CampaignDAOSysException
	 */
	public void create(Object details) throws CampaignDAOSysException {
		// The ntpid comes from ntpid_seq, and both dates come from sysdate. The object's NTPID is
		// not bound and does not receive the new key.
		MutableNewsTypeToPackage nntp = (MutableNewsTypeToPackage)details;
		String sqlQuery = new String("insert into newstypetopackage " +
				"(ntpid, ntid, npid, ntpordernumber, "+
				"dateentered, lastmodified, modifiedby) values "+
				"(ntpid_seq.nextval, ?, ?, ?, "+
				"sysdate, sysdate, ?)");
		try {
			writeToTable(sqlQuery, nntp);
		}catch ( CampaignDAODBUpdateException cdue){
			// The write failure is rewrapped because this method declares only
			// CampaignDAOSysException; the original message is kept.
			throw new CampaignDAOSysException("NewsTypeToPackageDAOOracle:create->Exception:\n"+cdue.getMessage());
		}
	}
	
	/**
	 * 
	 * @param details - G(NewsTypeToPackage)
	 * @throws CampaignDAODBUpdateException
	 * @throws CampaignDAOFinderException
	 */
	public void update(Object details) throws CampaignDAODBUpdateException, CampaignDAOFinderException {
		throw new CampaignDAODBUpdateException("NewsTypeToPackageDAOOracle:update->Exception:\nThis method has not been implemented yet.");
	}
	
	/**
	 * 
	 * @param details - G(NewsTypeToPackage) - must have a ntid or a ntpid
	 * @throws CampaignDAOSysException
	 * @throws CampaignDAODBUpdateException
	 */
	public void remove(Object details) throws CampaignDAOSysException, CampaignDAODBUpdateException {
		
		StringBuffer sqlQuery = new StringBuffer("delete from newstypetopackage where ");
		
		MutableNewsTypeToPackage nttp = (MutableNewsTypeToPackage)details;
		// NTID takes precedence. NTID 4 with NTPID 11 deletes every package link of type 4, not
		// only row 11.
		if(nttp.getNTID() > 0)
			sqlQuery.append("ntid="+nttp.getNTID());
		else
			sqlQuery.append("ntpid="+nttp.getNTPID());
		
		Statement stmt = null;
		try {
			getDBConnection();
			stmt = con.createStatement();
			stmt.executeUpdate(sqlQuery.toString());
		} catch (CampaignDAOSysException cdse) {
			// System exceptions, such as those from getDBConnection, pass through unchanged. Other
			// errors become an update exception that names both ids.
			throw cdse;
		} catch (Exception e) {
			throw new CampaignDAODBUpdateException("NewsTypeToPackageDAOOracle:remove()->Exception:\nThere was a problem removing record with NTID:"+nttp.getNTID()+" , NTPID="+nttp.getNTPID()+".\n"+e.getMessage());
		}finally {
			try {
				stmt.close();stmt=null;
			}catch (Exception cleanUP){}
			try{
				closeDBConnection();	
			}catch (Exception cleanUP2){}
		}	
		
	}

	/**
	 * 
	 * @param sqlQuery - A prepared statement translated into a String.
	 * @param details - G(NewsTypeToPackage)
	 * @throws CampaignDAODBUpdateException
	 */
	private void writeToTable(String sqlQuery, Object details)throws CampaignDAODBUpdateException {
		// Binds placeholders 1 to 4 as ntid, npid, order number and modifiedby, matching the
		// column order in create's insert.
		MutableNewsTypeToPackage nntp = (MutableNewsTypeToPackage)details;
		PreparedStatement pstmt = null;
		int index=1;
		
		try {
			getDBConnection();
			pstmt = con.prepareStatement(sqlQuery);
			
			pstmt.setInt(index++, nntp.getNTID());
			pstmt.setInt(index++, nntp.getNPID());
			pstmt.setInt(index++, nntp.getNTPOrderNumber());
			pstmt.setString(index++, nntp.getModifiedBy());
			pstmt.executeUpdate();
		}catch (Exception se){
			// Any failure, including a failed connection, becomes an update exception that carries
			// the original message.
			throw new CampaignDAODBUpdateException("NewsTypeToPackageDAOOracle:writeToTable(String, Object)->Exception\n"+se.getMessage());
		} finally {
			try {
				pstmt.close();pstmt=null;
			}catch (Exception c1){}
			try{
				closeDBConnection();	
			}catch (Exception c2){}		
		}
	}

}
