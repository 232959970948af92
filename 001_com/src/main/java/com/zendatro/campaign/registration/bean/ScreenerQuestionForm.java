/*
 * Holds one screener question's settings as a Struts form bean: identifiers, order, display text
 * and type, default value, active dates, required and validate flags, group and SDD fields, and a
 * list of AttributeForm items. It renders them as line-separated text or as an XML fragment that
 * embeds each attribute's own XML. Validation errors are not computed here. The three-argument
 * validate stores a supplied ActionErrors, and the two-argument validate returns whatever was last
 * stored.
 */
package com.zendatro.campaign.registration.bean;

import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Screener Question's Form
 */
public class ScreenerQuestionForm extends ActionForm
{
	private int SQID;
	
	private int SDDID;
	
	private int SQOrderNumber;

	private String SQDisplayText;

	private String SQClassType;

	/**
	 * Typed as Object so any kind of value can be held; both renderings print it through its
	 * string form, or as null when unset.
	 */
	private Object SQDefaultValue;

	private Date SQStartDate;

	private Date SQEndDate;

	private boolean SQValidate;

	/**
	 * No constructor sets this, so it stays null until setSQDisplayType is called.
	 */
	private String SQDisplayType;
	
	/**
	 * Elements are read as AttributeForm by getIndivSQAttributes, and toXMLString walks the whole
	 * list, so the list must be non-null before XML rendering.
	 */
	private Vector SQAttributes;
	
	private boolean SQRequired;

	private String SQGroupName;
  
  private String SDDClassType;
  
  private String SQDescription;
  
  private String SQError;

	private String SDDDisplayText;

	/**
	 * Set only by the three-argument validate and returned by the two-argument one; it is null
	 * until the first such call.
	 */
	private ActionErrors errors;

	 /**
	  * Leaves every field at its default (0, false or null), so SQAttributes stays null until it
	  * is set.
	  */
	 public ScreenerQuestionForm() {
	 };

	/**
	 * Assigns every argument directly, without the trimming that some setters apply; SQDisplayType
	 * is not among the arguments and stays null.
	 */
	public ScreenerQuestionForm
		(
			int sqID, 
			int sddID,
			int orderNumber, 
			String displayText, 
			String classType, 
			Object defaultValue,
			Date startDate, 
			Date endDate, 
			Vector attributes, 
			boolean required, 
			boolean validate, 
		String groupName, String SDDClassType, String SQError, String SQDescription, String SDDDisplayText
		)
	{
		this.SQID = sqID;
		this.SDDID = sddID;
		this.SQOrderNumber = orderNumber;
		this.SQDisplayText = displayText;
		this.SQClassType = classType;
		this.SQDefaultValue = defaultValue;
		this.SQStartDate = startDate;
		this.SQEndDate = endDate;
		this.SQAttributes = attributes;
		this.SQRequired = required;
		this.SQValidate = validate;
		this.SQGroupName = groupName;
    this.SDDClassType = SDDClassType;
    this.SQError = SQError;
    this.SQDescription = SQDescription;
    this.SDDDisplayText = SDDDisplayText;
	}

	 /**
	  * This shorter form leaves SDDID at 0 and leaves SDDClassType, SQError, SQDescription and
	  * SDDDisplayText null.
	  */
	 public ScreenerQuestionForm
		(
			int sqID,
			int orderNumber, 
			String displayText, 
			String classType, 
			Object defaultValue,
			Date startDate, 
			Date endDate, 
			Vector attributes, 
			boolean required, 
			boolean validate, 
			String groupName)
	{
		this.SQID = sqID;
		this.SQOrderNumber = orderNumber;
		this.SQDisplayText = displayText;
		this.SQClassType = classType;
		this.SQDefaultValue = defaultValue;
		this.SQStartDate = startDate;
		this.SQEndDate = endDate;
		this.SQAttributes = attributes;
		this.SQRequired = required;
		this.SQValidate = validate;
		this.SQGroupName = groupName;
	}

	public int getSQID()
	{
		return SQID;
	}

	public void setSQID(int sqID)
	{
		SQID = sqID;
	}

	public int getSDDID()
	{
		return SDDID;
	}

	public void setSDDID(int sddID)
	{
		SDDID = sddID;
	}

	public int getSQOrderNumber()
	{
		return SQOrderNumber;
	}

	public void setSQOrderNumber(int number)
	{
		SQOrderNumber = number;
	}

	public String getSQDisplayText()
	{
		return SQDisplayText;
	}

	/**
	 * Non-null text is trimmed and null is stored as null. Class type, display type, group name
	 * and description follow the same pattern, while SDDClassType, SQError and SDDDisplayText are
	 * stored untrimmed.
	 */
	public void setSQDisplayText(String displayText)
	{
		if (displayText != null)
		{
			SQDisplayText = displayText.trim();
		}
		else
		{
			SQDisplayText = displayText;
		}
	}

	public String getSQClassType()
	{
		return SQClassType;
	}

	public void setSQClassType(String classType)
	{
		if (classType != null)
		{
			SQClassType = classType.trim();
		}
		else
		{
			SQClassType = classType;
		}
	}

	public Object getSQDefaultValue()
	{
		return SQDefaultValue;
	}

	public void setSQDefaultValue(Object defaultValue)
	{
		this.SQDefaultValue = defaultValue;
	}

	public Date getSQStartDate()
	{
		return SQStartDate;
	}

	public void setSQStartDate(Date startDate)
	{
		SQStartDate = startDate;
	}

	public Date getSQEndDate()
	{
		return SQEndDate;
	}

	public void setSQEndDate(Date endDate)
	{
		SQEndDate = endDate;
	}

	public boolean getSQValidate()
	{
		return SQValidate;
	}

	public void setSQValidate(boolean validate)
	{
		SQValidate = validate;
	}

	public String getSQDisplayType()
	{
		return SQDisplayType;
	}

	public void setSQDisplayType(String displayType)
	{
		if (displayType != null)
		{
			SQDisplayType = displayType.trim();
		}
		else
		{
			SQDisplayType = displayType;
		}
	}

	public Vector getSQAttributes()
	{
		return SQAttributes;
	}

	public void setSQAttributes(Vector attributes)
	{
		SQAttributes = attributes;
	}

	/**
	 * An index at or past the end returns null instead of throwing; with three items, index 3
	 * gives null and index 2 gives the last item. A negative index still reaches elementAt and
	 * throws, and a null list throws on size.
	 */
	public AttributeForm getIndivSQAttributes(int index)
	{
		if( SQAttributes.size() > index )
		{ 
        	return  (AttributeForm)SQAttributes.elementAt(index);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Inserts rather than replaces: Vector.add shifts the element at index and every later one up
	 * by one place. With [a, b], index 1 and c give [a, c, b]. The index must lie between 0 and
	 * size.
	 */
	public void setIndivSQAttributes(int index, AttributeForm attribute)
	{
		SQAttributes.add( index, attribute);
	}

	public boolean getSQRequired()
	{
		return SQRequired;
	}

	public void setSQRequired(boolean required)
	{
		SQRequired = required;
	}

	public String getSQGroupName()
	{
		return SQGroupName;
	}

	public void setSQGroupName(String groupName)
	{
		if (groupName != null)
		{
			SQGroupName = groupName.trim();
		}
		else
		{
			SQGroupName = groupName;
		}
	}

  
  public String getSDDClassType() {
    return SDDClassType;
  }

  public void setSDDClassType(String SDDClassType) {
    this.SDDClassType = SDDClassType;
  }

  
  public String getSQDescription() {
    return SQDescription;
  }

  public void setSQDescription(String description) {
		if (description != null)
		{
			SQDescription = description.trim();
		}
		else
		{
			SQDescription = description;
		}

  }

  
  public String getSQError() {
    return SQError;
  }

  public void setSQError(String SQError) {
    this.SQError = SQError;
  }

	public String getSDDDisplayText()
	{
		return SDDDisplayText;
	}

	public void setSDDDisplayText(String SDDDisplayText)
	{
		this.SDDDisplayText = SDDDisplayText;
	}

	/**
	 * Left empty, so any field that is not overwritten by request parameters keeps its earlier
	 * value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
	}

	public String toString()
	{
		// Uses the platform line separator, so the line endings depend on the host system. The
		// attribute list is not included.
		String sep = System.getProperty("line.separator");
		StringBuffer strBuf = new StringBuffer("ScreenerQuestionForm");
		strBuf.append("SQID = " + this.SQID);
		strBuf.append(sep);
		strBuf.append("SDDID = " + this.SDDID);
		strBuf.append(sep);
		strBuf.append("SQOrderNumber = " + this.SQOrderNumber);
		strBuf.append(sep);
		strBuf.append("SQDisplayText = " + this.SQDisplayText);
		strBuf.append(sep);
		strBuf.append("SQClassType = " + this.SQClassType);
		strBuf.append(sep);
		strBuf.append("SQDefaultValue = " + this.SQDefaultValue);
		strBuf.append(sep);
		strBuf.append("SQStartDate = " + this.SQStartDate);
		strBuf.append(sep);
		strBuf.append("SQEndDate = " + this.SQEndDate);
		strBuf.append(sep);
		strBuf.append("SQValidate = " + this.SQValidate);
		strBuf.append(sep);
		strBuf.append("SQDisplayType = " + this.SQDisplayType);
		strBuf.append(sep);
		strBuf.append("SQRequired = " + this.SQRequired);
		strBuf.append(sep);
		strBuf.append("SQGroupName = " + this.SQGroupName);
		strBuf.append(sep);
    strBuf.append("SDDClassType = " + this.SDDClassType);
    strBuf.append(sep);
    strBuf.append("SQDescription = " + this.SQDescription);
    strBuf.append(sep);
    strBuf.append("SQError = " + this.SQError);
    strBuf.append(sep);
		strBuf.append("SDDDisplayText = " + this.SDDDisplayText);
		strBuf.append(sep);
		return strBuf.toString();
	}

	public String getToString() {
		return toString();
	}
  
  /**
   * Writes SQID as an attribute, then one child element per scalar field, then each attribute's
   * own XML in list order. Values are appended as they stand, so an unset field prints as the text
   * null. The group name, required flag and description are not emitted.
   */
  public String toXMLString() {
    StringBuffer strBuf;

    strBuf = new StringBuffer( new StringBuilder("<ScreenerQuestion ")
      .append("SQID=\"").append(this.getSQID()).append("\">\n")
      .toString());
					
    strBuf.append(new StringBuilder("<SDDID>").append(this.getSDDID()).
      append("</SDDID>\n").toString());
		strBuf.append(new StringBuilder("<SQOrderNumber>").append(this.getSQOrderNumber()).
      append("</SQOrderNumber>\n").toString());
		strBuf.append(new StringBuilder("<SQDisplayText>").append(this.getSQDisplayText()).
      append("</SQDisplayText>\n").toString());
		strBuf.append(new StringBuilder("<SQClassType>").append(this.getSQClassType()).
      append("</SQClassType>\n").toString());
		strBuf.append(new StringBuilder("<SQDefaultValue>").append(this.getSQDefaultValue()).
      append("</SQDefaultValue>\n").toString());
		strBuf.append(new StringBuilder("<SQStartDate>").append(this.getSQStartDate()).
      append("</SQStartDate>\n").toString());
		strBuf.append(new StringBuilder("<SQEndDate>").append(this.getSQEndDate()).
      append("</SQEndDate>\n").toString());
		strBuf.append(new StringBuilder("<SQValidate>").append(this.getSQValidate()).
      append("</SQValidate>\n").toString());
		strBuf.append(new StringBuilder("<SQDisplayType>").append(this.getSQDisplayType()).
      append("</SQDisplayType>\n").toString());
	  strBuf.append(new StringBuilder("<SDDClassType>").append(this.getSDDClassType()).
			append("</SDDClassType>\n").toString());
	  strBuf.append(new StringBuilder("<SQError>").append(this.getSQError()).
			append("</SQError>\n").toString());
	  strBuf.append(new StringBuilder("<SDDDisplayText>").append(this.getSDDDisplayText()).
			append("</SDDDisplayText>\n").toString());
		// The loop runs over every index from 0 to size minus 1. Each element must be a non-null
		// AttributeForm, because it is cast and its toXMLString is called.
		for( int i=0; i<SQAttributes.size(); i++ )
					strBuf.append( getIndivSQAttributes(i).toXMLString());
			
		strBuf.append("</ScreenerQuestion>\n");
		return strBuf.toString();
	}
	
	/**
	 * The result is the toXMLString fragment wrapped in an xml element, with no trailing newline.
	 */
	public String getToXMLString() {
		StringBuffer strBuffer =  new StringBuffer(new StringBuilder("<xml id=ScreenerQuestionForm>\n")
			.append(this.toXMLString())
			.append("</xml>").toString());
		return strBuffer.toString();
	}

	public ActionErrors validate(
		ActionMapping mapping, 
 		HttpServletRequest request 
 	) {
		// Returns the ActionErrors last passed to the three-argument overload, or null if none has
		// been passed; Struts reads null as no errors.
		return (errors);
	}
 	
 	public ActionErrors validate(
		ActionMapping mapping, 
 		HttpServletRequest request, 
 		ActionErrors error 
 	) {
 		// Stored before delegating so that the two-argument validate returns this same object; in
 		// the reverse order it would return the previous call's errors.
 		this.errors = error;
 		return validate(mapping, request);
 	}

}
