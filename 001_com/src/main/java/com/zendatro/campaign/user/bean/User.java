package com.zendatro.campaign.user.bean;

import com.lorbeno.registration.UserPreference;
import com.zendatro.constants.Constants;

import java.math.BigInteger;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Struts form bean for a user account. Setters that record state append to the history in
 * objectState, and its last entry is the current state.
 */
public class User
	extends ActionForm
{
	/**
	 * State markers compared with equals in setObjectState; the fields are not final, so
	 * reassigning one changes what later comparisons match.
	 */
	public static Integer INIT = new Integer(0);
	public static Integer LOADEDNOID = new Integer(1);
	public static Integer LOADED = new Integer(2);
	public static Integer MODIFIED = new Integer(3);
	public static Integer UPDATED = new Integer(4);
	public static Integer CREATED = new Integer(5);
	public static Integer AUTHENTICATED = new Integer(6);
	
    /** identifier field */
    private int usersID;

    private String userName;

    private String confirmedUserName;
    
    private String caseUserName;
    
    private String firstName;

    private String lastName;

    private String middleName;

    private String password;

    private String confirmedPassword;
    
    private String beloCookieID;

    private String origHttpReferal;

    private String lastHttpReferal;

    private String salutation;

    private int active;

    private Date dateEntered;

    private boolean validated;
    
    private String validationLevel;
    
    private Vector objectState = new Vector();

    private ActionErrors errors;
    
    private BigInteger serviceAccess;
    
    private String modifiedBy;
    
    private String displayName;

	private UserPreference userPreference;
	
	/**
	 * @return the userPreference
	 */
	public UserPreference getUserPreference() {
		return userPreference;
	}
	/**
	 * @param userPreference the userPreference to set
	 */
	public void setUserPreference(UserPreference userPreference) {
		this.userPreference = userPreference;
	}
	/** default constructor */
    public User() {
    	super();
    	
    	// Each of these setters records MODIFIED. setObjectState(INIT) comes after them so the
    	// latest state of a new default user is INIT.
    	setUserName("");
		setPassword("");
		setFirstName("");
		setLastName("");
		setMiddleName("");
		setBeloCookieID("");
		setLastHttpReferal("");
		setOrigHttpReferal("");
		setSalutation("");
		setObjectState(INIT);
    	setDateEntered(new Date());
    	// Starts with no service bits set, so hasServiceLevel is false for any nonzero level.
    	serviceAccess = new BigInteger("0");
    	validated = false;
    	setDisplayName("");
    	setUserPreference(UserPreference.UNKNOWN);

    }

    /** full constructor */
    public User(
    	String userName,
        String password,
        String firstName,
        String lastName,
        String middleName,
        String beloCookieID,
        String origHttpReferal,
        String lastHttpReferal,
        String salutation,
        int active) {
    	
    	setUserName(userName);
		setPassword(password);
		setFirstName(firstName);
		setLastName(lastName);
		setMiddleName(middleName);
		setBeloCookieID(beloCookieID);
		setOrigHttpReferal(origHttpReferal);
		setLastHttpReferal(lastHttpReferal);
		setSalutation(salutation);
		setActive(active);
	    setDateEntered(new Date());
	    serviceAccess = new BigInteger("0");
	    // Set last so that LOADEDNOID, not the MODIFIED entries from the setters above, is the
	    // current state.
	    setObjectState(LOADEDNOID);
	    validated = false;		
	}

    /**
     * serviceAccess, dateEntered, middleName and other fields are left null here; the
     * service-level methods and getFormattedDateEntered need them set first.
     */
    public User(String userName, String password,String firstName, String lastName) {
    	setUserName(userName);
		setPassword(password);
		setFirstName(firstName);
		setLastName(lastName);
		setObjectState(LOADEDNOID);
		validated = false;
    }

    /**
	 * @return Int
	 */
	public int getUsersID() {
		return usersID;
	}

	/**
	 * Sets the usersID.
	 * @param usersID The usersID to set
	 */
	public void setUsersID(int usersID) {
		this.usersID = usersID;
		setObjectState(MODIFIED);
	}

	/**
	 * Returns the userName.
	 * @return String
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the userName.
	 * @param userName The userName to set
	 */
	public void setUserName(String userName) {
	
		if(userName != null) {
			setCaseUserName(userName);
			this.userName = userName.toLowerCase().trim();
		} else {
			this.userName = "";
		}
		setObjectState(MODIFIED);
	}

	/**
	 * Returns the userName with its original case.
	 * @return String
	 */
	public String getCaseUserName() {
		return caseUserName;
	}
    
	/**
	 * Sets the userName with its original case.
	 * @param userName The userName to set
	 */
	private void setCaseUserName(String userName) {
	
		if(userName != null) {
			this.caseUserName = userName.trim();
		} else {
			this.caseUserName = "";
		}
	}
	
	
	public String getConfirmedUserName() {
		return confirmedUserName;
	}

	public void setConfirmedUserName(String userName) {
		if(userName != null) {
			// Lowercased like userName, so the equality check in validate ignores case differences
			// between the two entries.
			this.confirmedUserName = userName.toLowerCase().trim();
		} else {
			this.confirmedUserName = "";
		}
		
		setObjectState(MODIFIED);
	}

	/**
	 * Returns the password.
	 * @return String
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the password.
	 * @param password The password to set
	 */
	public void setPassword(String password) {
			
		if(password != null) {
			this.password = password.trim();
		} else {
			this.password = "";
		}
		
		setObjectState(MODIFIED);
	}

	/**
	 * @return String
	 */
	public String getConfirmedPassword() {
		return confirmedPassword;
	}

	/**
	 * Sets the confirmedPassword.
	 * @param confirmedPassword The confirmedPassword to set
	 */
	public void setConfirmedPassword(String confirmedPassword) {
		
		if(confirmedPassword != null) {
			this.confirmedPassword = confirmedPassword.trim();
		} else {
			this.confirmedPassword = "";
		}
		
		setObjectState(MODIFIED);
	}

	/**
	 * @return String
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Sets the firstName.
	 * @param firstName The firstName to set
	 */
	public void setFirstName(String firstName) {

		if(firstName != null) {
			this.firstName = firstName.trim();
		} else {
			this.firstName = "";
		}
		
		setObjectState(MODIFIED);
	}

	/**
	 * @return String
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Sets the lastName.
	 * @param lastName The lastName to set
	 */
	public void setLastName(String lastName) {
		
		if(lastName != null) {
			this.lastName = lastName.trim();
		} else {
			this.lastName = "";
		}
		
		setObjectState(MODIFIED);
	}

	/**
	 * @return String
	 */
	public String getMiddleName() {
		return middleName;
	}

	/**
	 * Sets the middleName.
	 * @param middleName The middleName to set
	 */
	public void setMiddleName(String middleName) {
		
		if(middleName != null) {
			this.middleName = middleName.trim();
		} else {
			this.middleName = "";
		}
		
		setObjectState(MODIFIED);
	}

	/**
	 * @return String
	 */
	public String getBeloCookieID() {
		return beloCookieID;
	}

	/**
	 * Sets the beloCookieID.
	 * @param beloCookieID The beloCookieID to set
	 */
	public void setBeloCookieID(String beloCookieID) {
		
		if(beloCookieID != null) {
			this.beloCookieID = beloCookieID.trim();
		} else {
			this.beloCookieID = "";
		}

		setObjectState(MODIFIED);
	}

	/**
	 * @return String
	 */
	public String getLastHttpReferal() {
		return lastHttpReferal;
	}

	/**
	 * Sets the lastHttpReferal.
	 * @param referer The lastHttpReferal to set
	 */
	public void setLastHttpReferal(String referer) {

		if(referer != null) {
			lastHttpReferal = referer.trim();
		} else {
			lastHttpReferal = "";
		}
		
		setObjectState(MODIFIED);
	}
	
	/**
	 * @return String
	 */
	public String getOrigHttpReferal() {
		return origHttpReferal;
	}

	/**
	 * Sets the origHttpReferal.
	 * @param referal The origHttpReferal to set
	 */
	public void setOrigHttpReferal(String referal) {
		if(referal != null) {
			origHttpReferal = referal.trim();
		} else {
			// Unlike the other text setters, null stays null here instead of becoming "".
			origHttpReferal = null;
		}

		setObjectState(MODIFIED);
	}

	/**
	 * @return int
	 */
	public int getActive() {
		return active;
	}

	/**
	 * Sets the active.
	 * @param status The active to set
	 */
	public void setActive(int status) {
		active = status;
		
		setObjectState(MODIFIED);
	}

	/**
	 * @return String
	 */
	public String getSalutation() {
		return salutation;
	}

	/**
	 * Sets the salutation.
	 * @param salutation The salutation to set
	 */
	public void setSalutation(String salutation) {
		
		if(salutation != null) {
			this.salutation = salutation.trim();
		} else {
			this.salutation = "";
		}
		
		setObjectState(MODIFIED);
	}

	public boolean getValidated() {
		return validated;
	}

	/**
	 * Sets the dateEntered.
	 * @param dateEntered The dateEntered to set
	 */
	public void setDateEntered(java.util.Date dateEntered) {
		this.dateEntered = dateEntered;
	}

	/**
	 * Returns the dateEntered.
	 * @return Date
	 */
	public java.util.Date getDateEntered() {
		return dateEntered;
	}

	/**
	 * Returns the dateEntered.
	 * @return String
	 */
	public String getFormattedDateEntered() {
		// Uses the default locale's short date style; dateEntered must not be null.
		return DateFormat.getDateInstance(DateFormat.SHORT).format(dateEntered);
	}
	
	/**
	 * @return the most recently recorded state
	 */
	public Integer getObjectState() {
		// Every constructor records at least one state, so the history is not empty here.
		return (Integer)objectState.elementAt(objectState.size()-1);
	}

	/**
	 * Records the state unless it is already the most recent one.
	 */
	protected void setObjectState(Integer state) {
		if (objectState == null) {
			objectState = new Vector();
		}
		
		// Only a change from the latest state is appended: MODIFIED, MODIFIED records one entry,
		// while INIT, MODIFIED, INIT records three.
		if (objectState.isEmpty() || !objectState.lastElement().equals(state)) {
			objectState.add(state);
		}
	}

	/**
	 * @return BigInteger
	 */
	public BigInteger getServiceAccess() {
		return serviceAccess;
	}

	/**
	 * @param serviceAccess
	 */
	public void setServiceAccess(BigInteger serviceAccess) {
		this.serviceAccess = serviceAccess;
	}

	public boolean hasServiceLevel(BigInteger serviceLevel) {
	    // True only when every bit of serviceLevel is set. With access 11 (1011), level 3 (0011)
	    // is held but level 6 (0110) is not, since 11 AND 6 is 2. A zero level is always held.
	    return serviceAccess.and(serviceLevel).equals(serviceLevel);
	}
	
	/**
	 * 
	 * Utility method that brings the provided service level into the current service level.
	 * This call is idempotent in that it doesn't matter how many times the call is executed
	 * the current service level should not be changed.
	 * 
	 * @param serviceLevel
	 */
	public void addServiceLevel(BigInteger serviceLevel) {
		// Adds only the bits not already set, which equals serviceAccess.or(serviceLevel): access
		// 5 (101) with level 6 (110) gives 5 + (6 - 4) = 7 (111).
		serviceAccess = serviceAccess.add(serviceLevel.subtract(serviceAccess.and(serviceLevel)));
	}
	
	/**
	 * 
	 * Utility method that will remove the serviceLevel from the current service level.
	 * 
	 * @param serviceLevel
	 */
	public void removeServiceLevel(BigInteger serviceLevel) {
		// Subtracts only the bits actually set, which equals serviceAccess.andNot(serviceLevel):
		// access 7 with level 6 gives 7 - 6 = 1. Removing bits that are not held changes nothing.
		serviceAccess = serviceAccess.subtract(serviceAccess.and(serviceLevel));
	}
	
	
	public String getToString() {
		return this.toString();
	}
	
	public String toString() {
		// The password is shown only as asterisks; a null password prints "null".
		return "User:\t\t\t { \n" +
			   "int usersID\t\t{ " + getUsersID() + " }\n" +
			   "String userName\t\t{ " + getUserName() + " }\n" +
			   "String firstName\t\t{ " + getFirstName() + " }\n" +
			   "String lastName\t\t{ " + getLastName() + " }\n" +
			   "String middleName\t\t{ " + getMiddleName() + " }\n" +
			   "String password\t\t{ " + (getPassword() == null ? null : "********") + " }\n" +
			   "String beloCookieID\t\t{ " + getBeloCookieID() + " }\n" +
			   "String origHttpReferal\t\t{ " + getOrigHttpReferal() + " }\n" +
			   "String lastHttpReferal\t\t{ " + getLastHttpReferal() + " }\n" +
			   "String salutation\t\t{ " + getSalutation() + " }\n" +
			   "int objectState\t\t\t{ " + getObjectState() + "}\n" +
			   "int active\t\t\t{ " + getActive() + " }\n" +
			   "boolean validated\t\t{ " + validated + " }\n }\n";
	}

	public String toXMLString() {
		StringBuffer strBuf = new StringBuffer("<User id=\"" + getUsersID() + "\">\n");
		strBuf.append("<UserName>" + xmlEscape(getUserName()) + "</UserName>\n");
		strBuf.append("<ConfirmedUserName>" + xmlEscape(getConfirmedUserName()) + "</ConfirmedUserName>\n");
		strBuf.append("<CaseUserName>" + xmlEscape(getCaseUserName()) + "</CaseUserName>\n");
		strBuf.append("<FirstName>" + xmlEscape(getFirstName()) + "</FirstName>\n");
		strBuf.append("<LastName>" + xmlEscape(getLastName()) + "</LastName>\n");
		strBuf.append("<MiddleName>" + xmlEscape(getMiddleName()) + "</MiddleName>\n");
		// Passwords are masked, so the output shows only whether each is null.
		strBuf.append("<Password>" + (getPassword() == null ? null : "********") + "</Password>\n");
		strBuf.append("<ConfirmedPassword>" + (getConfirmedPassword() == null ? null : "********") + "</ConfirmedPassword>\n");
		strBuf.append("<BeloCookieID>" + xmlEscape(getBeloCookieID()) + "</BeloCookieID>\n");
		strBuf.append("<OrigHttpReferal>" + xmlEscape(getOrigHttpReferal()) + "</OrigHttpReferal>\n");
		strBuf.append("<LastHttpReferal>" + xmlEscape(getLastHttpReferal()) + "</LastHttpReferal>\n");
		strBuf.append("<Salutation>" + xmlEscape(getSalutation()) + "</Salutation>\n");
		strBuf.append("<Active>" + getActive() + "</Active>\n");
		strBuf.append("<ObjectState>" + getObjectState() + "</ObjectState>\n");
		strBuf.append("<Validated>" + validated + "</Validated>\n");
		strBuf.append("</User>\n");
		
		return strBuf.toString();
			   
	}

	public String getToXMLString() {
		StringBuffer strBuffer = new StringBuffer("<xml id=user>\n" + this.toXMLString() + "</xml>");
		return strBuffer.toString(); 
	}

	private static String xmlEscape(String value) {
		String text = String.valueOf(value);
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/* (non-Javadoc)
	 * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Each setter records MODIFIED, so after reset the current state is MODIFIED. usersID,
		// serviceAccess, dateEntered and displayName are not cleared.
		setFirstName("");
		setLastName("");
		setMiddleName("");
		setUserName("");
		setConfirmedUserName("");
		setPassword("");
		setConfirmedPassword("");
		setBeloCookieID("");
		setLastHttpReferal("");
		setOrigHttpReferal("");
		setSalutation("");
		setActive(0);
		validated = false;
	}

	/* (non-Javadoc)
	 * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
	    boolean confirms = true; // false when the session marks the form as modified
	    
	    // getSession() creates a session when none exists. The "modified" attribute must be a
	    // String if present.
	    HttpSession session = request.getSession();
	    String state = (String)session.getAttribute("modified");

	    
	    // A new collection is made only when none was supplied; a caller-supplied collection is
	    // returned with these errors added to it.
	    if (errors == null) {
	    	errors = new ActionErrors();
	    }

	    // The value "1" turns off the user name format, confirmation-match and password checks.
	    // First and last name are always checked.
	    if(state != null) {
	        if (state.equals("1"))
	            confirms = false;
	    }
	        
	    	validated = true; // assume its valid until something fails        
	    	
		if (confirms == true
				&& ((userName == null)
				|| (userName.indexOf("@") <= 0)
				|| (userName.indexOf(".") <= 0)
				|| (userName.length() < 6))) {
			errors.add(Constants.kUserName, new ActionMessage("error.username.required"));
			validated = false;
		} else {
		    // This branch also runs when confirms is false, so a modified form still goes through
		    // the address parse.
		    try {
			    InternetAddress emailAddr = new InternetAddress(userName);
			    emailAddr.validate();
			} catch (AddressException ex) {
			    validated = false;
				errors.add(Constants.kUserName, new ActionMessage("eMail address appears invalid"));
				errors.add(Constants.kUserName, new ActionMessage("error.username.required"));
				
			}
		}
		// userName is never null after the setters. confirmedUserName is null until set, which
		// counts as a mismatch.
		if (userName.equals(confirmedUserName) == false && confirms == true) {
			errors.add(Constants.kUserName, new ActionMessage("error.username.required"));
			errors.add(Constants.kConfirmedUsername, new ActionMessage("error.usernameMatch"));
			validated = false;
		}
		if (confirms == true) { 
			if ((password == null) || (password.length() < 6) || (password.equals(""))) {
				errors.add(Constants.kPassword, new ActionMessage("error.password.required"));
				validated = false;
			}
		}
		// confirmedPassword is likewise null until set, so a form that never sets it fails this
		// check.
		if (password.equals(confirmedPassword) == false && confirms == true) {
			errors.add(Constants.kPassword, new ActionMessage("error.password.required"));
			errors.add(Constants.kConfirmPass, new ActionMessage("error.passwordMatch"));
			validated = false;
		}
		// Name fields are checked whatever the session state.
		if (  firstName.length() < 1 ) {
			validated = false;
			errors.add(Constants.kFirstName, new ActionMessage("error.firstName.required"));
		}
		if (lastName.length() < 1) {
			errors.add(Constants.kLastName, new ActionMessage("error.lastName.required"));
			validated = false;
		}
		
		ActionErrors found = errors;
		errors = null; // the next validation starts with no errors of its own
		return found;
	}

	/**
	 * Validates, adding any problems to the supplied errors.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors error, String validationLevel) {
		
		// The supplied collection is appended to and returned; this form drops its reference once
		// validate finishes.
		this.validationLevel = validationLevel;
		this.errors = error;
		return validate(mapping,request);
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	/**
	 * @param modifiedBy
	 */
	public void setModifiedBy(String modifiedBy) {
		// Stored without trimming and without recording a state change, unlike the text setters
		// above.
		this.modifiedBy = modifiedBy;
	}

	/**
	 * @param displayname
	 */
	public void setDisplayName(String displayname) {
	    displayName = displayname;
	}

	public String getDisplayName() {
		return displayName;
	}
}
