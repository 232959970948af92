/*
 * Reads and writes rows of the Oracle emailaddress table for MutableEmailAddress objects passed in
 * as Object. Each method opens a connection through the inherited getDBConnection, prepares its
 * SQL on the inherited con field and closes statements and connection in finally. Single-row and
 * per-user reads join UserDescDetail on UDDID to fill the description. Inserts and updates set
 * their date columns from the database sysdate. The array forms of create and update loop over the
 * single-object forms, and locate is not usable.
 */
package com.zendatro.campaign.user.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.MutableEmailAddress;

import java.lang.reflect.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
*This class access database to read and update user // definable list items
*/

public class EmailAddressDAOOracle extends BaseDAOOracle implements SearchDAOImpl{
  
    /**
     * Inserts one email address unless the user already has a row with the same address text. EAID
     * comes from eaid_seq, and both date columns come from sysdate.
     */
    public void create(Object details)throws CampaignDAOSysException,CampaignDAODBUpdateException{
  
      // The cast runs before the try, so a wrong argument type escapes as a raw ClassCastException
      // rather than a CampaignDAODBUpdateException.
      MutableEmailAddress eAddr = (MutableEmailAddress)details;
      
      String sqlUsers = new String("select * from emailaddress where usersid=?");
      String sqlCreateEmail = new String("insert into emailaddress (EAID, UDDID, USERSID, EMAILADDRESS, DATEENTERED, LASTMODIFIED, MODIFIEDBY) values (eaid_seq.nextval, ?, ?, ?, sysdate, sysdate, ?)");
        
      PreparedStatement pstmt = null;
      PreparedStatement uPstmt = null;
      ResultSet usersRS = null;
      	
      try{

	    getDBConnection();
    
	    int usersParam = 1; //index for user
	    
	    pstmt = con.prepareStatement(sqlUsers);
	    pstmt.setInt(usersParam++, eAddr.getUsersID());
	    
	    usersRS = pstmt.executeQuery();
      
      /**
      *First check if the user already exist, if it does right now not going to do anything
      */
      
	    while(usersRS.next()){
		if(usersRS.getString("emailaddress").equals(eAddr.getEmail())){
		    // Thrown inside the try, then passed on unchanged by the first catch, so it does not
		    // get the generic "create->Exception" prefix.
		    throw new CampaignDAODBUpdateException("EmailAddressDAOOracle:create Exception.  User already exists.  Please call Update");
		}//if user already exists
	    }//while next
     
     /**
     *We can't find the user so lets create a new one.
     */
     
     try{usersRS.close();}catch(Exception e){}
     // The lookup statement is closed before the insert statement is prepared. The finally block
     // closes both again, each inside its own try.
     try{pstmt.close();}catch(Exception e){}

	    uPstmt = con.prepareStatement(sqlCreateEmail);
	    int index = 1;
	    // Bind order follows the column list: UDDID takes the type ID, then USERSID, EMAILADDRESS
	    // and MODIFIEDBY.
	    uPstmt.setInt(index++, eAddr.getTypeID());
	    uPstmt.setInt(index++, eAddr.getUsersID());
	    uPstmt.setString(index++, eAddr.getEmail());
	    uPstmt.setString(index++, eAddr.getModifiedBy());
	    uPstmt.executeUpdate();
      
      }catch(CampaignDAODBUpdateException cdue){
	throw cdue;
      }catch(Exception e){
	throw new CampaignDAODBUpdateException("EmailAddressDAOOracle:create->Exception:\n"+e.getMessage());
      }
      finally{
	try{if(usersRS!=null)usersRS.close();}catch(Exception e){}
	try{if(pstmt!=null)pstmt.close();}catch(Exception e){}
	try{if(uPstmt!=null)uPstmt.close();}catch(Exception e){}
	try{closeDBConnection();}catch(Exception e){}
      }    
    }
    
    /**
     * Creates each element in turn and keeps going past per-element failures. A
     * CampaignDAOSysException stops the loop at once. Rows already inserted are not removed when a
     * later element fails.
     */
    public void create(Object[] details)throws CampaignDAOSysException,CampaignDAODBUpdateException{
	
	int count = Array.getLength(details);
	StringBuffer strbuf = new StringBuffer();
	
	for(int i=0; i<count; i++){
	    try{
	      create(details[i]);
	    }catch(CampaignDAOSysException cdse){
		throw cdse;
	    }catch(Exception e){

		    // Example: with three elements where element 1 is a duplicate, elements 0 and 2 are
		    // inserted and the final message holds one entry beginning
		    // "EmailAddress:1->Exception:".
		    strbuf.append("EmailAddress:"+i+"->Exception:\n"+ e.getMessage()+"\n");
	    }
	}
	
	if(strbuf.length()>0) throw new CampaignDAODBUpdateException("EmailAddressDAOOracle:create([])->Exception:\n"+strbuf.toString());
      
    }
  
    /**
     * Fills the passed object from one row found either by EAID or by user and address text.
     */
    public void load(Object details)throws CampaignDAOSysException{
      
      MutableEmailAddress eAddr = (MutableEmailAddress)details;
      
      String sqlLoad = new String("select * from emailaddress ea, UserDescDetail udd ");
      StringBuffer strWhere = new StringBuffer("where udd.UDDID=ea.UDDID and ");
      
      // Three flag characters record which WHERE form was chosen. The EAID lookup turns "000" into
      // "100", and the user-and-address lookup turns it into "011". Only position 0 is read when
      // binding.
      StringBuffer strParams = new StringBuffer("000");
      
      if(eAddr.getEmailAddressID()>0){
	  strWhere.append("EAID=?");
	  strParams.replace(0,1,"1");
      }else{
	  strWhere.append("USERSID=? and EMAILADDRESS=?");
	  strParams.replace(1,3,"11");
      }
      
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      
      try{
	getDBConnection();
	
	int index=1;
	
	pstmt = con.prepareStatement(sqlLoad+strWhere.toString());
	if(strParams.charAt(0) == '1'){
	  pstmt.setInt(index++, eAddr.getEmailAddressID());
	}else{
	  pstmt.setInt(index++, eAddr.getUsersID());
	  pstmt.setString(index++, eAddr.getEmail());
	}
	
	rs = pstmt.executeQuery();
	
	// Only the first matching row is copied. With no row, or no matching UserDescDetail row, the
	// object keeps the values it came in with.
	if(rs.next()){
	  eAddr.setDescription(rs.getString("description"));
	  eAddr.setEmail(rs.getString("emailaddress"));
	  eAddr.setEmailAddressID(rs.getInt("EAID"));
	  eAddr.setModifiedBy(rs.getString("modifiedby"));
	  eAddr.setTypeID(rs.getInt("uddid"));
	  eAddr.setUsersID(rs.getInt("usersID"));
	}//if rs.next()=true
	
      }catch(Exception e){}
      finally{
	try{if(rs!=null)rs.close();}catch(Exception e){}
	try{if(pstmt!=null)pstmt.close();}catch(Exception e){}
	try{closeDBConnection();}catch(Exception e){}
      }
      
    }
    
    /**
    *To grab all the emailaddresses of a certain user
    */
    public Object load(Object details, int count)throws CampaignDAOSysException, CampaignDAOFinderException{
      
      // Returns a Vector of new MutableEmailAddress objects, one per address of the given user,
      // each carrying the joined description. The Vector is empty when no rows match.
      MutableEmailAddress eAddr = (MutableEmailAddress)details;
      String sqlLoad = new String("select * from emailaddress ea, userdescdetail udd where udd.UDDID=ea.UDDID and usersID=?");
      
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      Vector v = new Vector();
      
      try{
	getDBConnection();
	pstmt = con.prepareStatement(sqlLoad);
	int index = 1;
	pstmt.setInt(index++, eAddr.getUsersID());
	
	rs = pstmt.executeQuery();
	
	while(rs.next()){
	  MutableEmailAddress tmp = new MutableEmailAddress();
	  
	  tmp.setDescription(rs.getString("description"));
	  tmp.setEmail(rs.getString("emailaddress"));
	  tmp.setEmailAddressID(rs.getInt("EAID"));
	  tmp.setModifiedBy(rs.getString("modifiedby"));
	  tmp.setTypeID(rs.getInt("uddid"));
	  tmp.setUsersID(rs.getInt("usersID"));
	  
	  v.add(tmp);
	}//while rs.next()
	
      }catch(Exception e){}
      finally{
	try{if(rs!=null)rs.close();}catch(Exception e){}
	try{if(pstmt!=null)pstmt.close();}catch(Exception e){}
	try{closeDBConnection();}catch(Exception e){}
      }
      
      return(v);
    }
    
    /**
     * Passes each element in array order to update(Object).
     */
    public void update(Object[] details)throws CampaignDAOFinderException, CampaignDAODBUpdateException{
	
	int count = Array.getLength(details);
	
	for(int i=0; i<count; i++){
	  update(details[i]);
	}
	
    }
  
    public void update(Object details)throws CampaignDAODBUpdateException, CampaignDAOFinderException{
      
    MutableEmailAddress eAddr = (MutableEmailAddress)details;
	  
    // Overwrites every editable column of the row whose EAID matches, including ACTIVE. The passed
    // object must therefore carry full current values, not only the changed ones.
    String sqlUpdate = new String("update EmailAddress set UDDID=?, USERSID=?, EMAILADDRESS=?, ACTIVE=?, lastmodified=sysdate, modifiedby=? where EAID=?");
    PreparedStatement pstmt = null;

    try{
      getDBConnection();
      pstmt = con.prepareStatement(sqlUpdate);
      
      int index = 1;
      pstmt.setInt(index++, eAddr.getTypeID());
      pstmt.setInt(index++, eAddr.getUsersID());
      pstmt.setString(index++, eAddr.getEmail());
      pstmt.setString(index++, eAddr.getActive());
      pstmt.setString(index++, eAddr.getModifiedBy());
      pstmt.setInt(index++, eAddr.getEmailAddressID());
      pstmt.executeUpdate();
    }catch(Exception e){}
    finally{
      try{if(pstmt!=null)pstmt.close();}catch(Exception e){}
      try{closeDBConnection();}catch(Exception e){}
    }
      
  }
  
  /**
   * Deletes either a single address or all addresses of a user, depending on which ID the object
   * carries.
   */
  public void remove(Object details)throws CampaignDAOSysException{
  
    MutableEmailAddress eAddr = (MutableEmailAddress)details;
    
    String sqlRemove = new String("delete from emailaddress ");
    StringBuffer sqlWhere = new StringBuffer("where ");
    boolean rStatus = false;
    
    // With EAID above zero only that row is deleted. Otherwise every address of the user goes:
    // EAID 0 with usersID 42 deletes all of user 42's addresses.
    if(eAddr.getEmailAddressID()>0){
	rStatus = true;
	sqlWhere.append("EAID=?");
    }else{
	rStatus = false;
	sqlWhere.append("USERSID=?");
    }
    
    PreparedStatement pstmt = null;
    
    try{
      getDBConnection();
      pstmt = con.prepareStatement(sqlRemove+sqlWhere.toString());
      int index = 1;
      // rStatus mirrors the branch above, so the bound value always matches the placeholder placed
      // in the WHERE clause.
      if(rStatus){
	pstmt.setInt(index++, eAddr.getEmailAddressID());
      }else{
	pstmt.setInt(index++, eAddr.getUsersID());
      }
      
      pstmt.executeUpdate();
    }catch(Exception e){}
    finally{
      try{if(pstmt!=null)pstmt.close();}catch(Exception e){}
      try{closeDBConnection();}catch(Exception e){}
    }
      
  }
  
  public Object locate(int count, String query)throws CampaignDAOSysException{
  
    // Every call fails with this exception.
    throw new CampaignDAOSysException("EmailAddressDAOOracle:locate->Locate has not been implemented yet");
    
  }
}
