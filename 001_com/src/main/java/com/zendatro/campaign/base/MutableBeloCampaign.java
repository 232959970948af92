/*
 * Adds persistence and request-based lookup to the campaign bean. create, load, update and locate
 * each fetch the primary-store DAO from the factory and hand the work to it. load passes the
 * object on as is when it has an ID or a referer, and otherwise first builds a referer from domain
 * and path. pullReferer fills domain, path and referer from a request's Host and Referer headers.
 * The findCampaign helpers try an explicit campID, then a campaign kept in the session, then one
 * found by the request's own referer.
 */
package com.zendatro.campaign.base;

import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.BeloCampaignDAOImpl;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.base.bean.BeloCampaign;

import java.util.Calendar;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class MutableBeloCampaign extends BeloCampaign {
	
	private static final long serialVersionUID = 1825294137561432643L;
	private static Logger logger = Logger.getLogger(MutableBeloCampaign.class);
	/**
	 * The store name joined into the factory key, giving beloCampaign.primarystore.
	 */
	private static String PRIMARYSTORE="primarystore";
	/**
	 * Transient, so it is not serialized with a session-stored campaign; each DAO method fetches
	 * it again before use.
	 */
	private transient BeloCampaignDAOImpl beloCampaignDAOImpl;
	private String domain = "";
	private String parentDomain = "";
	private String path = "";
	private String requestReferer = "";	
	/**
	 * Turned on by setPath or setRequestReferer when no path or no referer is found, as well as
	 * through setDomainOnly.
	 */
	private boolean domainOnly = false;
	private String displayName = "";


	public MutableBeloCampaign() {
		super();
	}
    
    public MutableBeloCampaign(int campID,
    						   String campName,
    						   String campDescription,
    						   Calendar campStart,
    						   Calendar campEnd,
    						   Calendar dateEntered,
    						   Calendar lastModified,
    						   String modifiedBy,
    						   String referer ){
    	super(campID,campName,campDescription,campStart,campEnd,dateEntered,lastModified,modifiedBy,referer);	
    }

	public MutableBeloCampaign(String referer) {
		this.setReferer(referer);
	}

	public MutableBeloCampaign(HttpServletRequest request) {
		this.pullReferer(request);
	}

	public void create()  throws CampaignDAOSysException, CampaignDAODBUpdateException, CampaignDAOFinderException{
		beloCampaignDAOImpl = getDAO(PRIMARYSTORE);
		// Nothing is written, and no error raised, when the DAO reports that the campaign already
		// exists.
		if ((beloCampaignDAOImpl.exists(this)) != true ){
			beloCampaignDAOImpl.create(this);
		}		
	}
	
	public void load() throws CampaignDAOSysException, CampaignDAOFinderException , UserNotFoundException {
		beloCampaignDAOImpl = getDAO(PRIMARYSTORE);
		 if (this.getReferer() == null && this.getCampID() == 0 )  {
			if (domain == null && path == null) {
				throw new CampaignDAOFinderException("MutableCampaign:load-->Exception attempting to load a campaign.  " +
					 "Please set the referer or campID or call pullReferer(HttpServletRequest)" +
					 "before calling load.");			
			}
			else if (this.getPath() != null) {
				this.setReferer("http://"+ this.getDomain() + this.getPath());
			}
			else {
				// attempt to load from the domain only.
				logger.info("Attempting load from domain");
				this.setReferer("http://"+ this.getDomain());	 
			}
			beloCampaignDAOImpl.load(this);					 	
		 } 	   
	     else {
		 	beloCampaignDAOImpl.load(this);			
		 } 
	}
	
 	public void update() throws CampaignDAODBUpdateException, CampaignDAOFinderException, CampaignDAOSysException {
 		// Existence is checked on a temporary campaign carrying only this campaign's ID, and the
 		// update is refused when none is found.
 		MutableBeloCampaign tempCamp = new MutableBeloCampaign();
 		tempCamp.setCampID(this.getCampID());
		beloCampaignDAOImpl = getDAO(PRIMARYSTORE);
		if ((beloCampaignDAOImpl.exists(tempCamp)) == true ){
			beloCampaignDAOImpl.update(this);
		}
		else {
			throw new CampaignDAODBUpdateException("MutableBeloCampaign:Update. Campaign object doesn't exist");
		}
	}

 	public Object locate(int rowCount, String query) throws CampaignDAOSysException, CampaignDAOFinderException {
 		Vector result;
 		try {
 			beloCampaignDAOImpl = getDAO(PRIMARYSTORE);
			result = (Vector) beloCampaignDAOImpl.locate(rowCount, query);
 		}
 		catch (Exception e) {
 			// Any failure, including a result that is not a Vector, is returned rather than thrown
 			// as a CampaignDAOSysException, so callers must check the result's type.
 			return new CampaignDAOSysException("MutableBeloCampaign:locate->Exception executing the query:" + query + "\n" + e.getMessage());
 		}
 		return result;				
	}

 	
	public void pullReferer(HttpServletRequest request) {
		try  {
			
			String hostname = null;
			String host = null;
			this.setRequestReferer(request.getHeader("referer"));
		  	String rqReferer = this.getRequestReferer();
		  	hostname = request.getHeader("Host");
		  	int charindex = hostname.indexOf(":");
		  	if (charindex > 0) {
		  		hostname = hostname.substring(0,charindex);
		  	}
		  	this.setDomain(hostname);
		  		
			if (rqReferer != null && (rqReferer.indexOf("http://") != -1)) {
				String dmpath = rqReferer.substring(7,rqReferer.lastIndexOf("/")+1);		    
				this.setPath(dmpath.substring(dmpath.indexOf("/")));
			}
			if (this.getPath() != null && !this.getPath().equals("")) {
				// The referer uses the Host header's domain, lowercased, not the host named in the
				// Referer header.
				this.setReferer("http://" + domain.toLowerCase() + this.getPath() );
			}
			else {
				this.setReferer("http://" + domain.toLowerCase() );					
			}
			
			// A campID parameter, when present, overrides any ID already set.
			if (request.getParameter("campID")!=null) {
		   	   this.setCampID(Integer.parseInt(request.getParameter("campID")));
			}
		}
		catch (Exception e) {
		   logger.error(e.getMessage());
		}
	}
	
	public static MutableBeloCampaign findCampaign(int campId) {
		if (logger.isDebugEnabled()) {
			logger.debug(" campID: "+ campId);
		}
		
		MutableBeloCampaign mutableBeloCampaign = new MutableBeloCampaign();
		try {
			mutableBeloCampaign.setCampID(campId);
			mutableBeloCampaign.load();
		} catch (Exception e) {
			logger.error("MutableBeloCampaign:findCampaign exception loading the tmpCamp: "+e.getMessage());
			// Any exception from load yields null instead.
			return null;
		}
		
		return mutableBeloCampaign;
	}
	
	public static MutableBeloCampaign findCampaign(HttpServletRequest request, boolean domainOnly) {
		String campID = request.getParameter("campID");
		if (logger.isDebugEnabled()) {
			logger.debug(" campID: "+ campID);
		}
		HttpSession session = request.getSession();		
		MutableBeloCampaign tmpCamp = null;
		if (campID != null && !campID.trim().equals("")) {
			tmpCamp = new MutableBeloCampaign();
			tmpCamp.setCampID(Integer.parseInt(campID));
			tmpCamp.pullReferer(request);
			// domainOnly is applied after pullReferer here, overriding the true that pullReferer
			// sets when no path or referer is found; the fallback below sets it before, so there
			// pullReferer can still turn it on.
			tmpCamp.setDomainOnly(domainOnly);
			try {
				tmpCamp.load();
				return tmpCamp;
			} catch (Exception e) {
				logger.error("MutableBeloCampaign:findCampaign exception loading the tmpCamp: "+ e.getMessage());				
			}
		}

		// LoadCampaign stores its loaded campaign under this session attribute.
		tmpCamp = (MutableBeloCampaign)session.getAttribute("campaign");
		
		//RETURN CAMPAIGN FROM SESSION IF IT IS NOT NULL AND HAS A CAMPAIGN ID
		if (tmpCamp != null && tmpCamp.getCampID() != 0) {
              return tmpCamp;              
		}

		// LOAD THE CAMPAIGN FROM CALC THE REFERER && PATH
		tmpCamp = new MutableBeloCampaign();
		tmpCamp.setDomainOnly(domainOnly);
		tmpCamp.pullReferer(request); // get the current lander 
		try {
			tmpCamp.load(); // and try to load the campaign associated
			return tmpCamp;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public String getDomain() {
		return domain;
	}

	public String getPath() {
		return path;
	}

	protected void setPath(String path) {
		// The text null is treated like a missing path, and the default path also marks the
		// campaign as domain only.
		if (path == null || path.equals("null") || path.equals("")) {
			this.path = "/sharedcontent/registration";
			this.domainOnly = true;
		}
		else {
			this.path = path;
		}
	}

	public String getRequestReferer() {
		return requestReferer;
	}

	protected void setRequestReferer(String referer) {
		if (referer==null) {
			this.requestReferer = "";
			this.domainOnly = true;
		}
		else {
			this.requestReferer = referer;
		}
	}

	public boolean getDomainOnly() {
		return domainOnly;
	}
	
	public void setDomainOnly(boolean domainOnly) {
		this.domainOnly = domainOnly;
	}
	
	 public  String getDisplayName() {
			return displayName;
		}
		
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

	private BeloCampaignDAOImpl getDAO(String store) throws CampaignDAOSysException {
		return (BeloCampaignDAOImpl)CampaignDAOFactory.getDAO("beloCampaign." + store);
	}

	public void setDomain(String domain) {
		this.domain = domain;
		// The parent domain is recomputed each time the domain is set.
		this.setParentDomain(DomainUtils.getParentServerName(domain));
	}

	public String toString()
	{
		StringBuffer strBuf = new StringBuffer("MutableBeloCampaign\n");
		strBuf.append("Domain:\t\t" + this.getDomain() + "\n");
		strBuf.append("Path:\t\t" + this.getPath() + "\n");
		strBuf.append("requestReferer\t" + this.getRequestReferer() + "\n");
		strBuf.append("parentDomain\t"+ this.getParentDomain() +"\n");
		strBuf.append(super.toString());
		return strBuf.toString();
	}

	public void setParentDomain(String parentDomain) {
		this.parentDomain = parentDomain;
	}

	public String getParentDomain() {
		return parentDomain;
	}

}
