package com.zendatro.common.DAO;

import com.zendatro.common.DAO.exception.CommonDAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * Each instance holds at most one connection in con. Callers open it with getDBConnection and
 * close it themselves.
 */
public class BeloBaseDAOOracle extends BeloBaseDAO{
	
	///Bean logging mechanism
	private Logger logger = Logger.getLogger(BeloBaseDAOOracle.class);
	///this object holds your Oracle connection.
    protected Connection  con = null; 
  
	//--------------------------------------------------------------------------
	/**
	 * This method provides a generically usable DB connection, looked up from
    the "java:registration" data source.   After this call each derived class must be able to execute its
    individual SQL command.
	 * @throws CommonDAOException upon failure to create a connection to the DB Server
	 */
	public void getDBConnection() throws CommonDAOException {
	  
	  // Any lookup or connection failure, including a missing JNDI name, becomes a
	  // CommonDAOException that carries only the cause's message.
	  try { 
	    Context ic = new InitialContext();
      DataSource ds = (DataSource)ic.lookup("java:registration");
		  // Overwrites con; a connection opened by an earlier call is not closed here.
		  con = ds.getConnection();
		}
		catch (Exception se) { 
			throw new CommonDAOException("BaseDAOOracle:getDBConnection() Error Getting a database connection:\n"+se.getMessage()); 
		}
		
	}
	//--------------------------------------------------------------------------
 /**
  * Takes a dbPool name, which is currently ignored; the default connection is used.
  * After this call each derived class must be able to execute its
  * individual SQL command.
  * @throws CommonDAOException upon failure to create a connection to the DB Server
  */
	public void getDBConnection(String dbPool) throws CommonDAOException {
	  // dbPool is not read, so every pool name gets the java:registration source.
	  getDBConnection();
	}
	//--------------------------------------------------------------------------
	/**
	 * Closes the DB connection GRACEFULLY
	 * @throws CommonDAOException
	 */
	public void closeDBConnection() throws CommonDAOException {
	  try {
		// Does nothing when no connection was ever opened. con keeps its reference after closing.
		if (con != null) con.close();
		}
		catch (SQLException se) { 
			throw new CommonDAOException("BeloDAOOracle:Error closing the database connection:/n"+se.getMessage()); 
		}

	}
	//--------------------------------------------------------------------------
	/**
	 * Closes the DB connection non- gracefully
	 */
	public void closeDBConnectionNE() {
    // Same as closeDBConnection, but a close failure is only logged and nothing is thrown.
    try {
    if (con != null) con.close();
    }
    catch (SQLException se) { 
      logger.error("BeloDAOOracle:Error closing the database connection:/n"+se.getMessage()); 
    }

  }
	//--------------------------------------------------------------------------
	/**
	 * Closes the statement NON_GRACEFULLY
	 */
	public void closeStatement(Statement statement) {
		// A null statement is ignored, and close failures are only logged.
		try {
		  if (statement!=null) statement.close();
		}
    catch (SQLException se){
      logger.error("BeloDAOOracle:Error closing the Statement:/n"+se.getMessage());
    }
	}
  //--------------------------------------------------------------------------
  /**
   * Closes the PreparedStatement NON_GRACEFULLY
   */
  public void closePreparedStatement(PreparedStatement preparedStatement) {
    try {
      if (preparedStatement!=null) preparedStatement.close();
    }
    catch (SQLException se){
      logger.error("BeloDAOOracle: Error closing PreparedStatement:/n"+se.getMessage());
    }
  }
	//--------------------------------------------------------------------------
	/**
	 * Closes the ResultSet NON_GRACEFULLY
	 */
	public void closeResultSet(ResultSet rs) {
	  try {
	    if (rs!=null)  rs.close();
	  }
		catch (SQLException se){
			logger.error("BeloDAOOracle:Error closing the ResultSet:/n"+se.getMessage());
		}
  }
	//--------------------------------------------------------------------------
	//get and set
	
	public Connection getCon() {
		return con;
	}
	
	/**
	 * Runs only if the collector finalizes this object. The JVM ignores any exception thrown from
	 * finalize, so a close failure here goes unseen.
	 */
	@Override
	protected void finalize() throws Exception {
		if (con != null) closeDBConnection();
	}
	
}
