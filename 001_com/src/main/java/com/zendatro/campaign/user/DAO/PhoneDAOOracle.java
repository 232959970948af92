/*
 * Reads and writes rows of the Oracle phone table for MutablePhone objects passed in as Object.
 * Each method that runs SQL gets a connection from the inherited getDBConnection and prepares one
 * statement on con. In finally, it releases result set, statement and connection through
 * base-class helpers. Failures inside the try are reported as the Campaign DAO exceptions in each
 * signature. The log4j logger prints SQL and some bound values only when trace is enabled.
 * Multi-row reads go through setPhoneFields, which turns a result set into a Vector of
 * MutablePhone.
 */
package com.zendatro.campaign.user.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.MutablePhone;

import java.lang.reflect.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

public class PhoneDAOOracle extends BaseDAOOracle implements SearchDAOImpl{
  
  private Logger logger = Logger.getLogger(PhoneDAOOracle.class);
  
  /**
   * Used only by load(Object, int). It reads the phone table alone, without the UserDescDetail
   * join or the ordering that load(Object) uses.
   */
  private String sqlLoadPhone = new String("SELECT * FROM phone WHERE usersID=?");

    
    /**
     * Inserts one phone row, taking phoneID from phoneID_seq and both date columns from sysdate.
     */
    public void create(Object details)throws CampaignDAOSysException, CampaignDAODBUpdateException{
	String sqlCreate =  new String("insert into phone (phoneID, usersID,  "+
				       "UDDID, phoneAreaCode, phonePrefix, phoneSuffix, "+
                                       " phoneCountryCode, active, dateentered, lastmodified, "+
				       " modifiedby) values (phoneID_seq.nextval, ?, ?, ?, ?, ?, ?, ?, "+
                                       " sysdate, sysdate, ?)");
	
	PreparedStatement pstmt = null;
	
	MutablePhone phone = (MutablePhone)details;

	try{
	  getDBConnection();
	  pstmt = con.prepareStatement(sqlCreate);
	 
	  // The guard keeps the trace calls from running when trace logging is off.
	  if(logger.isTraceEnabled()){
	    logger.trace(sqlCreate);
            logger.trace(phone.getUsersID());
            logger.trace(phone.getTypeID());
            logger.trace(phone.getPrefix());
            logger.trace(phone.getSuffix());
            logger.trace(phone.getUsersID());
	  }
	  
	  int index = 1;
          
	  // Binding order must match the column list: usersID, UDDID (from the type ID), area code,
	  // prefix, suffix, country code, active and modifiedby.
	  pstmt.setInt(index++, phone.getUsersID());
	  pstmt.setInt(index++, phone.getTypeID());
	  pstmt.setString(index++, phone.getAreaCode());
	  pstmt.setString(index++, phone.getPrefix());
	  pstmt.setString(index++, phone.getSuffix());
	  pstmt.setString(index++, phone.getCountryCode());
	  pstmt.setInt(index++, phone.getActive());
	  pstmt.setString(index++, phone.getModifiedBy());
	  
	  pstmt.executeUpdate();
	  
	}catch(CampaignDAOSysException cdse){
	 // Passed on unchanged, so system failures are not relabelled as update failures.
	 throw cdse; 
	}catch(Exception e){
	   throw new CampaignDAODBUpdateException("PhoneDAOOracle:create-->exception:\n"+e.getMessage());
	}finally{
	   closePreparedStatement(pstmt);
	   closeDBConnectionNE();
	}
    }
    
    /**
     * Creates each element in turn and collects update failures by index. A
     * CampaignDAOSysException stops the loop at once. Earlier inserts remain in place either way.
     */
    public void create(Object[] details)throws CampaignDAOSysException, CampaignDAODBUpdateException{
	
	StringBuffer strbuf = new StringBuffer();
	
	int count = Array.getLength(details);
	
	for(int i=0; i<count; i++){
	   
	   try{  
	      create(details[i]);
	   
	   }catch(CampaignDAOSysException cdse){
	      
	    throw cdse;
	     
	   }catch(CampaignDAODBUpdateException cdue){
	     // Example: if elements 1 and 3 of four fail, the final exception lists "Exception with
	     // index:1" and "Exception with index:3", while elements 0 and 2 are inserted.
	     strbuf.append("\nException with index:"+i+"\n"+cdue.getMessage()+"\n");
	   }
	  
	}//for
	
	if(strbuf.length()>0) throw new CampaignDAODBUpdateException("PhoneDAOOracle:create(Object[])->Exception:\n"+strbuf.toString());
	
    }
    
    public void load(Object details)throws CampaignDAOSysException{
	MutablePhone phone = (MutablePhone)details;
	
	ResultSet rs=null;
	PreparedStatement pStmt = null;
	
	// The query is ordered by phoneid ascending and only the first row is copied, so the object
	// receives the user's lowest phoneID among phones with a matching UserDescDetail row.
	String SQL_LOAD = "select phone.* from phone, UserDescDetail udd where phone.uddid = udd.uddid and usersid = ? order by phoneid asc";
	
	try{
	  getDBConnection();
	  pStmt = con.prepareStatement(SQL_LOAD);
	  pStmt.setInt(1, phone.getUsersID());
	  
	  rs = pStmt.executeQuery();
	  
	  if(logger.isTraceEnabled()){
	    logger.trace(SQL_LOAD.toString());
	    logger.trace(phone.getUsersID());
	  }
	  
	  // With no matching row, the passed object keeps its values and no exception is thrown.
	  if(rs.next()){
	     phone.setPhoneID(rs.getInt("phoneID"));
	     phone.setUsersID(rs.getInt("usersID"));
             phone.setDescription(rs.getString("UDDID"));
	     phone.setAreaCode(rs.getString("phoneareaCode"));
	     phone.setPrefix(rs.getString("phoneprefix"));
	     phone.setSuffix(rs.getString("phonesuffix"));
	     phone.setActive(rs.getInt("active"));
	  }
	  
	}catch(Exception e){
	  throw new CampaignDAOSysException("PhoneDAOOracle:load->Exception:\n"+e.getMessage());
	}finally{
	  closeResultSet(rs);
	  closePreparedStatement(pStmt);
	  closeDBConnectionNE();
	}
	
    }
    
    
    /**
     * Returns up to count phones of the user, built by setPhoneFields.
     */
    public Object load(Object details, int count)throws CampaignDAOSysException, CampaignDAOFinderException{
	Vector store = new Vector();
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	
	try{
	  getDBConnection();
	  pstmt = con.prepareStatement(this.sqlLoadPhone);
	  if(logger.isTraceEnabled()){
	      logger.trace(this.sqlLoadPhone);
	  }
	  pstmt.setInt(1, ((MutablePhone)details).getUsersID());
	  // Caps the rows the driver returns, and under JDBC a value of 0 means no limit. Example:
	  // count 2 for a user with five phones yields at most two.
	  pstmt.setMaxRows(count);
	  
	  rs = pstmt.executeQuery();
	  store = setPhoneFields(rs);
	  
	}catch(CampaignDAOSysException cdse){
	  
	  throw cdse;
	  
	}catch(Exception e){
	  
	  throw new CampaignDAOFinderException("PhoneDAOOracle:load(Object, int)->exception:\n"+e.getMessage());

	}finally{
	  closeResultSet(rs);
	  closePreparedStatement(pstmt);
	  closeDBConnectionNE();
	}
	
	return(store);
	
    }
  
    /**
     * Updates elements in array order. The first exception stops the loop, and elements before it
     * stay updated.
     */
    public void update(Object[] details)throws CampaignDAOFinderException, CampaignDAODBUpdateException{
    
        int count = Array.getLength(details);
	
	for(int i=0; i<count; i++){
	  update(details[i]);
	}
	
    }
    
  public void update(Object details)throws CampaignDAODBUpdateException, CampaignDAOFinderException{
  
    MutablePhone phone = (MutablePhone)details;
  
    // Overwrites every editable column of the row whose phoneID matches, and lastmodified comes
    // from sysdate.
    String sqlUpdate = new String("update phone set usersID=?,  UDDID=?, "+
				  "phoneAreaCode=?, phonePrefix=?, phoneSuffix=?, "+
				  "phoneCountryCode=?, active=?, lastmodified=sysdate, modifiedby=? where phoneID=?");
    
    PreparedStatement pstmt = null;
    
    try{
	getDBConnection();
	
	pstmt = con.prepareStatement(sqlUpdate);
	int index = 1;
	
	if(logger.isTraceEnabled()){
	  logger.trace(sqlUpdate);
	}
	
	pstmt.setInt(index++, phone.getUsersID());
	pstmt.setInt(index++, phone.getTypeID());
	pstmt.setString(index++, phone.getAreaCode());
	pstmt.setString(index++, phone.getPrefix());
	pstmt.setString(index++, phone.getSuffix());
	pstmt.setString(index++, phone.getCountryCode());
	pstmt.setInt(index++, phone.getActive());
	pstmt.setString(index++, phone.getModifiedBy());
	pstmt.setInt(index++, phone.getPhoneID());
	
	
	pstmt.executeUpdate();
	
    }catch(SQLException se){
	throw new CampaignDAODBUpdateException("PhoneDAOOracle::update-->Exception\n"+se.getMessage());
    }catch(Exception e){
	throw new CampaignDAOFinderException("PhoneDAOOracle::Update-->Unknown Exception\n"+e.getMessage());
    }finally{
      
      closePreparedStatement(pstmt);
      closeDBConnectionNE();      
    }
      
  }
  
  /**
   * Builds one MutablePhone per remaining row, setting the type-ID column's value as the
   * description. On SQLException it logs at info and returns the phones read so far, so a failure
   * on the third row returns two.
   */
  private Vector setPhoneFields(ResultSet rs){
    Vector store = new Vector();
    
    try{
      while(rs.next()){
	MutablePhone tmpPhone = new MutablePhone();
	tmpPhone.setPhoneID(rs.getInt("phoneID"));
        tmpPhone.setUsersID(rs.getInt("usersID"));
        tmpPhone.setDescription(rs.getString("UDDID"));
        tmpPhone.setAreaCode(rs.getString("phoneareaCode"));
	tmpPhone.setPrefix(rs.getString("phoneprefix"));
        tmpPhone.setSuffix(rs.getString("phonesuffix"));
	tmpPhone.setActive(rs.getInt("active"));
	store.add(tmpPhone);
      }
      return(store);
      
    }catch(SQLException se){

      logger.info("Error reading a phone number in.\n"+se.getMessage());
      
    }
    
    return(store);
  }
  
  public Object locate(int rowCount, String query)throws CampaignDAOSysException, CampaignDAOFinderException{
    // Always returns null, whatever the arguments.
    return(null);
  }
  
}
