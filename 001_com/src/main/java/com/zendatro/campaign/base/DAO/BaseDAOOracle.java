/*
 * Manages one JDBC connection per instance, obtained from the JNDI data source java:registration
 * and kept in the protected con field that subclasses use for their queries. Callers open it with
 * getDBConnection, run statements on con or getCon(), and release resources with the close
 * helpers, which skip null arguments. Construction also runs the BaseDAO constructor, which loads
 * the Campaign resource bundle and can throw MissingResourceException. Closing the connection
 * either throws a CampaignDAOSysException or only logs the failure, depending on which close
 * method is chosen.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class BaseDAOOracle extends BaseDAO{
	private Logger logger = Logger.getLogger(BaseDAOOracle.class);

	/**
	 * Null until getDBConnection succeeds; each successful call replaces it with a new connection.
	 */
	protected Connection con = null;

	public void getDBConnection()
	  throws CampaignDAOSysException, CampaignDAOFinderException {
		// Any failure, whether in the JNDI lookup or in getConnection, is rethrown as a
		// CampaignDAOFinderException carrying only the cause's message.
		try{
    			Context initialContext = new InitialContext();
			DataSource ds = 
                	(DataSource)initialContext.lookup("java:registration") ;
			con = ds.getConnection();

		}catch (Exception e){
			throw new CampaignDAOFinderException("Error Getting a database connection: " + e.getMessage());
		}
		return;
	}
	
	public void getDBConnection(String dbPool)
	  throws CampaignDAOSysException, CampaignDAOFinderException {
		this.getDBConnection();
	}

	public void closeDBConnection()
      throws CampaignDAOSysException
	{
		try {
			if (con != null) con.close();
			return;
		}catch (SQLException se) 
        {
			throw new CampaignDAOSysException("BeloDAOOracle:Error closing the database connection: "+se.getMessage());
		}	
	}
  
    /**
     * Same as closeDBConnection but logs a failed close instead of throwing, so it can run in a
     * finally block without hiding an earlier exception.
     */
    public void closeDBConnectionNE()
    {
       try {
          if (con != null)
          {
              con.close();
          }
       }
       catch (SQLException se) 
       {
         logger.error("BeloDAOOracle:Error closing the database connection:"+se.getMessage());
       } 
    }
  
    public void closeStatement(Statement s)
    {	 
	try {
            if (s != null)
            {
                s.close();
            }
        }
	catch (SQLException se)  
        {
         logger.error("BeloDAOOracle:Error closing the Statement:"+se.getMessage());
        }
    }

	public void closePreparedStatement(PreparedStatement  p)
    {
        try {
            if (p != null)
            {
                p.close();
            }
        } catch (SQLException se) {
         	logger.error("BeloDAOOracle: Error closing PreparedStatement:/n" + se.getMessage());
        }
    }
  
  
  	public void closeResultSet(ResultSet rs) 
    {	 
        try {
            if (rs != null)
            {
                rs.close();
            }
        } catch (SQLException se) {
    	   logger.error("BeloDAOOracle:Error closing the ResultSet:/n" + se.getMessage());
    	}   
    }
  
  
    public Connection getCon()
    {
        return(con);
    }

    /**
     * Closes a still-open connection when the object is collected; a close failure surfaces from
     * finalize as CampaignDAOSysException.
     */
    protected void finalize() throws Exception
    {
        if (con != null) 
        {
    	    this.closeDBConnection();	 	
    	}
	}
  
}
