/*
 * Stores and reads a person and the rows that hang off it (address, email, phone, screener
 * responses, campaign link and newsletter subscriptions) in Oracle tables through JDBC, as an
 * Oracle-specific subclass of BeloPersonDAOImpl. Each public entry point opens a connection from a
 * JNDI DataSource into the shared con field, calls private helpers that all read that same field,
 * and closes it in a finally block. create inserts the users row first so a sequence-generated
 * usersid exists before the dependent rows are keyed on it. update looks that id up by username,
 * then updates or inserts each related row, and remove deletes the related rows. Screener answers
 * move between the database and the person object by reflection, through "set"/"get" plus the
 * question's SQGroupName.
 */
package com.zendatro.campaign.user.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.MutableBeloPerson;
import com.zendatro.campaign.user.MutableUserSubscription;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class BeloPersonDAOOracle extends BeloPersonDAOImpl{

  /**
   * The logger is named by the simple class name, so log lines show only that name rather than the
   * full package path.
   */
  private Logger logger = Logger.getLogger(getClass().getSimpleName());
  /**
   * This single connection is shared by every method on the instance. getDBConnection assigns it
   * and closeDBConnection closes it. The private helpers never open it themselves, except
   * setInactive and writeNewsletters when it is still null, so they rely on the caller having
   * opened it first.
   */
  private Connection con = null;
  /**
   * Parameter 1 is the page's SPOrderNumber (filled from getPageID) and parameter 2 is the
   * campaign id. It returns every question on that page of that campaign, ordered by
   * PQOrderNumber, and is shared by writeResponses and setInactive.
   */
  private static String sqlGetAllCampaignQuestions = new String("Select * from ScreenerQuestion sq, pagetoquestion pq" +
			" where sq.sqid=pq.sqid " +
			"and pq.spid in (Select SPID from ScreenerPage where SPOrderNumber=? " +
			"and SPID in (Select SPID from camptoScreener where campid=?) )" +
			"order by pq.PQOrderNumber");
  /**
   * Parameters are username, page order number and campaign id. Only responses with active='1' are
   * returned, joined to ScreenerQuestion so each row carries SQGroupName and SDDID for the
   * reflective mapping in load.
   */
  private static String sqlLoadUserResponses = new String("select r.*, sq.* from screenerresponse r, users u, ScreenerQuestion sq " +
			"where u.usersid = r.usersid and u.username=? and sq.sqid=r.sqid and r.active='1' and r.SQID in"+
      "(Select sq.SQID from ScreenerQuestion sq, pagetoquestion pq" +
			" where sq.sqid=pq.sqid and pq.spid in " +
			"(Select SPID from ScreenerPage where SPOrderNumber=? and SPID "+
    		"in (Select SPID from camptoScreener where campid=?) ) )");
  /**
   * The five placeholders are SQID, usersID, SCValue, SCBValue and modifiedby. Active is always
   * written as '1' and both timestamps come from SYSDATE.
   */
  private static String sqlInsertResponses = new String("insert into ScreenerResponse(SRID, SQID, usersID, SCValue, SCBValue, Active, modifiedby, " +
			"dateentered, lastmodified)values (srid_seq.nextVal, ?, ?, ?, ?, '1', ?, SYSDATE, SYSDATE)");  
  /**
   * This query is used only as an existence test in updateNewsletters: any userstopackage row for
   * the user stops new subscriptions from being written.
   */
  private static String sqlGetNewsletters = new String("select * from userstopackage where usersid=?");
  /**
   * Placeholders in order are UDDID, USERSID, EMAILADDRESS, ACTIVE and MODIFIEDBY. The key comes
   * from eaid_seq.
   */
  private static String sqlInsertEmailAddress = new String("insert into emailaddress (EAID, UDDID, USERSID, EMAILADDRESS, " +
    		"ACTIVE, DATEENTERED, LASTMODIFIED, MODIFIEDBY)" +
  			"values (eaid_seq.nextval, ?, ?, ?, ?, sysdate, sysdate, ?)");
  private static String sqlGetEmailAddress = new String("select * from emailAddress where usersid=?");
  /**
   * This deactivates the current response to one question for one user, keyed by SQID and usersid.
   * Already inactive rows are left alone.
   */
  private static String sqlSetInactive = new String("update screenerresponse set lastmodified=SYSDATE, active=0 " +
    		"where SQID=? and active=1 and usersid=?");
	/**
	 * uddid is fixed at 2 for every inserted phone. Placeholders are usersid, area code, prefix,
	 * suffix and modifiedby.
	 */
	private static String sqlInsertPhone = new String("insert into phone (phoneid, usersid, uddid, phoneareacode, phoneprefix, phonesuffix, " +
			"active, dateentered, lastmodified, modifiedby) values(phoneid_seq.nextval, ?, 2, ?, ?, ?, '1', sysdate, sysdate, ?)");
  /**
   * The WHERE clause filters on usersid only, so every phone row of the user receives the same new
   * number.
   */
  private static String sqlUpdatePhone = new String("update phone set phoneareacode=?, phoneprefix=?, phonesuffix=?, " +
    		"lastmodified=sysdate, modifiedby=? where usersid=?");
  /**
   * uddid is fixed at 1. The nine placeholders run usersid, address1, address2, city, stateid,
   * zip, zippost, countryid and modifiedby.
   */
  private static String sqlInsertAddress = new String("insert into address (aid, usersid, uddid, address1, address2,  " +
    		"city, stateid, zip, zippost, countryid, modifiedby, dateentered, lastmodified) " +
  			" values (aid_seq.nextval,  ?, 1, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, SYSDATE)");
  /**
   * The row is targeted by both usersid and aid. stateid and countryid are not part of this
   * update, so they keep the values set at insert.
   */
  private static String sqlUpdateAddress = new String("update address set address1=?, address2=?,  city=?, zip=?, " +
    		"zippost=?, modifiedby=?, lastmodified=sysdate  where usersid=? and aid=?");
  /**
   * The next sequence value is reserved before the insert, so the same id can be written into
   * users, returned, and reused for every dependent row.
   */
  private static String sqlGetUserID = new String("select usersid_seq.nextval from dual"); 
  /**
   * There are eleven placeholders; the last one, modifiedby, receives the lowercased username in
   * insertUser.
   */
  private static String sqlInsertUser = new String("insert into users (usersid, username, firstname, lastname, " +
    		"password, belocookieid, orighttpreferal, lasthttpreferal, salutation, active, lastmodified, dateentered, " +
  			"modifiedby) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, sysdate, ?)");
  private static String sqlStateIDSelect = new String("select stateid from state where shortdesc=?");
  private static String sqlCountryIDSelect = new String("select countryid from country where shortdesc=?");
  /**
   * Order matters: index i is stored as screener question SQID i+47 by writeResponses and decoded
   * back by the SQID switch in load. For example AUTO at index 0 is SQID 47, GOLF at index 5 is
   * 52, and TRAVEL at index 15 is 62.
   */
  private String[] hobbylist = { "AUTO", "BOOKS", "COMPTECH", "COOKING", "ENTMOVIE", "GOLF", "HEALTH", "ELECTRON", 
			"HOMEIMPR", "GAMES", "MUSIC", "OUTDOOR", "SHOPPING", "SPORTS", "FINANCE", "TRAVEL" };
  
	/**
	 * This method creates a new Belo User in the database.
	 */
  
	public void create( java.lang.Object person ) throws CampaignDAOSysException, 
    CampaignDAODBUpdateException{
		int userID = 0;
		MutableBeloPerson mPerson = (MutableBeloPerson) person;
		boolean[] bHobbyChecked = new boolean[hobbylist.length];
		
		try{
			// The connection must be open before any helper runs, because each helper uses con
			// directly. A failure here arrives as CampaignDAOFinderException and is rewrapped
			// below.
			getDBConnection();
				// insertUser has to run first: it returns the new usersid from the sequence and
				// also writes the camptouser link for the person's campaign.
				userID = insertUser(mPerson);
				// The id is stored on the person because writeNewsletters reads getUsersID() from
				// the object instead of taking the id as a parameter.
				mPerson.setUsersID(userID);
				// insertEmailAddress only logs its SQLExceptions, so a failed email insert does
				// not stop the address, phone and response steps.
				insertEmailAddress(mPerson, userID);
				// insertAddress and insertPhone throw CampaignDAODBUpdateException, which leaves
				// create immediately. No rollback is issued here for rows already inserted.
				insertAddress(mPerson, userID);
				insertPhone(mPerson, userID);
				// This writes the sixteen hobby checkbox rows and then one row per other question
				// on the person's page and campaign.
				writeResponses(mPerson, userID);
        try{
          // writeNewsletters closes con in its own finally block. The closeDBConnection below then
          // closes it again, which JDBC defines as a no-op on an already closed connection.
          writeNewsletters(mPerson);
        }catch(Exception e){
          //Silent exception. Newsletters are optional
        }
		}catch (CampaignDAOFinderException cdfe){
			// Only CampaignDAOFinderException, from opening the connection or from the finder
			// paths of the helpers, is converted to the system exception here.
			throw new CampaignDAOSysException(cdfe.getMessage());
		}finally{
      try{
        // A failure while closing becomes a CampaignDAOSysException even when the body succeeded.
        closeDBConnection();
      }catch (Exception se){
        throw new CampaignDAOSysException("BeloPersonDAOOracle error: \n"+
          se.getMessage());
      }
    }
    
	}
   
   
  /**
   * This is the Principal method for retrieving abeloPerson.
   */  
  public void load(java.lang.Object person)throws
   CampaignDAOSysException, CampaignDAOFinderException
   {
     MutableBeloPerson loadPerson = (MutableBeloPerson)person;
     String strSQL = null;
     PreparedStatement ps = null;
     ResultSet users = null;
     PreparedStatement initAddr=null;
     ResultSet ars=null;
     Statement initCountry = null;
       ResultSet rsCountry = null;
       Statement initState = null;
       ResultSet rsState = null;
     PreparedStatement rstmt = null;
     ResultSet rs = null;
     Class[] parms;
     Method meth;
     Object[] methArgs;

     try{
     	getDBConnection();

     	// The username is lowercased because insertUser stores it lowercased. A missing or empty
     	// username falls back to lookup by cookie id.
     	if (loadPerson.getUserName() != null && !loadPerson.getUserName().equals("")){
     		ps = con.prepareStatement("Select * from users where username=?");
     		ps.setString(1,loadPerson.getUserName().toLowerCase());
     	}else{
     		ps = con.prepareStatement("Select * from users where beloCookieID=?");
     		ps.setString(1,loadPerson.getBeloCookieID());
     	}

     	users = ps.executeQuery();
   	  
     	// Only the first matching row is read. When nothing matches, the person keeps the values
     	// the caller set, and the queries below still run with the caller's username.
     	if (users.next()){
     		loadPerson.setBeloFirstName(users.getString("firstname"));
     		loadPerson.setBeloLastName(users.getString("lastname"));
     		loadPerson.setUserName(users.getString("username"));
     		loadPerson.setBeloCookieID(users.getString("belocookieid"));
     		loadPerson.setUserPassword(users.getString("password"));
     		loadPerson.setBeloOrigHttpReferer(users.getString("orighttpreferal"));
     		loadPerson.setBeloLastHttpReferer(users.getString("lasthttpreferal"));
     		loadPerson.setBeloSalutation(users.getString("salutation"));
     		// CN joins first and last name with one space, for example "Ann" and "Lee" give "Ann
     		// Lee".
     		loadPerson.setCN(loadPerson.getBeloFirstName() + " " + loadPerson.getBeloLastName());
     		loadPerson.setSN(loadPerson.getBeloLastName());
     		loadPerson.setActiveFlag(users.getString("active"));
     		loadPerson.setUsersID(users.getInt("usersID"));
     		  
     	}

     	// The username here is the one just loaded, or the caller's if no user row matched, and it
     	// is not lowercased again.
     	strSQL = "Select a.* from address a, users u where u.usersid = a.usersid and u.username=?";
   	  
     	initAddr = con.prepareStatement(strSQL);
     	initAddr.setString(1,loadPerson.getUserName());
     	ars = initAddr.executeQuery();
       
     	// Only the first address row of the user is used.
     	if (ars.next()){
     		loadPerson.setBeloHomeStreet(ars.getString("address1"));
     		loadPerson.setBeloHomeStreet2(ars.getString("address2"));
     		loadPerson.setBeloHomeCity(ars.getString("city"));
     		// When zipPost is present the two parts are joined with a hyphen, for example zip
     		// 75201 and zipPost 1234 give "75201-1234".
     		if (ars.getString("zipPost") != null)
     			loadPerson.setBeloHomePostalCode(ars.getString("zip")+"-"+ars.getString("zipPost"));
     		else
     			loadPerson.setBeloHomePostalCode(ars.getString("zip"));
     	
     		// The id is read as text from the address row and placed into the SQL. A missing
     		// country row leaves the country as an empty string.
     		strSQL = "Select * from country where countryid="+ars.getString("countryid");
     		initCountry = con.createStatement();
     		rsCountry = initCountry.executeQuery(strSQL);
     		
     		if (rsCountry.next()){
     			// Country and state are kept on the person as "shortdesc;description", the same
     			// format getCountryID and getStateID split at the first ';' when writing.
     			loadPerson.setBeloHomeCountry(rsCountry.getString("shortdesc")+";"+rsCountry.getString("countrydesc"));
     		}else{
     			loadPerson.setBeloHomeCountry("");
     		}

     		strSQL = "Select * from state where stateid="+ars.getString("stateid");
     		initState = con.createStatement();
     		rsState = initState.executeQuery(strSQL);
     		
     		if (rsState.next()){
     			loadPerson.setBeloHomeState(rsState.getString("shortdesc")+";"+rsState.getString("statedesc"));
     		}else{
     			loadPerson.setBeloHomeState("");
     		}       
     	}

     	// The bind order follows sqlLoadUserResponses: username, page order number, campaign id.
     	rstmt = con.prepareStatement(sqlLoadUserResponses);
     	rstmt.setString(1,loadPerson.getUserName());
     	rstmt.setInt(2,loadPerson.getPageID());
     	rstmt.setInt(3,loadPerson.getCampaignID());
		
     	rs = rstmt.executeQuery();
		
     	// Every setter is looked up with exactly one String parameter, so each SQGroupName must
     	// match a set method taking a String.
     	parms =  new Class[1];
     	parms[0]=String.class;
     	methArgs = null;
     	
     	// Each active response row is applied to the person by calling "set" + SQGroupName on the
     	// person's runtime class.
     	while (rs.next()){
     		try{
     			// methArgs is reset for every row so that an unchecked hobby box, which sets
     			// nothing, does not reuse the previous row's argument.
     			methArgs = null;
          meth = person.getClass().getMethod("set"+rs.getString("SQGroupName"),parms);
        
    			// SDDID decides how SCValue becomes the setter argument. Types 43 and 45 pass the
    			// stored value through, and types 23 and 44 go on to the SQID switch below.
    			switch (rs.getInt("SDDID")){
    				case 43: //List Boxes
    					methArgs = new Object[]{rs.getString("SCValue")};
    				break;
    				case 45: //Text Boxes
    					methArgs = new Object[]{rs.getString("SCValue")};
    				break;
    				case 23:
    				case 44: //Check Boxes
    					// SQIDs 47 to 62 are the hobby rows that writeResponses creates as
    					// hobbylist index + 47. A "true" value passes the hobbylist name, so SQID
    					// 52 passes "GOLF". A "false" value leaves methArgs null and no setter is
    					// called. Any other checkbox SQID passes its raw value.
    					switch (rs.getInt("SQID")){
    						case 47:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"AUTO"};
    						break;
    						case 48:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"BOOKS"};
    						break;
    						case 49:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"COMPTECH"};
    						break;
    						case 50:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"COOKING"};
    						break;
    						case 51:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"ENTMOVIE"};
    						break;
    						case 52:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"GOLF"};
    						break;
    						case 53:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"HEALTH"};
    						break;
    						case 54:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"ELECTRON"};
    						break;
    						case 55:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"HOMEIMPR"};
    						break;
    						case 56:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"GAMES"};
    						break;
    						case 57:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"MUSIC"};
    						break;
    						case 58:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"OUTDOOR"};
    						break;
    						case 59:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"SHOPPING"};
    						break;
    						case 60:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"SPORTS"};
    						break;
    						case 61:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"FINANCE"};
    						break;
    						case 62:
    							if (rs.getString("SCValue").equals("true"))
    								methArgs = new Object[]{"TRAVEL"};
							break;
							default:
								methArgs = new Object[]{rs.getString("SCValue")};
    					}
    				break;
    				default:
    					methArgs = new Object[]{rs.getString("SCValue")};
    			}
    			// A null argument array means nothing is to be set for this row, so the invoke is
    			// skipped.
    			if (methArgs  != null){
    				meth.invoke(person,methArgs);
    			}
    			
			}catch (Exception e) {
				// A missing setter, a null SCValue or a failing invoke is logged with the
				// response's SRID, and the loop moves on to the next row.
				logger.error("Error: "+ e.getMessage()+ "SRID:"+rs.getInt("SRID"));
			}
		}

     }catch (SQLException se){
  	  // SQL failures from any of the queries are wrapped into the DAO's system exception. The
  	  // per-row reflection errors above never reach this point.
  	  throw new CampaignDAOSysException("BeloPersonDAOOracle error: \n"+se.getMessage());
    }finally{
      // Each close is guarded on its own because any of these may still be null when an earlier
      // step failed.
      try{ps.close();}catch (Exception e){}
      try{users.close();}catch (Exception e){}
      try{initAddr.close();}catch (Exception e){}
      try{ars.close();}catch (Exception e){}
      try{initCountry.close();}catch (Exception e){}
      try{rsCountry.close();}catch (Exception e){}
      try{initState.close();}catch (Exception e){}
      try{rsState.close();}catch (Exception e){}
      try{rstmt.close();}catch (Exception e){}
      try{rs.close();}catch (Exception e){}
    
      // This call is outside any try, so a failure to close propagates as
      // CampaignDAOFinderException.
      closeDBConnection();
    }
   person = loadPerson;
  }
    
  /**
   * This method updates an existing Belo User in the database.
   */
  public void update(java.lang.Object personInfo)throws CampaignDAODBUpdateException, CampaignDAOFinderException
  {
	  
		MutableBeloPerson person = (MutableBeloPerson) personInfo;
		int userID = 0;
		boolean[] bHobbyChecked = new boolean[hobbylist.length];
		  
		// The connection is opened outside the try blocks, so a failure to open it is thrown to
		// the caller as CampaignDAOFinderException.
		getDBConnection();
		try{
		  // updateUser supplies the usersid for every later step. If it fails, the connection is
		  // closed and the original exception is rethrown without running anything else.
		  userID = updateUser(person);
		}catch (Exception e){
		  try{closeDBConnection();}catch (Exception se){}
		  throw e;
		}
		try{
			// An existing email row is never changed; a new one is inserted only when the user has
			// none. Failures are only logged.
			updateEmailAddress(person, userID);
		}catch (Exception e){
		  logger.info("EMAIL Exception: "+e.getMessage());
		}
		// Each step below has its own catch, so one failure does not stop the next. The outer
		// catch turns anything else into CampaignDAODBUpdateException.
		try{
		  try
		  { 
		    updateAddress(person, userID); 
		  }catch (Exception e){
			  logger.info("Address Exception: "+e.getMessage());
			}
		    
		  try{
		      updatePhone(person, userID);
		  }catch (Exception e){
			  logger.info("Phone Exception: "+e.getMessage());
			}

		  try{
		    // The page's current answers are deactivated before new ones are written, so load,
		    // which reads only active='1' rows, sees just the latest set. setInactive closes con
		    // in its finally block.
		    setInactive(person.getCampaignID(), person.getPageID(), userID);
		  }catch (Exception e){
			  logger.info("Inactive Exception: "+e.getMessage());
			}
		  
		  // The connection is opened again here because setInactive closed it.
		  getDBConnection();
		  try{
				// Responses are written only for a positive campaign id. With no campaign, the
				// answers deactivated above are not replaced.
				if (person.getCampaignID() > 0){
		      writeResponses(person, userID);
		    }
		  }catch (Exception e){
			  logger.info("Responses Exception: "+e.getMessage());
			}

		  try{
         // Subscriptions are written only when the user has no userstopackage row yet.
         // writeNewsletters closes con, and the finally below then closes it again.
         updateNewsletters(person, userID);
		  }catch (Exception e){
        //Silent exception. Newsletters are optional
		  }
  		  		  		    
		}catch (Exception e){
		  throw new CampaignDAODBUpdateException("BeloPersonDAOOracle error:\n"+e.getMessage());
		}finally{
			try{
	      closeDBConnection();
			}catch (Exception se){
				throw new CampaignDAODBUpdateException("BeloPersonDAOOracle error: \n"+se.getMessage());
			}
		}
	}
  
    
  /**
   * This method drops a Belo User from the database.
   */
  public void remove(java.lang.Object personInfo)throws CampaignDAOSysException, CampaignDAODBUpdateException
  {
	  MutableBeloPerson person = (MutableBeloPerson) personInfo;
	  int usersID = 0;
	  PreparedStatement stmt;
	  ResultSet rs; 
	  
    try{
      // A connection failure is rewrapped as the system exception, with the method name added to
      // the message.
      getDBConnection();
    }catch (CampaignDAOFinderException cdfe){
      throw new CampaignDAOSysException("BeloPersonDAOOracle:remove->Exception getting connection:\n"+cdfe.getMessage());
    }
    stmt=null;
    rs=null;
    try{
      stmt = con.prepareStatement("select * from users where username=?");
      // The username is used as given, without lowercasing, so a mixed-case name does not find a
      // row stored in lowercase.
      stmt.setString(1,person.getUserName());
      rs = stmt.executeQuery();
      
      // If no user matches, usersID stays 0 and the guard below skips every delete.
      if (rs.next()){
        usersID = rs.getInt("USERSID");
      }
      rs.close();
      stmt.close();
      
      // Dependent rows are removed before the user itself. deleteUser only sets active=0, so the
      // users row and its id remain and exists() still finds it.
      if (usersID > 0){
        deleteAddress(usersID);
        deleteEmailAddress(usersID);
        deletePhone(usersID);
        deleteScreenerResponse(usersID);
        deleteCampToUser(usersID);
        deleteUser(usersID);
      }
    }catch(SQLException se){
      throw new CampaignDAODBUpdateException("BeloPersonDAOOracle:remove->Exception finding user.\n"+ se.getMessage());
    } finally {
		  // Closing...
		  try{rs.close();}catch (Exception e){}
		  try{stmt.close();}catch (Exception e){}
		  try{closeDBConnection();}catch (Exception e){}
    }
  }
    
  /**
   * The following method will report on whether a user
   * already exists.
   */
  public boolean exists(java.lang.Object person) throws CampaignDAOSysException, CampaignDAOFinderException{
    // This is the same lookup as load: the lowercased username when present, otherwise the cookie
    // id. The result is true as soon as one row matches.
    boolean retVal = false;
    PreparedStatement ps = null;
    ResultSet rs = null;
    MutableBeloPerson loadPerson = (MutableBeloPerson)person;
    
    try{
      getDBConnection();
      
      if (loadPerson.getUserName() != null && !loadPerson.getUserName().equals("")){
        ps = con.prepareStatement("Select * from users where username=?");
        ps.setString(1,loadPerson.getUserName().toLowerCase());
      }else{
        ps = con.prepareStatement("Select * from users where beloCookieID=?");
        ps.setString(1,loadPerson.getBeloCookieID());
      }

      rs = ps.executeQuery();
      
      if (rs.next()){
          retVal = true;
      }
    }catch(SQLException se){
        throw new CampaignDAOSysException("BeloPersonDAOOracle error: \n"+se.getMessage());
    } finally {
      // Closing...
      try{rs.close();}catch (Exception e){}
      try{ps.close();}catch (Exception e){}      
      // This close is not guarded, so a failure here propagates as CampaignDAOFinderException.
      closeDBConnection();
    }
    return retVal;
  }

  /**
   * This method is responsible for authenticating a users Password
   */
  public boolean authenticateUser(java.lang.Object person)throws CampaignDAOSysException{
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    try{
      getDBConnection();
      
      pstmt = con.prepareStatement("Select * from users where username=?");
      // The username is bound as given, without lowercasing.
      pstmt.setString(1,((MutableBeloPerson)person).getUserName());
      logger.info("Oracle Auth");

      rs = pstmt.executeQuery();
        
      if (rs.next()){
    	  ((MutableBeloPerson)person).setActiveFlag(rs.getString("active"));
        // The password is compared with String.equals against the stored column. A null password
        // on the person throws, which the catch below turns into CampaignDAOSysException, while a
        // null stored value simply fails to match.
        if (!((MutableBeloPerson)person).getUserPassword().equals(rs.getString("password"))){
          // An early return still runs the finally block, which closes the result set, statement
          // and connection.
          return false; // Password no match
        }
      }else{
        return false; // User not found.
      }
      // These resources are closed here and again in finally. Repeated closes are no-ops, and any
      // exceptions from them are ignored.
      try{rs.close();}catch (Exception e){}
      try{pstmt.close();}catch (Exception e){}
      closeDBConnection();
    }catch (Exception e){
		  throw new CampaignDAOSysException("BeloPersonDAOOracle:authenticateUser->Exception:\n"+e.getMessage());
    } finally {
      // Closing...
      try{rs.close();}catch (Exception e){}
      try{pstmt.close();}catch (Exception e){}
      try{closeDBConnection();}catch (Exception e){}
    }
    // true is reached only when a user row was found and its password matched.
    return true;
  }
    
  /*******************************************************************
    Method Name   : insertUser
    Usage         : Used to insert a user record into the database
    Arguments     : MutableBeloPerson object
    Return Values : Returns the user ID of the new record.  If the insert
                    fails an exception is thrown.
  *******************************************************************/ 
  private int insertUser(MutableBeloPerson person)
		throws CampaignDAOFinderException, CampaignDAOSysException{
	  
		int userID = 0;
		PreparedStatement idstmt=null;
		ResultSet id = null;
		PreparedStatement stmt = null;
		try{
      
			// The sequence is queried first so that one value serves as the key of the insert and
			// as the method's result.
			idstmt = con.prepareStatement(sqlGetUserID);
			id = idstmt.executeQuery();
			if (id.next()){
				userID = id.getInt(1);
				stmt = con.prepareStatement(sqlInsertUser);
				stmt.setInt(1, userID);
				// The username is stored lowercased, which is why load and exists lowercase it
				// before searching. It is also written as modifiedby in parameter 11.
				stmt.setString(2,person.getUserName().toLowerCase());
				stmt.setString(3,person.getBeloFirstName());
				stmt.setString(4,person.getBeloLastName());
				stmt.setString(5,person.getUserPassword()); 
				stmt.setString(6,person.getBeloCookieID());
				stmt.setString(7,person.getBeloOrigHttpReferer());
				stmt.setString(8,person.getBeloLastHttpReferer());
				stmt.setString(9,person.getBeloSalutation());
				stmt.setString(10,person.getActiveFlag());
				stmt.setString(11,person.getUserName().toLowerCase());
				stmt.executeUpdate();
			}else{
				// A dual query that returns no row is reported as a finder failure, and no users
				// row is written.
				throw new CampaignDAOFinderException("BeloPersonDAOOracle.createUser-->Exception getting usersID_seq.nextval.");
			}
		}catch (SQLException se){
			throw new CampaignDAOSysException("BeloPersonDAOOracle.insertUser() Exception-->\n"+se.getMessage());
		}finally{
			try{id.close();}catch(Exception e){};
			try{idstmt.close();}catch(Exception e){};
			try{stmt.close();}catch(Exception e){};
		}
	  
		// The new user is linked to the person's campaign in camptouser. A failure here throws
		// even though the users row was already inserted.
		PreparedStatement camptouser=null;
		try{
			camptouser = con.prepareStatement("insert into camptouser (cuid, campid, usersid, " +
					"dateentered,  lastmodified, modifiedby) values (cuid_seq.nextval, ?, ?, SYSDATE, SYSDATE, ?)");
			camptouser.setInt(1,person.getCampaignID());
			camptouser.setInt(2,userID);
			camptouser.setString(3,person.getUserName().toLowerCase());
			camptouser.executeUpdate();
		}catch(SQLException se){
			logger.info("BeloPersonDAOOracle:CampToUser error: /n"+se.getMessage());
			throw new CampaignDAOSysException("Error setting up new User:/n"+se.getMessage());
		}finally{
      try{camptouser.close();}catch(SQLException e){}
		}
		return userID;
	}
  
	/*******************************************************************
		Method Name   : updateUser
		Usage         : Used to update record in the database
		Arguments     : MutableBeloPerson object
		Return Values : Returns the user ID of the updated record.  If the
		                user cannot be found an exception is thrown.
	*******************************************************************/ 
	private int updateUser(MutableBeloPerson person)
		throws CampaignDAOFinderException, CampaignDAODBUpdateException
	{
	  int userID;
	  int rowsUpdated;
	  PreparedStatement stmt = null;
	  PreparedStatement getUser = null;
	  ResultSet user = null;
			  
	  try{
    
		// The lookup binds the username unchanged, while rows are stored lowercased, so the person
		// must already hold the lowercase form to be found.
		getUser = con.prepareStatement("select * from users where username=?");
		getUser.setString(1,person.getUserName());
		user = getUser.executeQuery();
    
		if(user.next()){
		userID = user.getInt("usersID");
		   
		stmt = con.prepareStatement("update users set firstname=?, lastname=?,password=?, " +
		  "belocookieid=?, lasthttpreferal=?, lastmodified=sysdate, modifiedby=?, salutation=?, active=? " +
		  "where usersid=?");
		stmt.setString(1,person.getBeloFirstName());
		stmt.setString(2,person.getBeloLastName());
		stmt.setString(3,person.getPassword());
		stmt.setString(4,person.getBeloCookieID());
		stmt.setString(5,person.getBeloLastHttpReferer());
		stmt.setString(6,person.getUserName().toLowerCase());
		stmt.setString(7,person.getBeloSalutation());
		stmt.setString(8,person.getActiveFlag());
		stmt.setInt(9,userID);
		stmt.executeUpdate();
		}else{
		  // When no user matches, update receives this finder exception, closes the connection and
		  // rethrows it.
		  throw new CampaignDAOFinderException("BeloPersonDAOOracle.updateUser--> Error locating a userID for this user.");
		}
	  }catch (SQLException se){
		throw new CampaignDAODBUpdateException("BeloPersonDAOOracle.updateUser Exception-->\n"+se.getMessage());
	  }finally{
		try{user.close();}catch(Exception e){};
		try{getUser.close();}catch(Exception e){};
		try{stmt.close();}catch(Exception e){};
	  }
	  PreparedStatement camptouser = null;
	  rowsUpdated = 0;
	  // The campaign link works as an upsert: first touch the row for this campaign and user. For
	  // example, a user linked to campaign 3 updating under campaign 5 updates 0 rows, so a second
	  // link for campaign 5 is inserted.
	  try{
		camptouser = 
		con.prepareStatement("update camptouser set lastModified=SYSDATE, modifiedby=? where campid=? and usersid=?");
		camptouser.setInt(2, person.getCampaignID());
		camptouser.setInt(3, userID);
		camptouser.setString(1,person.getUserName().toLowerCase());
		rowsUpdated = camptouser.executeUpdate();
	  }catch(SQLException se){
		logger.error("Error Updateing User:"+se.getMessage());
	  }finally{
    try{camptouser.close();}catch(Exception e){}
	  }
	  
	  // The insert also runs when the update itself failed, because rowsUpdated then stays 0.
	  // Failures of either statement are only logged.
	  if (rowsUpdated <= 0){
		try{
		  camptouser = 
		  con.prepareStatement("INSERT into camptouser (cuid, campid, usersid, dateentered, lastmodified, modifiedby) " +
			  "values(cuid_seq.nextval, ?, ?, sysdate, sysdate, ?)");
		  camptouser.setInt(1, person.getCampaignID());
		  camptouser.setInt(2, userID);
		  camptouser.setString(3,person.getUserName().toLowerCase());
		  camptouser.executeUpdate();
		}catch(SQLException insertSe){
		  logger.error("CampToUser Insert Failed:"+insertSe.getMessage());
		}finally{
		  try{camptouser.close();}catch(Exception e){}
		}
	  }
	  			 
	  return userID;
	}
  
	/*******************************************************************
	  Method Name   : insertEmailAddress
	  Usage         : Inserts the users email address(UserName) into the
	                  Email table
	  Arguments     : MutableBeloPerson object, users ID
	  Return Values : none
	*******************************************************************/  
	private void insertEmailAddress(MutableBeloPerson person, int userID){
		PreparedStatement emailAddress=null;
		try{
			emailAddress = con.prepareStatement(sqlInsertEmailAddress);
			// The email row is written with UDDID 21 and active '1'. The address column gets
			// getCaseUserName(), while modifiedby gets getUserName().
			emailAddress.setInt(1,21);	
			emailAddress.setInt(2,userID);
			emailAddress.setString(3,person.getCaseUserName());
			emailAddress.setString(4,"1");
			emailAddress.setString(5,person.getUserName());
			emailAddress.executeUpdate();
		}catch(SQLException se){
			// SQL failures are logged and not thrown, so callers continue as if the email had been
			// written.
			logger.error("Exception writing email address!");
		}finally{
    	try{emailAddress.close();}catch (Exception e){}
    }
    
	}
	  
	private void updateEmailAddress(MutableBeloPerson person, int userID)
		throws CampaignDAOFinderException{

	  PreparedStatement pstmt=null;
	  ResultSet rs = null;
	  
	  try{
		pstmt = con.prepareStatement(sqlGetEmailAddress);
		pstmt.setInt(1,userID);
		
		rs = pstmt.executeQuery();
		
		// An existing email row is left untouched; only a user with none gets one inserted. SQL
		// errors from the lookup are dropped silently.
		if (rs.next()){
		logger.info("Email Address already Exists");
		}else{
		  logger.info("Email address doesn't exist");
		  insertEmailAddress(person, userID);
		}
	
	  }catch (SQLException se){
	  }finally{
		try{rs.close();}catch(Exception e){};
		try{pstmt.close();}catch(Exception e){};
	  }
	}

	/*******************************************************************
	  Method Name   : insertAddress
	  Usage         : Used to write a users address to the database
	  Arguments     : MutableBeloPerson object
	  Return Values : 
	*******************************************************************/ 
	private void insertAddress(MutableBeloPerson person, int userID)
		throws CampaignDAODBUpdateException{
		
		PreparedStatement address = null;
		try{
			// The statement is prepared from the static sqlInsertAddress field; the local string
			// declared on the next line is not used by it.
			address = con.prepareStatement(sqlInsertAddress);
		String sqlInsertAddress = new String("insert into address (aid, usersid, uddid, address1, address2,  " +
			"city, stateid, zip, zippost, countryid, modifiedby, dateentered, lastmodified) " + 
			" values (aid_seq.nextval,  ?, 1, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, SYSDATE)");						
		address.setInt(1, userID);
		address.setString(2, person.getBeloHomeStreet());
		address.setString(3, person.getBeloHomeStreet2());
		address.setString(4, person.getBeloHomeCity());
		// State and country arrive as "SHORT;Long" text and are turned into ids by lookup. A null
		// or empty value becomes id 0 without querying.
		address.setInt(5,getStateID(person.getBeloHomeState()));
		address.setString(6, person.getZipCode());
		address.setString(7, person.getZipPost());
		address.setInt(8, getCountryID(person.getBeloHomeCountry()));
		address.setString(9,person.getUserName());
		address.executeUpdate();		
	  }catch (SQLException se){
		logger.info("BeloPersonDAOOracle:Address error");
		throw new CampaignDAODBUpdateException("Error setting up new User:/n"+se.getMessage());
	  }catch(CampaignDAOFinderException cdfe){
		// A state or country that cannot be found is reported as an update failure carrying the
		// finder's message.
		throw new CampaignDAODBUpdateException("BeloPersonDAOOracle.insertAddress Exception-->\n"+cdfe.getMessage());
	  }finally{
		try{address.close();}catch(Exception e){};
	  }
	}
		
	private void updateAddress(MutableBeloPerson person, int userID)
	  throws CampaignDAODBUpdateException
	{
	  Statement initAddr = null;		  
	  ResultSet ars = null;
	  PreparedStatement address = null;
	  
		try{
		  initAddr = con.createStatement();
		  // Only the first address row of the user is considered. Its aid selects the row to
		  // update, and with no row the address is inserted instead.
		  ars = initAddr.executeQuery("Select * from address where usersid="+userID);
		  
		  if (ars.next()){
			  address = con.prepareStatement(sqlUpdateAddress);
			  address.setString(1,person.getBeloHomeStreet());
			  address.setString(2,person.getBeloHomeStreet2());
			  address.setString(3,person.getBeloHomeCity());
			  address.setString(4,person.getZipCode());
			  address.setString(5,person.getZipPost());
			  address.setString(6,person.getUserName());
			  address.setInt(7,userID);
			  address.setInt(8, ars.getInt("aid"));
			  address.executeUpdate();
		  }else{
		    insertAddress(person, userID);
		  }
	  }catch (SQLException se) {
		throw new CampaignDAODBUpdateException("Error setting up new User:/n"+se.getMessage());
	  } finally {
		try{ars.close();}catch(Exception e){};
		try{initAddr.close();}catch(Exception e){};
		try{address.close(); }catch(Exception e){};
	  }
	}
  
	/*******************************************************************
		Method Name   : insertPhone
		Usage         : inserts phone data into the DB with a usersid based on
		                the caller parameter.
		Arguments     : MutableBeloPerson object, users ID
		Return Values : none
	*******************************************************************/

	private void insertPhone(MutableBeloPerson person, int userID)
		throws CampaignDAODBUpdateException{
	  
		// The phone insert is skipped when the area code is the literal text "null". A null
		// reference instead raises NullPointerException, which is not caught here.
		if (!person.getBeloPhoneAreaCode().equals("null")){
			PreparedStatement phone = null;
	  
			try{
				phone = con.prepareStatement(sqlInsertPhone);
				phone.setInt(1,userID);
				phone.setString(2,person.getBeloPhoneAreaCode());
				phone.setString(3,person.getBeloPhonePrefix());
				phone.setString(4,person.getBeloPhoneSuffix());
				phone.setString(5,person.getUserName());
				phone.executeUpdate();
			}catch (SQLException se){
				throw new CampaignDAODBUpdateException("BeloPersonDAOOracle.InsertPhone-->Exception writing phone.\n"+se.getMessage());
			}finally{
	    	try{phone.close();}catch (Exception e){}
	    }
		}
	}
	 
	private void updatePhone(MutableBeloPerson person, int userID)
		throws CampaignDAODBUpdateException{
	  
	  Statement initPhone = null;
	  ResultSet prs = null;
	  PreparedStatement phone = null;

		try{
		  initPhone = con.createStatement();
		  prs = initPhone.executeQuery("Select * from PHONE where usersid="+userID);
		  
		  // If the user already has a phone row, every phone row of the user is updated. Otherwise
		  // insertPhone runs, with its "null" area-code check.
		  if (prs.next()){
			  phone = con.prepareStatement(sqlUpdatePhone);
			  phone.setString(1,person.getBeloPhoneAreaCode());
			  phone.setString(2,person.getBeloPhonePrefix());
			  phone.setString(3,person.getBeloPhoneSuffix());
			  phone.setString(4,person.getUserName());
			  phone.setInt(5,userID);
			  phone.executeUpdate();
		  }else{
		    insertPhone(person, userID);
		  }
	  }catch (SQLException se) {
		throw new CampaignDAODBUpdateException("Error setting up Phone:/n"+se.getMessage());
	  } finally {
		try{prs.close();}catch(Exception e){};
		try{prs.close();}catch(Exception e){};
		try{initPhone.close(); }catch(Exception e){};
		try{phone.close(); }catch(Exception e){};
	  }
	}

    
	/*******************************************************************
		Method Name   : writeResponses
		Usage         : Used to write the screen responses to the database
		Arguments     : MutableBeloPerson object
		Return Values : 
	*******************************************************************/ 
	private void writeResponses(MutableBeloPerson person, int userID)
		throws CampaignDAODBUpdateException{

		boolean[] bHobbyChecked = new boolean[hobbylist.length];
	  PreparedStatement resp = null;
	  PreparedStatement qStmt = null;
	  PreparedStatement resp1 = null;
	  ResultSet qRS = null;
	  
	  try{
		  // userID is placed into the statement text, so only the SQID, value, boolean value and
		  // modifiedby parameters vary. modifiedby is bound once and reused for every execution.
		  resp = con.prepareStatement("insert into ScreenerResponse(SRID, SQID, usersID, SCValue, SCBValue, Active, modifiedby, " +
			  "dateentered, lastmodified)values (srid_seq.nextVal, ?, "+userID+", ?, ?, '1', ?, SYSDATE, SYSDATE)");
		  resp.setString(4,person.getUserName());
		   
		  // Categories arrive as a ';'-separated list matched case-insensitively against
		  // hobbylist, and unknown tokens are ignored. For example "golf;Travel" sets indexes 5
		  // and 15.
		  String hobbies = person.getBeloOptInEmailCategories();
		   
		  for (int i=0; i< hobbylist.length; i++){
			  bHobbyChecked[i] = false;
		  }

		  if (hobbies != null){
			  StringTokenizer strTokHobby = new StringTokenizer(hobbies, ";");
		    
			  while (strTokHobby.hasMoreElements()){
				  String strToken = strTokHobby.nextToken();
		      
				  for (int i=0; i< hobbylist.length; i++){
					  if (strToken.equalsIgnoreCase(hobbylist[i])){
						  bHobbyChecked[i] = true;
					  }
				  }
			  }
		  }	   

		  // One row is always written for each of the sixteen hobbylist entries, checked or not.
		  // Index i becomes SQID i+47 with SCValue "true"/"false" and a matching SCBValue.
		  for (int i=0; i< hobbylist.length; i++){
			  if (bHobbyChecked[i]){
			    resp.setInt(1,i+47);
			    resp.setString(2,"true");
			    resp.setBoolean(3,true);
			  }else{
			    resp.setInt(1,i+47);
			    resp.setString(2,"false");
			    resp.setBoolean(3,false);
			  }
  	    
			  resp.executeUpdate();
	    }
	     
	    // Next, every other question on the person's page and campaign gets a row. The category
	    // question is skipped because the hobby rows above already cover it.
	    qStmt = con.prepareStatement(sqlGetAllCampaignQuestions);
	    qStmt.setInt(1,person.getPageID());
	    qStmt.setInt(2, person.getCampaignID());
	    qRS = qStmt.executeQuery();
			resp1 = con.prepareStatement(sqlInsertResponses); 
			while(qRS.next()){
        boolean useResponse = true;
        String respStrValue = null;
        // Preference questions were already written above
        if (!qRS.getString("SQGroupName").equals("BeloOptInEmailCategories")){

          try
          {  
            // The answer comes from the no-argument getter "get" + SQGroupName and is cast to
            // String. If lookup or invoke fails, that question is logged and skipped.
            Method meth = person.getClass().getMethod("get"+qRS.getString("SQGroupName"),null);
            respStrValue = (String)meth.invoke(person, null);
          }catch (Exception e)
          {
            logger.error("Error trying to invoke method: get" + qRS.getString("SQGroupName") + " continuing with next response.");
            useResponse = false;
          }

          if (useResponse)
          {
            resp1.setInt(1,qRS.getInt("SQID"));
            resp1.setInt(2,userID);
            resp1.setString(3,respStrValue);
            logger.info("SQID:" + qRS.getInt("SQID") + ":response:" + respStrValue);
            // SCBValue is false only for "false" or "no" in any case, and true for anything else
            // such as "Yes" or "42". A null answer throws here, and the outer catch then abandons
            // the remaining questions.
            String tmpStr = respStrValue.toUpperCase();
            if (tmpStr.equals("FALSE") || tmpStr.equals("NO"))
            {
              resp1.setBoolean(4, false);
            }else{
              resp1.setBoolean(4, true);
            }
            
            resp1.setString(5,person.getUserName());
            resp1.executeUpdate();
          }
        }
			}
	  }catch(Exception e){
		  // Any failure, SQL or otherwise, stops the writing and is wrapped. Rows already executed
		  // are not removed.
		  throw new CampaignDAODBUpdateException("Exception BeloPersonDAOOracle.writeResponses-->\n"+e.getMessage());
	  }finally {
		try{resp.close(); }catch(Exception e){};
		try{resp1.close();}catch(Exception e){};
		try{qRS.close();} catch (Exception e){};
		try{qStmt.close();} catch (Exception e){};
		}
	}

	public int isActive(java.lang.Object personInfo)
		throws CampaignDAOSysException, CampaignDAOFinderException{

		// The result is the users.active column read as an int, or 0 when no user has this
		// username, which is bound without lowercasing.
		int retVal;
		MutableBeloPerson person = (MutableBeloPerson) personInfo;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
    
		try{
    
		  getDBConnection();
		  pstmt = con.prepareStatement("select * from users where username=?");
		  pstmt.setString(1,person.getUserName());
		  rs = pstmt.executeQuery();
    
		  if (rs.next())
			retVal = rs.getInt("active");
		  else
			retVal = 0;
    
		  return retVal;
    
		}catch (Exception e){
		  // Every exception, including SQL errors, is reported with the same "does not exist"
		  // message as a finder exception.
		  throw new CampaignDAOFinderException("BeloPersonDAOOracle:isActive--> This person does not exist");
		}finally{
		  try{rs.close();}catch(Exception e){};
		  try{pstmt.close();}catch(Exception e){};
		  // This close runs even after the return in the try, and its exception is not guarded.
		  closeDBConnection();
		}
	} 
   
	/*******************************************************************
		Method Name   : setInactive
		Usage         : Marks the users responses to the questions of a
		                campaign page inactive
		Arguments     : campaign ID, page ID, users ID
		Return Values : none
	*******************************************************************/ 
	private void setInactive(int campID, int pageID, int usersID) throws CampaignDAODBUpdateException{
    
    PreparedStatement quest = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;


		try{
		  // A connection is opened only while con is still null. Otherwise the connection already
		  // held in con is used.
		  if (con == null)
		    getDBConnection();
  
		  quest = con.prepareStatement(sqlGetAllCampaignQuestions);
		  quest.setInt(1,pageID);
		  quest.setInt(2, campID);
	  
		  rs = quest.executeQuery();
    
			stmt = con.prepareStatement(sqlSetInactive);
	  
			// Each question on the page has the user's active response turned off. Questions with
			// no active response simply update zero rows.
			while(rs.next()){
			  stmt.setInt(1,rs.getInt("SQID"));
			  stmt.setInt(2,usersID);
			  stmt.executeUpdate();
			}
		}catch (Exception e){
			throw new CampaignDAODBUpdateException("Exception BeloPersonDAOOracle.setInactive-->\n"+e.getMessage());
		}finally{
		  try{rs.close();}catch(Exception e){};
		  try{quest.close();}catch(Exception e){};
		  try{stmt.close();}catch(Exception e){};
		  // The connection is closed here even when the caller opened it, which is why update
		  // opens it again afterwards.
		  try{closeDBConnection();}catch(Exception e){};  
		}
	}

	/*******************************************************************
	  Method Name   : getStateID
	  Usage         : Used to return a state ID number based on the parameter
                  of the shortdesc.
	  Arguments     : State shortdesc;
	  Return Values : state ID
	*******************************************************************/ 
	private int getStateID(String state)
	throws CampaignDAOFinderException
	{
		int stateID = 0;
		// A null or empty state yields id 0 without a query. insertAddress then stores 0 as the
		// stateid.
		if ((state == null) || state.length() == 0) {
			return stateID;
		} else {
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try{
				stmt = con.prepareStatement(sqlStateIDSelect);
				// Only the text before the first ';' is looked up, for example "TX;Texas" gives
				// "TX". A value with no ';' makes substring throw StringIndexOutOfBoundsException,
				// which is not caught here.
				stmt.setString(1,state.substring(0,state.indexOf(";")));
				rs=stmt.executeQuery();
				if(rs.next()){
					stateID = rs.getInt("stateid");
				}else{
					// A short code with no matching state row is a finder failure rather than id
					// 0.
					throw new CampaignDAOFinderException("BeloPersonDAOOracle.getStateID()-->Could not find state:"+state);
				}
			}catch (SQLException se){
				throw new CampaignDAOFinderException("BeloPersonDAOOracle.getStateID() Exception-->\n"+se.getMessage());
			}finally{
				try{rs.close();}catch(Exception e){};
				try{stmt.close();}catch(Exception e){};
			}
		}
		return stateID;
	}

	/*******************************************************************
	  Method Name   : getCountryID
	  Usage         : Returns the country ID based on the shortdesc value.
	  Arguments     : String country
	  Return Values : country ID
	*******************************************************************/ 
	private int getCountryID(String country)
		throws CampaignDAOFinderException{
		  
		int countryID = 0;
    
		// A null or empty country yields id 0 without touching the database.
		if ((country == null) || country.length() == 0){
			return countryID;
		}else{
			PreparedStatement stmt = null;
			ResultSet rs = null;
		  try{
				stmt = con.prepareStatement(sqlCountryIDSelect);
				// The same "SHORT;Long" split as getStateID is used, for example "US;United
				// States" looks up "US". A value without ';' makes substring throw.
				stmt.setString(1,country.substring(0,country.indexOf(";")));
				rs=stmt.executeQuery();
		    
				if(rs.next()){
					countryID = rs.getInt("countryid");
				}else{
					throw new CampaignDAOFinderException("BeloPersonDAOOracle.getCountryID()-->Could not locate country:"+country);
				}
			}catch (SQLException se){
				throw new CampaignDAOFinderException("BeloPersonDAOOracle.getCountryID() Exception-->\n"+se.getMessage());
			}finally{
				try{rs.close();}catch(Exception e){};
				try{stmt.close();}catch(Exception e){};
			}
		}
		return countryID;
	}

    

	/**
	 * This and the delete helpers below all share one pattern: fail fast when con is null, run one
	 * DELETE built with the usersid in its text, and wrap SQL failures as CampaignDAOSysException.
	 */
	private void deleteAddress(int usersID) throws CampaignDAOSysException{

		String delAddress = "DELETE FROM address where usersid="+usersID;
		  
		if (con == null){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteAddress-> does not implement a database "
				+"connection.  Create a DB connection first.");
		}
		PreparedStatement stmt = null;
		try{
			stmt = con.prepareStatement(delAddress);
			stmt.executeUpdate();
		}catch(SQLException se){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteAddress->Exception error deleting UsersEmail\n"+
				se.getMessage());
		}finally{
			  try{stmt.close();}catch(Exception e){};
		}
	  
	}
    

	/**
	 * This removes every email row of the user.
	 */
	private void deleteEmailAddress(int usersID) throws CampaignDAOSysException{

		String delEmailAddress = "DELETE FROM emailaddress where usersid="+usersID;
		  
		if (con == null){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteEmailAddress-> does not implement a database "
				+"connection.  Create a DB connection first.");
		}
		PreparedStatement stmt = null;
		try{
			stmt = con.prepareStatement(delEmailAddress);
			stmt.executeUpdate();
		}catch(SQLException se){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteEmailAddress->Exception error deleting Users\n"+
				se.getMessage());
		} finally {
			try{stmt.close();} catch (Exception e){}
		}
	} 
    
	/**
	 * This removes every phone row of the user.
	 */
	private void deletePhone(int usersID) throws CampaignDAOSysException{

		String delPhone = "DELETE FROM phone where usersid="+usersID;
		  
		if (con == null){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deletePhone-> does not implement a database "
				+"connection.  Create a DB connection first.");
		}
		PreparedStatement stmt = null;
		try{
			stmt = con.prepareStatement(delPhone);
			stmt.executeUpdate();
		}catch(SQLException se){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deletePhone->Exception error deleting Users\n"+
				se.getMessage());
		}finally{
			try{stmt.close();}catch(Exception e){};
		}
	}
    
	/**
	 * This removes the user's links to all campaigns, not just the current one.
	 */
	private void deleteCampToUser(int usersID) throws CampaignDAOSysException{

		String delCamptoUser = "DELETE FROM camptouser where usersid="+usersID;
		  
		if (con == null){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteCampToUser-> does not implement a database "
				+"connection.  Create a DB connection first.");
		}
		PreparedStatement stmt = null;
		try{
			stmt = con.prepareStatement(delCamptoUser);
			stmt.executeUpdate();
		} catch(SQLException se){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteCampToUser->Exception error deleting User\n"+
				se.getMessage());
		}finally{
			try{stmt.close();}catch(Exception e){};
		}
	}
    
	/**
	 * This removes both active and inactive screener responses of the user.
	 */
	private void deleteScreenerResponse(int usersID) throws CampaignDAOSysException{

		String delScreenerResponse = "DELETE FROM screenerresponse where usersid="+usersID;
		  
		if (con == null){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteScreenerResponse-> does not implement a database "
				+"connection.  Create a DB connection first.");
		}
		PreparedStatement stmt = null;
		try{
			stmt = con.prepareStatement(delScreenerResponse);
			stmt.executeUpdate();
		}catch(SQLException se){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteScreenerResponse->Exception error deleting Users\n"+
				se.getMessage());
		}finally{
			try{stmt.close();}catch(Exception e){};
		}
	}

  /**
   * This removes every newsletter subscription row of the user.
   */
  private void deleteNewsletters(int usersID) throws CampaignDAOSysException{

    String delNewsletters = "DELETE FROM userstopackage where usersid="+usersID;
      
    if (con == null){
      throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteNewsletters-> does not implement a database "
        +"connection.  Create a DB connection first.");
    }
    PreparedStatement stmt = null;
    try{
      stmt = con.prepareStatement(delNewsletters);
      stmt.executeUpdate();
    }catch(SQLException se){
      throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteNewsletters->Exception error deleting User\n"+
        se.getMessage());
    }finally{
      try{stmt.close();}catch(Exception e){};
    }
  }

	/**
	 * The user is not deleted: the row is kept with active set to 0, so the usersid and username
	 * stay taken.
	 */
	private void deleteUser(int usersID) throws CampaignDAOSysException{

		String delUser = "UPDATE users set active=0 where usersid="+usersID;
		  
		if (con == null){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteUser-> does not implement a database "
				+"connection.  Create a DB connection first.");
		}
		PreparedStatement stmt = null;
		try{
			stmt = con.prepareStatement(delUser);
			stmt.executeUpdate();
		}catch(SQLException se){
			throw new CampaignDAOSysException("BeloPersonDAOOracle:deleteUser->Exception error deleting Users\n"+
				se.getMessage());
		}finally{
			try{stmt.close();}catch(Exception e){};
		}
	}
  
  /**
   * Writes the newsletter subscriptions of the given person.
   * @param details
   * @throws CampaignDAOSysException
   */
  public void writeNewsletters(MutableBeloPerson details) throws CampaignDAOSysException {

    // Every newsletter package is cached as NEWSLETTERCODE mapped to NPID, so each requested code
    // can be resolved without another query.
    String loadPackages = new String("SELECT * FROM newspackage");
    Hashtable newsHash = new Hashtable();
    Statement stmt1 = null;
    ResultSet rs = null;

    try{
      // A connection is opened only when con is still null. The finally below closes con either
      // way.
      if (con == null)
        getDBConnection();
      
      boolean newsletterFlag = false;  
      stmt1 = con.createStatement();
      
      //Cache newsletters in newsHash table.
      rs = stmt1.executeQuery(loadPackages);
      while(rs.next()){
        String newsletterString = rs.getString("NEWSLETTERCODE");
        newsletterFlag = true;
        newsHash.put(newsletterString, new Integer(rs.getInt("NPID")));
      }
                  
      // An empty package table throws CampaignDAOSysException out of this method, because the
      // catches below handle only finder and SQL exceptions.
      if (!newsletterFlag){
        throw new CampaignDAOSysException("BeloPersonDAOOracle:writeNewsletters->Exception..No Newsletters in NewPackage table");
      }
    }catch(CampaignDAOFinderException e){
      
    }catch(SQLException e){
    
    }finally{
      try{rs.close();}catch(Exception e){}
      try{stmt1.close();}catch(Exception e){}
      try{closeDBConnection();}catch(Exception e){}
    }
    
    Vector v = new Vector();
    // getNewsletters fills the vector with one string per requested newsletter. Each string is
    // decoded by parseNewsletter into a code and a status.
    details.getNewsletters(v);
    
    MutableUserSubscription sub;
    
    for (int i=0; i<v.size(); i++){
      String tmp = (String)v.get(i);
      sub = new MutableUserSubscription();
      try {
        // Each subscription is created on its own, with the NPID from the cache and the usersid
        // already stored on details. A checked failure for one entry is logged and the loop goes
        // on.
        String newsCode = parseNewsletter(tmp, sub);
        Integer hashValue = (Integer)newsHash.get(newsCode);
        if (hashValue != null){
          sub.setNPID(hashValue);
          sub.setUsersID(details.getUsersID());
          sub.create();
        }else{
          logger.error("No newsletter available for:"+tmp);
        }
      } catch (CampaignDAOSysException cdse) {
        logger.error("Unable to parse:"+tmp);
      } catch (CampaignDAODBUpdateException cdue) {
        logger.error("Unable to write:"+tmp);
      } catch (CampaignDAOFinderException cdfe) {
        logger.error("Unable to write:"+tmp);
      }
    }
    
  }
  
  private void updateNewsletters(MutableBeloPerson person, int userID){
    
    PreparedStatement pstmt=null;
    ResultSet rs = null;
    
    try{
    pstmt = con.prepareStatement(sqlGetNewsletters);
    pstmt.setInt(1,userID);
    
    rs = pstmt.executeQuery();
    
    // Subscriptions are written only when the user has none yet, so existing subscriptions are
    // never changed or extended here.
    if (rs.next()){
    logger.warn("newsletters already Exists");
    }else{
      logger.warn("newsletters doesn't exist");
      writeNewsletters(person);
    }
    
    }catch (SQLException se){
      logger.error(se.getMessage());
    }catch (CampaignDAOSysException cdse){
      logger.error(cdse.getMessage());
    }finally{
    try{rs.close();}catch(Exception e){};
    try{pstmt.close();}catch(Exception e){};
    }
  }
  
  private String parseNewsletter(String strToParse, MutableUserSubscription sub) throws CampaignDAOSysException {
    
    String newsCode = strToParse.substring(strToParse.indexOf("//")+2, strToParse.lastIndexOf("/"));
    int index = strToParse.indexOf("&status=");
    String tmp = null;
    // The status window starts at "&status=" and spans at most 16 characters, which leaves eight
    // for the value. In the example above the window is "&status=inactive", and "inact" is found
    // at 8.
    if (index > 0){
      tmp = strToParse.substring(index,Math.min(index+16, strToParse.length()));
    }
    // "inact" anywhere in the window sets status "0". Anything else, including a missing status
    // parameter, sets "1".
    if (tmp != null && tmp.indexOf("inact") > 0)
      sub.setStatus("0");
    else
      sub.setStatus("1");
    return newsCode;
  }

  protected void getDBConnection()
   throws CampaignDAOFinderException{
		try{
			// A new InitialContext and DataSource lookup run on every call, and the result
			// replaces whatever con held. Any failure, whether naming, cast or SQL, is reported as
			// CampaignDAOFinderException.
			Context ic = new InitialContext();
			DataSource ds = (javax.sql.DataSource)ic.lookup("java:registration");
			con = ds.getConnection();
		}catch(Exception se){
			throw new CampaignDAOFinderException("BeloCampaignDAOOracle:Error Getting a database connection:\n"+
				se.getMessage());
		}
	}
  
	protected void closeDBConnection() throws CampaignDAOFinderException{
		try{
			// con is not cleared after closing, so a later con == null test still sees a non-null
			// value.
			con.close();
		}catch (SQLException se){
			throw new CampaignDAOFinderException("BeloCampaignDAOOracle:Error closing the database connection:/n"+
				se.getMessage());
		}
	}
}
