/*
 * Reads and writes a user's answers to a campaign's screener questions one page at a time, through
 * a MutableRegForm. load fills the form with one page's questions, ordered by their page position,
 * together with either the user's active answers or default answers; a display class named in the
 * database builds each answer. create and update both go through writeResponses, which retires
 * each question's earlier answer and then inserts the new one. All JDBC work runs on the inherited
 * con connection, which each public call opens and closes, and deactivateRecord relies on
 * writeResponses having opened it already.
 */
package com.zendatro.campaign.registration.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.object.DisplayObject;
import com.zendatro.campaign.object.DisplayObjectImpl;
import com.zendatro.campaign.registration.MutableRegForm;
import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import java.lang.reflect.Constructor;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RegDAOOracle extends BaseDAOOracle implements BeloRegDAOImpl {

	private static Logger logger = Logger.getLogger(RegDAOOracle.class);
    private MutableRegForm registrationForm;

    /**
     * Deletes only answers already marked inactive (active=0). Because it runs before
     * sqlSetInactive, it clears the older history while the answer about to be retired survives.
     */
    private String sqlRemoveResponse = new String("delete from  screenerresponse where " +
            "SQID=? and usersid=? and active=0");
    /**
     * Retires the currently active answer for one question and user and stamps lastmodified; the
     * parameters are SQID, then usersid.
     */
    private String sqlSetInactive = new String("update screenerresponse set " +
            "lastmodified=SYSDATE, active=0 where SQID=? and active=1 and usersid=?");
    /**
     * New answers are always stored active ('1'), with the key taken from srid_seq. The six
     * placeholders are SQID, attrid, usersID, SCValue, SCBValue and modifiedby, bound in that
     * order by writeResponses.
     */
    private String sqlInsertResponses = new String("insert into ScreenerResponse(SRID, " +
            "SQID, attrid, usersID, SCValue, SCBValue, Active, modifiedby, dateentered, " +
            " lastmodified) values (srid_seq.nextVal, ?, ?, ?, ?, ?, '1', ?,  SYSDATE, " +
            "SYSDATE)");
    private String sqlGetAllCampaignQuestions = new String("Select * from ScreenerQuestion " +
            "sq, pagetoquestion pq  where sq.sqid=pq.sqid and pq.spid in  (Select SPID from " +
            "ScreenerPage where SPOrderNumber=? and SPID in (Select SPID from camptoScreener " +
            "where campid=?) )order by  pq.PQOrderNumber");
    /**
     * Selects a page by campaign id and page order number. The left join on the user's active
     * ScreenerResponse keeps every question on the page, with null response columns where the user
     * has not answered. Parameters are campid, spordernumber, usersid.
     */
    private String sqlLoadUserPageInformation = new String("select  sd.sddclasstype " +
            "sddclasstype, sd.sdddisplaytext sdddisplaytext, sq.sqerror sqerror, sq.sqid " +
            "sqid, sq.sddid sddid, sq.sqdisplaytext  sqdisplaytext, sq.sqclasstype " +
            "sqclasstype, sq.sqdefaultvalue sqdefaultvalue, sq.sqvalidate sqvalidate, " +
            "sq.sqrequired  sqrequired, sq.sqgroupname sqgroupname, sq.sqdescription " +
            "sqdescription,  pq.pqid pqid, pq.spid  spid, pq.pqordernumber pqordernumber, " +
            "pq.pqdefaultvalue  pqdefaultvalue, pq.pqrequired pqrequired, pq.pqvalidate  " +
            "pqvalidate, sq.sqstartdate sqstartdate, sq.sqenddate sqenddate, sr.scbvalue " +
            "scbvalue, sr.scvalue scvalue, sr.srordernumber " +
            " srordernumber, sr.active active, sr.srid srid from  camptoscreener cs join " +
            "screenerpage sp on cs.campid=? and sp.spid=cs.spid and sp.spordernumber=? join " +
            "PagetoQuestion pq on pq.spid = sp.spid join ScreenerQuestion sq on sq.sqid = pq.sqid join " +
            "screenerdescdetail sd on sq.sddid = sd.sddid left join ScreenerResponse sr on " +
            "sr.active ='1'  and sr.usersid =? and sr.sqid = sq.sqid " +
            "order by pq.PQOrderNumber");    
    /**
     * Returns the same page, questions and display details as the user query, but with no response
     * columns; the parameters are campid and spordernumber.
     */
    private String sqlLoadPageInformation = new String("select sd.sddclasstype sddclasstype, sq.sqerror "+
    		"sqerror, sq.sqid sqid, sq.sddid sddid, sd.sdddisplaytext sdddisplaytext, sq.sqdisplaytext "+
    		"sqdisplaytext, sq.sqclasstype sqclasstype, sq.sqdefaultvalue  sqdefaultvalue, "+
    		"sq.sqvalidate sqvalidate, sq.sqrequired  sqrequired, sq.sqgroupname sqgroupname, "+
    		"sq.sqdescription sqdescription,  pq.pqid pqid,  pq.spid spid, "+
    		"pq.pqordernumber pqordernumber, pq.pqdefaultvalue  pqdefaultvalue, "+
    		"pq.pqrequired pqrequired, pq.pqvalidate  pqvalidate, sq.sqstartdate "+
    		"sqstartdate, sq.sqenddate sqenddate  from ScreenerQuestion sq, "+
    		"PagetoQuestion pq, camptoScreener cs, screenerpage sp, "+
    		"screenerdescdetail sd where cs.campid=? and sp.spid=cs.spid "+
    		"and sp.spordernumber=? and pq.spid =  sp.spid and sq.sqid=pq.sqid and sq.sddid = sd.sddid  order by pq.PQOrderNumber");
    private String sqlLoadQuestions = new String("Select * from  ScreenerQuestion sq, pagetoquestion pq " +
            "where sq.sqid=pq.sqid  and pq.spid in (Select SPID from ScreenerPage where SPID in) " +
            "(Select SPID from camptoScreener where campid=?) order by  SPOrderNumber) " +
            "order by pq.PQOrderNumber");
    private String sqlLoadResponses = new String("Select * from ScreenerResponse where ");

    public RegDAOOracle()
    {
    	
    }

    /**
     * Delegates to writeResponses and only logs failures, so a failed write never reaches the
     * caller. The cast happens before the try, so an argument that is not a MutableRegForm still
     * throws ClassCastException.
     */
    public void create(Object obj) throws CampaignDAOSysException
    {
    	MutableRegForm regForm = (MutableRegForm)obj;
    	try {
    		this.writeResponses(regForm);
    	} catch (CampaignDAODBUpdateException cdue) {
    	logger.error("RegDAOOracle:create exception:\n"+cdue.getMessage());
    	
    	} catch (Exception e) {
    	  	logger.error("RegDAOOracle:create exception:\n"+e.getMessage());
    	}
    }

    public void load(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException
    {
    	MutableRegForm regForm = (MutableRegForm)obj;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	boolean modify = false;
    	try {
    		getDBConnection();
    		// A positive usersID selects the query that also returns that user's saved answers;
    		// zero or a negative value loads the bare page.
    		if (regForm.getUsersID() > 0) {
    			if (logger.isTraceEnabled()) {
    				logger.trace("sqlLoadUserPageInformation: "+sqlLoadUserPageInformation);
    				logger.trace("campid: "+regForm.getCampID());
    				logger.trace("pageid: "+regForm.getPageID());
    				logger.trace("userid: "+regForm.getUsersID());
    			}
    			pstmt = con.prepareStatement(sqlLoadUserPageInformation);
    			pstmt.setInt(1, regForm.getCampID());
    			pstmt.setInt(2, regForm.getPageID());
    			pstmt.setInt(3, regForm.getUsersID());
    			modify = true;
    		} else {
    			if (logger.isTraceEnabled()) {
    				logger.trace(sqlLoadPageInformation);
    				logger.trace("campid: "+regForm.getCampID());
    				logger.trace("pageid: "+regForm.getPageID());
    			}
    			pstmt = con.prepareStatement(sqlLoadPageInformation);
    			pstmt.setInt(1, regForm.getCampID());
    			pstmt.setInt(2, regForm.getPageID());
    		}
    		boolean found = false;
    		DisplayObjectImpl display;
    		rs = pstmt.executeQuery();
    		// Each row describes one question on the page and adds exactly one response to the
    		// form: either the display object's response or a default built below.
    		for (int index = 0; rs.next(); index++)
    		{
    			Vector v = new Vector();
    			found = true;
    			boolean typeFlag = false;
    			display = null;
    			// A non-empty sddclasstype names a DisplayObjectImpl subclass. It is created
    			// through its no-argument constructor, reads its own columns from the current row,
    			// and supplies both the response and the question's attribute list.
    			if (rs.getString("sddclasstype") != null && !rs.getString("sddclasstype").equals(""))
    			{
    				display = (DisplayObjectImpl)Class.forName(rs.getString("sddclasstype")).newInstance();
    				display.loadResponse(rs, regForm);
    				typeFlag = true;
    				regForm.setUserResponse(display.getResponse());
    			}
    			v = new Vector();
    			if (typeFlag)
    				v = display.getAttribs();
    			ScreenerQuestionForm question = new ScreenerQuestionForm(rs.getInt("sqid"), rs.getInt("sddid"), rs.getInt("pqordernumber"), rs.getString("sqdisplaytext"), rs.getString("sqclasstype"), rs.getObject("sqdefaultvalue"), rs.getDate("sqstartDate"), rs.getDate("sqenddate"), v, rs.getBoolean("pqrequired"), rs.getBoolean("pqvalidate"), rs.getString("sqgroupname"), rs.getString("sddclasstype"), rs.getString("sqerror"), rs.getString("sqdescription"), rs.getString("sdddisplaytext"));
    			// Page-level pqvalidate and pqrequired, and a non-null pqdefaultvalue, override
    			// the question's own values, so a question shared by two pages can be required on
    			// one and optional on the other.
    			if (rs.getBoolean("pqvalidate") != question.getSQValidate())
    				question.setSQValidate(rs.getBoolean("PQValidate"));
    			if (rs.getBoolean("PQRequired") != question.getSQRequired())
    				question.setSQRequired(rs.getBoolean("pqrequired"));
    			if (rs.getObject("PQDefaultValue") != null)
    				question.setSQDefaultValue(rs.getObject("PQDefaultValue"));
    			// Without a display class, the response is a placeholder with -1 as its second
    			// argument plus the question's default. That default must be a String, or the cast
    			// fails and load reports the ClassCastException.
    			if (!typeFlag)
    				regForm.setUserResponse(new ScreenerResponseForm(rs.getInt("sqid"), -1, (String)question.getSQDefaultValue()));
    			regForm.setQuestions(0, question);
    		}
    		
    		// An empty page is an error. This exception is caught below and wrapped again, so the
    		// caller sees the 'RegDAOOracle:load->Exception' prefix twice.
    		if (!found) {
    			throw new CampaignDAOSysException("RegDAOOracle:load->Exception nothing in the resultSet");
    		}
    	}
    	catch (Exception e)
    	{
    		throw new CampaignDAOSysException("RegDAOOracle:load->Exception: "+e.getMessage());
    	}
    	finally
    	{
    		closeResultSet(rs);
    		closePreparedStatement(pstmt);
    		closeDBConnectionNE();
    	}
    }

    /**
     * An update is the same write as create, because writeResponses retires each earlier answer
     * before inserting. Only a CampaignDAOSysException from create is translated into
     * CampaignDAODBUpdateException.
     */
    public void update(Object Obj) throws CampaignDAODBUpdateException, CampaignDAOFinderException
    {
        try
        {
            create(Obj);
            return;
        }
        catch (CampaignDAOSysException cdse)
        {
            throw new CampaignDAODBUpdateException("RegDAOOracle:update Exception: \n" + cdse.getMessage());
        }
    }

    public void remove(Object Obj) throws CampaignDAOSysException
    {
        throw new CampaignDAOSysException("Error, RegDAOOracle.remove() has not been implemented yet");
    }

    public boolean authenticateUser(Object Obj) throws CampaignDAOFinderException
    {
        throw new CampaignDAOFinderException("Error, RegDAOOracle.authenticateUser() has not been implemented  yet");
    }

    public boolean exists(Object details) throws CampaignDAOFinderException {
		throw new CampaignDAOFinderException("Error, RegDAOOracle.exists() has not been implemented yet");
    }
    
    public ResultSet locate(String conditions) throws CampaignDAOSysException {
    	throw new CampaignDAOSysException("Error, RegDAOOracle.locate() has not been implemented yet");
    }

    public void updateSpecials(Object Obj) throws CampaignDAOSysException
    {
        throw new CampaignDAOSysException("Error, RegDAOOracle.locate() has not been implemented yet");
    }
    
    /**
     * Needs con to be open already and throws CampaignDAOSysException otherwise. writeResponses
     * calls it after getDBConnection, so both statements share that connection.
     */
    private void deactivateRecord(int SQID, int usersID)
        throws CampaignDAODBUpdateException, CampaignDAOSysException
    {
        PreparedStatement rmStmt = null;
        PreparedStatement stmt = null;
        int rmIndex = 1;
        int stmtIndex = 1;
        if (con == null)
            throw new CampaignDAOSysException("Connection must be created before calling deactivateResponse");
        try
        {
            try
            {
                // The delete must run before the update. Deleting first drops the old inactive
                // answers; the active answer then becomes inactive, so only the answers just
                // retired remain as inactive history for that question and user.
                rmStmt = con.prepareStatement(sqlRemoveResponse);
                stmt = con.prepareStatement(sqlSetInactive);
                rmStmt.setInt(rmIndex++, SQID);
                rmStmt.setInt(rmIndex++, usersID);
                rmStmt.executeUpdate();
                stmt.setInt(stmtIndex++, SQID);
                stmt.setInt(stmtIndex++, usersID);
                stmt.executeUpdate();
            }
            catch(Exception e)
            {
            	// A failure of either statement is logged and reported as
            	// CampaignDAODBUpdateException, which writeResponses treats as non-fatal.
            	logger.error(e.getMessage(),e);
                throw new CampaignDAODBUpdateException(e.getMessage());
            }
        }
        finally
        {
            try
            {
                rmStmt.close();
            }
            catch(Exception rmE)
            {
                throw new CampaignDAODBUpdateException("RegAOOracle:deactivateRecord Exception: Error closing rmStmt.\n" + rmE.getMessage());
            }
            try
            {
                stmt.close();
            }
            catch(Exception stmte)
            {
                throw new CampaignDAODBUpdateException("RegDAOOracle:deactivateRecord Exception: Error closing stmt.\n" + stmte.getMessage());
            }
        }
    }

    /**
     * Writes one row per user response, pairing response i with question i of the form. The
     * question's SDDClassType selects the display object that prepares the stored values.
     */
    private void writeResponses(MutableRegForm regForm)
        throws CampaignDAODBUpdateException
    {
        int count = regForm.getAllUserResponse().size();
        int index = 0;
        int usersID = regForm.getUsersID();
        PreparedStatement pstmt = null;
        try
        {
            getDBConnection();
            pstmt = con.prepareStatement(sqlInsertResponses);
            for(; index < count; index++)
            {
               
                ScreenerResponseForm resp = regForm.getUserResponse(index);
                // get question for screen
                ScreenerQuestionForm quest = regForm.getQuestions(index);
                
                // deactivate the previous response to this question
                try {
                    deactivateRecord(resp.getSQID(), usersID);
                } catch (CampaignDAODBUpdateException dbue) {
                    logger.error("RegDAOOralce:writeResponses Non fatal error deactivating question.\n"+dbue.getMessage());
                    // Non fatal error, just keep going
                } catch (CampaignDAOSysException cdse) {
                    // Unlike a failed deactivation, a missing connection ends the whole write: the
                    // wrapped exception reaches the outer catch.
                    throw new CampaignDAODBUpdateException ("RegDAOOracle:writeResponses.deactivateRecord Exception:\n"+cdse.getMessage());
                }

                // get object to process the question's response
                DisplayObject display = null;
                
                Class[] tmpClass = new Class[2];
                tmpClass[0] = quest.getClass();
                tmpClass[1] = resp.getClass();
                // The display class needs a public constructor whose parameter types are exactly
                // the runtime classes of this question and response, because getConstructor
                // matches declared parameter types exactly.
                Constructor c = (Class.forName(quest.getSDDClassType())).getConstructor(tmpClass);
                Object[] obj = new Object[2];
                obj[0] = quest;
                obj[1] = resp;
                
                display = (DisplayObject) c.newInstance(obj);
                
                // The values bound below are read from display.getResponse() only after
                // writeResponse(index, regForm) has run.
                display.writeResponse(index, regForm);
                
                // The single prepared insert is reused for every response. pstmtIndex restarts at
                // 1 on each pass, so all six parameters are bound again before each executeUpdate.
                int pstmtIndex = 1;
                pstmt.setInt(pstmtIndex++, resp.getSQID());
                // An ATTRID of zero or less is stored as SQL NULL: ATTRID 0 binds null, while
                // ATTRID 12 binds 12.
                if ( display.getResponse().getATTRID() <= 0){
                    pstmt.setString(pstmtIndex++, null);
                }else {
                    pstmt.setInt(pstmtIndex++, display.getResponse().getATTRID());
                }
                pstmt.setInt(pstmtIndex++, regForm.getUsersID());
                pstmt.setString(pstmtIndex++, display.getResponse().getSRValue());
                pstmt.setBoolean(pstmtIndex++, display.getResponse().getSRBValue());
                // modifiedby records the admin name when one is set, and the user's own name
                // otherwise.
                if (StringUtils.isNotEmpty(regForm.getAdminName())) {
                    pstmt.setString(pstmtIndex++, regForm.getAdminName());
                }else{
                    pstmt.setString(pstmtIndex++, regForm.getUserName());
                }
                pstmt.executeUpdate();
            }
        }
        catch(Exception e)
        {
            // Any failure ends the loop at the current index and is logged with that response, but
            // it is not rethrown. Rows inserted for earlier indexes are not undone here, and the
            // caller gets a normal return.
            logger.error("RegDAOOracle:writeResponse-->Exception:"+regForm.getUserResponse(index).toString()+"\n Message:"+e.getMessage());
        }
        finally
        {
            // Failures while closing the statement or the connection are ignored, so cleanup never
            // replaces the outcome of the write.
            try
            {
                if (pstmt != null)
                    pstmt.close();
                else
                    logger.error("pstmt is null in writeResponses");
            }
            catch(Exception e) {}
            try
            {
                closeDBConnection();
            }
            catch(Exception e) {}
        }
    }
}
