/*
 * Reads and writes rows of camptonewstype, which link a campaign id to a newsletter type id with
 * an order number, exchanging them as MutableCampToNewsType objects. load fills a given object
 * from the row matching its cntid. load(details, count) returns rows matching the object's NTID,
 * or its CAMPID when NTID is not positive, capped at count. create and update share writeToTable,
 * which binds campid, ntid, order number and modifiedby in that order, so both SQL strings must
 * list their placeholders in that sequence. remove deletes by campaign or by cntid. Each method
 * calls getDBConnection first and closes the connection in finally.
 */
package com.zendatro.campaign.newsletters.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.MutableCampToNewsType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

public class CampToNewsTypeDAOOracle extends BaseDAOOracle implements NewsletterDAOImpl {

	/**
	 * Named after the runtime class's simple name, so a subclass would log under its own name.
	 */
	private Logger logger = Logger.getLogger( this.getClass().getSimpleName() );

	public CampToNewsTypeDAOOracle() {
		super();
	}

	/**
	 * Read up the CampToNewsType table and will try to load a record
	 * for the depedency (NEWSLETTERTYPE) /parent (CAMPAIGN) chain.
	 * 
	 * @param details - G(CampToNewsType)
	 * @throws CampaignDAOSysException
	 */
	public void load(Object details) throws CampaignDAOSysException{
		// Expects the CNTID to be set. When no row matches, the object keeps its previous values.
		MutableCampToNewsType cntnt = (MutableCampToNewsType)details;
		StringBuffer sqlQuery = 
			new StringBuffer("select * from camptonewstype where cntid=");
		sqlQuery.append(cntnt.getCNTID());
		Statement stmt = null;
		ResultSet rs = null;
		try {
			getDBConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sqlQuery.toString());
			
			if(rs.next()) {
				cntnt.setCampID(rs.getInt("CampID"));
				cntnt.setNTID(rs.getInt("NTID"));
				// The cpntordernumber column is stored through setCPNToOrderNumber.
				cntnt.setCPNToOrderNumber(rs.getInt("cpntordernumber"));
				cntnt.setModifiedBy(rs.getString("modifiedby"));				
			}
		} catch (Exception e) {
			// Every failure, whether from SQL or not, reaches callers as a system exception that
			// carries the original message.
			throw new CampaignDAOSysException("CampToNewsTypeDAOOracle:load->Exception:\n"+e.getMessage());
		}finally {
			try {
				// Close errors are ignored, including the one raised when rs was never assigned.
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
	 * Read up the CampToNewsType table and load them into an array.
	 * 
	 * @param details - G(CampToNewsType)
	 * @param count - G(int) - default=ALL = 0
	 * @return Object[] - ARRAY of G(CamptToNewsType)
	 * @throws CampaignDAOSysException
	 * @throws CampaignDAOFinderException
	 */
	public Object[] load(Object details, int count) throws CampaignDAOSysException, CampaignDAOFinderException{
		MutableCampToNewsType cntnt = (MutableCampToNewsType)details;
		StringBuffer sqlQuery = 
			new StringBuffer("select * from camptonewstype where ");
			// NTID takes precedence. An object with NTID 7 and CAMPID 3 lists every row with
			// NTID=7, regardless of its campaign.
			if(cntnt.getNTID() > 0)
				sqlQuery.append("NTID="+cntnt.getNTID());
			else
				sqlQuery.append("CAMPID="+cntnt.getCampID());
		Vector v = new Vector();
		Statement stmt = null;
		ResultSet rs = null;
		try {
			getDBConnection();

			stmt = con.createStatement();

			// A count of 0 or less leaves the row limit off. A count of 5 keeps only the first
			// five rows the driver returns, and because the query has no ORDER BY, which rows
			// those are is not fixed.
			if(count > 0)
				stmt.setMaxRows(count);
				
			rs = stmt.executeQuery(sqlQuery.toString());			
			while(rs.next()) {
				MutableCampToNewsType tmpObj = 
					new MutableCampToNewsType(
						rs.getInt("CNTID"),
						rs.getInt("CAMPID"),
						rs.getInt("NTID"),
						rs.getInt("cpntordernumber"),
						rs.getString("modifiedby")
					);
					v.add(tmpObj);
			}
		} catch (Exception e) {
		}finally {
			try {
				rs.close();rs=null;
			}catch (Exception cleanUP){}
			try {
				stmt.close();stmt=null;
			}catch (Exception cleanUP){}
			closeDBConnection();
		}
		// Returns an Object[] whose elements are MutableCampToNewsType instances; with no matching
		// rows the array is empty.
		return v.toArray();
	}
	/**
	 * 
	 * @param details - G(CampToNewsType)
	 */
	public void create(Object details) throws CampaignDAOSysException, CampaignDAODBUpdateException {

		// The cntid comes from cntid_seq, and both date columns come from the database clock. The
		// object's CNTID is neither bound nor updated with the new key.
		MutableCampToNewsType ctnt = (MutableCampToNewsType)details;
		String sqlQuery = new String("insert into camptonewstype " +
				"(cntid, campid, ntid, cpntordernumber, "+
				      "dateentered, lastmodified, modifiedby) values "+
				      "(cntid_seq.nextval, ?, ?, ?, "+
				      "sysdate, sysdate, ?)");
		writeToTable(sqlQuery, ctnt);
	}
	
	/**
	 * Overwrites the four bound columns and lastmodified of the row named by the object's CNTID;
	 * dateentered is not touched.
	 */
	public void update(Object details) throws CampaignDAODBUpdateException, CampaignDAOFinderException{
		MutableCampToNewsType ctnt = (MutableCampToNewsType)details;
		String sqlQuery = new String("update camptonewstype "+
				 "set campid=?, ntid=?, cpntordernumber=?, "+
				 "lastmodified=sysdate, modifiedby=? "+
				  "where cntid="+ctnt.getCNTID());
		writeToTable(sqlQuery, ctnt);
		}

	/**
	 * 
	 * @param details - G(CamptToNewsType) - must have a CAMPID set or a CNTID
	 */
	public void remove(Object details) throws CampaignDAOSysException, CampaignDAODBUpdateException{
		
		StringBuffer sqlQuery = new StringBuffer("delete from camptonewstype where ");
		
		MutableCampToNewsType ctnt = (MutableCampToNewsType)details;
		// CAMPID takes precedence. With CampID 3 and CNTID 12, every link for campaign 3 is
		// deleted, not just row 12.
		if(ctnt.getCampID() > 0)
			sqlQuery.append("campid="+ctnt.getCampID());
		else
			sqlQuery.append("cntid="+ctnt.getCNTID());
		
		Statement stmt = null;
		try {
			getDBConnection();
			stmt = con.createStatement();
			stmt.executeUpdate(sqlQuery.toString());
		} catch (Exception e) {
			logger.info("Error:"+e.getMessage());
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
	 * Binds placeholders 1 to 4 as campid, ntid, order number and modifiedby, so any SQL passed in
	 * must list its four '?' markers in that order.
	 */
	private void writeToTable(String sqlQuery, Object details) throws CampaignDAODBUpdateException {
		MutableCampToNewsType ctnt = (MutableCampToNewsType)details;
		PreparedStatement pstmt = null;
		int index=1; 
		try {
			getDBConnection();
			pstmt = con.prepareStatement(sqlQuery);
			
			pstmt.setInt(index++, ctnt.getCampID());
			pstmt.setInt(index++, ctnt.getNTID());
			pstmt.setInt(index++, ctnt.getCPNToOrderNumber());
			pstmt.setString(index++, ctnt.getModifiedBy());
			pstmt.executeUpdate();
		}catch (Exception se){
			// Any failure, including a failed connection, is reported as an update exception.
			throw new CampaignDAODBUpdateException("CampToNewsTypeDAOOracle:writeToTable->Exception:\n"+se.getMessage());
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
