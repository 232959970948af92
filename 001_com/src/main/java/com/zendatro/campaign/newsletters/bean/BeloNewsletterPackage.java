/*
 * Carries a newsletter package through a Struts form: id and billing fields, subscription text,
 * start and end dates, delivery settings such as subject, addresses, content and weekday flags,
 * and the contained MutableBeloNewsletter entries. Dates arrive as text and are parsed into
 * Calendars by setStrStartDate and setStrEndDate; the Calendar setters skip that text. Newsletters
 * are added one at a time through the single-element setNewsletters. toXMLString writes the
 * package fields and then each newsletter's own XML. reset clears only the display and
 * subscription fields, and validate returns the errors stored by its three-argument overload.
 */
package com.zendatro.campaign.newsletters.bean;

import com.zendatro.campaign.newsletters.MutableBeloNewsletter;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a newsletter package and the newsletters it contains.
 */
public class BeloNewsletterPackage extends ActionForm {
// ========================================================== Members
  private Logger logger = Logger.getLogger(com.zendatro.campaign.newsletters.bean.BeloNewsletterPackage.class);
  /**
   * Filled only by the three-argument validate and returned unchanged by the two-argument one.
   */
  private ActionErrors errors;
  /**
   * Starts empty, not null, so the indexed getter, the append setter and the XML loop can read its
   * length at once.
   */
  private MutableBeloNewsletter[] newsletters = new MutableBeloNewsletter[0];

  private int packageID;
  private int billingID;
  private String subscriptionDuration;
  private String subscriptionPrice;
  private String displayText;
  private String description;
  /**
   * The checked flags are kept as strings and written into the XML as escaped text, not as
   * booleans.
   */
  private String isChecked;
  private String oldChecked;
  private String newsletterCode;
  private String strStartDate;
  private String strEndDate;
  private Calendar startDate;
  private Calendar endDate;
  private String userName;
  private String orderNumber;

  private String modifiedBy;
  /**
   * These delivery strings default to empty, so toString and toXMLString show an empty value for
   * them, while the other String fields still print as null until they are set.
   */
  private String newsletterSubjectLine = "";
  private String newsletterTo = "";
  private String newsletterFrom = "";
  private String newsletterReplyTo = "";
  private String newsletterContentURL = "";
  private String newsletterContentURLType = "";
  private String newsletterHeader = "";
  private String newsletterSchedule = "";
  private String newsletterContent = "";
  private boolean newsletterMonday = false;
  private boolean newsletterTuesday = false;
  private boolean newsletterWednesday = false;
  private boolean newsletterThursday = false;
  private boolean newsletterFriday = false;
  private boolean newsletterSaturday = false;
  private boolean newsletterSunday = false;
  /**
   * Defaults to 1. The weekday flags above all start false.
   */
  private int newsletterRecurrance = 1;
  /**
   * The admin vectors start empty, and their setters replace the whole Vector. Neither vector nor
   * newsAdmin appears in toString or toXMLString.
   */
  private Vector newsletterAdminAddress = new Vector();
  private Vector newsletterAdminID = new Vector();
  private BigInteger newsAdmin;

// ========================================================== Constructors
/**
   * Default Constructor
   */
  public BeloNewsletterPackage() {
    super();
  }

  // ========================================================== Getters/Setters

  public MutableBeloNewsletter[] getNewsletters() {
    return newsletters;
  }

  public void setNewsletters(MutableBeloNewsletter[] newsletters) {
    this.newsletters = newsletters;
  }

  public MutableBeloNewsletter getNewsletters(int index) {
    // Returns null for an index at or past the end; a negative index still throws at the array
    // access.
    if (Array.getLength(this.newsletters) > index) {
      return newsletters[index];
    } else {
      return null;
    }
  }

  // appends the given newsletter to the array
  public void setNewsletters(MutableBeloNewsletter newsletters) {
    // This overload shares its name with the array setter, and the parameter shadows the field, so
    // the field must be reached through this.newsletters. Each call copies the array into one that
    // is one longer and puts the argument in the last slot. For example, three entries become
    // four, with the new one at index 3.
    int size = Array.getLength(this.newsletters);
    Class arrayClass = this.newsletters.getClass();
    Class componentClass = arrayClass.getComponentType();
    MutableBeloNewsletter tmpNewsletter[] = (MutableBeloNewsletter[]) Array.newInstance(componentClass, size + 1);

    System.arraycopy(this.newsletters, 0, tmpNewsletter, 0, size);

    // Both branches store at index size, because size is 0 in the first branch.
    if (size == 0) {
      tmpNewsletter[0] = newsletters;
    } else {
      tmpNewsletter[size] = newsletters;
    }

    this.newsletters = tmpNewsletter;
  }

  public int getPackageID() {
    return packageID;
  }

  public void setPackageID(int packageID) {
    this.packageID = packageID;
  }

  public int getBillingID() {
    return billingID;
  }

  public void setBillingID(int billingID) {
    this.billingID = billingID;
  }

  public String getDisplayText() {
    return displayText;
  }

  public void setDisplayText(String displayText) {
    this.displayText = displayText;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getIsChecked() {
    return isChecked;
  }

  public void setIsChecked(String isChecked) {
    this.isChecked = isChecked;
  }
  public String getOldChecked() {
    return oldChecked;
  }

  public void setOldChecked(String oldChecked) {
    this.oldChecked = oldChecked;
  }

  public String getSubscriptionDuration() {
    return subscriptionDuration;
  }

  public void setSubscriptionDuration(String subscriptionDuration) {
    this.subscriptionDuration = subscriptionDuration;
  }

  public String getSubscriptionPrice() {
    return subscriptionPrice;
  }

  public void setSubscriptionPrice( String subscriptionPrice ) {
    this.subscriptionPrice = subscriptionPrice;
  }

  public String getNewsletterCode() {
    return newsletterCode;
  }

  public void setNewsletterCode( String newsletterCode ) {
    // Logs every assignment at info level, including the value itself.
    logger.info( "newsletterCode in BeloNewsletterPackage is: " + newsletterCode + "\n");
    this.newsletterCode = newsletterCode;
  }

  public String getStrStartDate() {
    return strStartDate;
  }

  public void setStrStartDate(String startDate) {
    // The text is read as year, then day, then month. The first separator splits off the year. The
    // text between the first and last separator is the day. The two characters after the last
    // separator are the month, which is lowered by one because GregorianCalendar months start at
    // 0, so month text 03 becomes 2.
    String separator = null;

    // A dash is checked first, so it wins if both separators appear. A separator at position 0
    // does not count, and a null argument throws NullPointerException here.
    if (startDate.indexOf("-") > 0) {
      separator = "-";
    } else if (startDate.indexOf("/") > 0) {
      separator = "/";
    } else {
      separator = null;
    }

    // With no separator found, the Calendar keeps its earlier value, but the text is still stored
    // below, so the two fields can disagree.
    if (separator != null) {
      int start = startDate.indexOf(separator);
      int end = startDate.lastIndexOf(separator);

      // With only one separator, start equals end, so the day substring is empty and parseInt
      // throws NumberFormatException. Non-digit parts also throw.
      int year = Integer.parseInt(startDate.substring(0, start));
      int day = Integer.parseInt(startDate.substring((start + 1), end));
      // Needs at least two characters after the last separator or substring throws; any characters
      // past those two are ignored.
      int month = Integer.parseInt(startDate.substring((end + 1), (end + 3)));
      month--;

      // GregorianCalendar is lenient by default, so an out-of-range day or month rolls into the
      // next month or year instead of failing.
      this.startDate = new GregorianCalendar(year, month, day);
    }

    // Set only after parsing succeeds, so a parse exception leaves both the text and the Calendar
    // unchanged.
    this.strStartDate = startDate;
  }

  public void setStartDate(String startDate) {
    // Lets a request parameter named startDate go through the same parsing as strStartDate.
    setStrStartDate(startDate);
  }

  public Calendar getCalStartDate() {
    return startDate;
  }

  /**
   * Replaces only the Calendar; strStartDate keeps its old text.
   */
  public void setCalStartDate(Calendar startDate) {
    this.startDate = startDate;
  }

  public String getStrEndDate() {
    return strEndDate;
  }

  /**
   * Parses the same way as setStrStartDate: year, then day, then the two month characters after
   * the last separator, with the month lowered by one for GregorianCalendar. The same failure
   * cases apply. If no separator is found, only the text is stored.
   */
  public void setStrEndDate(String endDate) {
    String separator = null;

    if (endDate.indexOf("-") > 0) {
      separator = "-";
    } else if (endDate.indexOf("/") > 0) {
      separator = "/";
    } else {
      separator = null;
    }

    if (separator != null) {
      int start = endDate.indexOf(separator);
      int end = endDate.lastIndexOf(separator);

      int year = Integer.parseInt(endDate.substring(0, start));
      int day = Integer.parseInt(endDate.substring((start + 1), end));
      int month = Integer.parseInt(endDate.substring((end + 1), (end + 3)));
      month--;

      this.endDate = new GregorianCalendar(year, month, day);
    }

    this.strEndDate = endDate;
  }

  /**
   * Lets a request parameter named endDate go through the same parsing as strEndDate.
   */
  public void setEndDate(String endDate) {
    setStrEndDate(endDate);
  }

  public Calendar getCalEndDate() {
    return endDate;
  }

  /**
   * Replaces only the Calendar; strEndDate keeps its old text.
   */
  public void setCalEndDate(Calendar endDate) {
    this.endDate = endDate;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName( String userName ) {
    this.userName = userName;
  }

  public String getOrderNumber() {
    return orderNumber;
  }

  public void setOrderNumber( String orderNumber ) {
    this.orderNumber = orderNumber;
  }

  public String getnewsletterSubjectLine() {
    return newsletterSubjectLine;
  }

  public void setnewsletterSubjectLine(String newsletterSubjectLine) {
    this.newsletterSubjectLine = newsletterSubjectLine;
  }

  public String getnewsletterTo() {
    return newsletterTo;
  }

  public void setnewsletterTo(String newsletterTo) {
    this.newsletterTo= newsletterTo;
  }
  
  public String getnewsletterSchedule() {
    return newsletterSchedule;
  }

  public void setnewsletterSchedule(String newsletterSchedule) {
    this.newsletterSchedule = newsletterSchedule;
  }
  
  public String getnewsletterFrom() {
    return newsletterFrom;
  }

  public void setnewsletterFrom(String newsletterFrom) {
    this.newsletterFrom = newsletterFrom;
  }
  
  public String getnewsletterReplyTo() {
    return newsletterReplyTo;
  }

  public void setnewsletterReplyTo(String newsletterReplyTo) {
    this.newsletterReplyTo = newsletterReplyTo;
  }
  
  public String getnewsletterContentURL() {
    return newsletterContentURL;
  }

  public void setnewsletterContentURL(String newsletterContentURL) {
    this.newsletterContentURL = newsletterContentURL;
  }
  
  public String getnewsletterContentURLType() {
    return newsletterContentURLType;
  }

  public void setnewsletterContentURLType(String newsletterContentURLType) {
    this.newsletterContentURLType = newsletterContentURLType;
  }
  
  public String getnewsletterHeader() {
    return newsletterHeader;
  }

  public void setnewsletterHeader(String newsletterHeader) {
    this.newsletterHeader = newsletterHeader;
  }
  
  public String getnewsletterContent() {
    return newsletterContent;
  }

  public void setnewsletterContent(String newsletterContent) {
    this.newsletterContent = newsletterContent;
  }
  
  public boolean getnewsletterMonday() {
    return newsletterMonday;
  }

  public void setnewsletterMonday(boolean newsletterMonday) {
    this.newsletterMonday = newsletterMonday;
  }
  
  public boolean getnewsletterTuesday() {
    return newsletterTuesday;
  }

  public void setnewsletterTuesday(boolean newsletterTuesday) {
    this.newsletterTuesday = newsletterTuesday;
  }
  
  public boolean getnewsletterWednesday() {
    return newsletterWednesday;
  }

  public void setnewsletterWednesday(boolean newsletterWednesday) {
    this.newsletterWednesday = newsletterWednesday;
  }
  
  public boolean getnewsletterThursday() {
    return newsletterThursday;
  }

  public void setnewsletterThursday(boolean newsletterThursday) {
    this.newsletterThursday = newsletterThursday;
  }
  
  public boolean getnewsletterFriday() {
    return newsletterFriday;
  }

  public void setnewsletterFriday(boolean newsletterFriday) {
    this.newsletterFriday = newsletterFriday;
  }
  
  public boolean getnewsletterSaturday() {
    return newsletterSaturday;
  }

  public void setnewsletterSaturday(boolean newsletterSaturday) {
    this.newsletterSaturday = newsletterSaturday;
  }
  
  public boolean getnewsletterSunday() {
    return newsletterSunday;
  }

  public void setnewsletterSunday(boolean newsletterSunday) {
    this.newsletterSunday = newsletterSunday;
  }
  
  public int getnewsletterRecurrance() {
    return newsletterRecurrance;
  }

  public void setnewsletterRecurrance(int newsletterRecurrance) {
    this.newsletterRecurrance = newsletterRecurrance;
  }
  
  public Vector getnewsletterAdminAddress() {
    return newsletterAdminAddress;
  }
  
  public void setnewsletterAdminAddress(Vector newsletterAdminAddress) {
    this.newsletterAdminAddress = newsletterAdminAddress;
  }
  
  public Vector getnewsletterAdminID() {
    return newsletterAdminID;
  }
  
  public void setnewsletterAdminID(Vector newsletterAdminID) {
    this.newsletterAdminID = newsletterAdminID;
  }
  
  public BigInteger getnewsAdmin() {
    return newsAdmin;
  }
  
  public void setnewsAdmin(BigInteger newsAdmin) {
    this.newsAdmin = newsAdmin;
  }
  
  public String getModifiedBy(){
    return modifiedBy;
  }
  
  public void setModifiedBy(String modifiedBy) {
    this.modifiedBy = modifiedBy;
  }

  public String toString() {
    // Covers the scalar fields only. The schedule, dates, userName, modifiedBy, admin vectors,
    // newsAdmin and the contained newsletters are left out.
    return new StringBuilder("BeloNewsletterPackage\t\t{\nString packageID\t\t{ ").append(this.getPackageID()).append(" }\n").append("String billingID\t\t{ ").append(this.getBillingID()).append(" }\n").append("String subscriptionDuration\t{ ").append(this.getSubscriptionDuration()).append(" }\n").append("String subscriptionPrice\t{ ").append(this.getSubscriptionPrice()).append(" }\n").append("String displayText\t\t{ ").append(this.getDisplayText()).append(" }\n").append("String description\t\t{ ").append(this.getDescription()).append(" }\n").append("boolean isChecked\t\t{ ").append(this.getIsChecked()).append(" }\n").append("boolean oldChecked\t\t{ ").append(this.getOldChecked()).append(" }\n").append("String orderNumber\t{").append(this.getOrderNumber()).append("}\n").append("String newsletterCode\t{").append(this.getNewsletterCode()).append("}\n").append("String newsletterSubjectLine\t{").append(this.getnewsletterSubjectLine()).append("}\n").append("String newsletterTo\t{").append(this.getnewsletterTo()).append("}\n").append("String newsletterFrom\t{").append(this.getnewsletterFrom()).append("}\n").append("String newsletterReplyTo\t{").append(this.getnewsletterReplyTo()).append("}\n").append("String newsletterContentURL\t{").append(this.getnewsletterContentURL()).append("}\n").append("String newsletterContentURLType\t{").append(this.getnewsletterContentURLType()).append("}\n").append("String newsletterHeader\t{").append(this.getnewsletterHeader()).append("}\n").append("String newsletterContent\t{").append(this.getnewsletterContent()).append("}\n").append("boolean newsletterMonday\t{").append(this.getnewsletterMonday()).append("}\n").append("boolean newsletterTuesday\t{").append(this.getnewsletterTuesday()).append("}\n").append("boolean newsletterWednesday\t{").append(this.getnewsletterWednesday()).append("}\n").append("boolean newsletterThursday\t{").append(this.getnewsletterThursday()).append("}\n").append("boolean newsletterFriday\t{").append(this.getnewsletterFriday()).append("}\n").append("boolean newsletterSaturday\t{").append(this.getnewsletterSaturday()).append("}\n").append("boolean newsletterSunday\t{").append(this.getnewsletterSunday()).append("}\n").append("int newsletterRecurrance\t{").append(this.getnewsletterRecurrance()).append("}\n").toString();
  }

  /**
   * Writes NPID, the text and delivery fields, the weekday flags and recurrence, then a Billing
   * element with duration and price, then each contained newsletter. billingID, orderNumber, the
   * schedule and the dates are not written.
   */
  public String toXMLString() {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("<BeloNewsletterPackage>");
    strBuf.append(new StringBuilder("\n\t<NPID>").append(this.getPackageID()).append("</NPID>").toString());
    // escapeXml returns null for null input, and StringBuilder then appends the text null, so
    // unset fields come out as the word null inside their tags.
    strBuf.append(new StringBuilder("\n\t<displayText>").append(StringEscapeUtils.escapeXml(this.getDisplayText())).append("</displayText>").toString());
    strBuf.append(new StringBuilder("\n\t<description>").append(StringEscapeUtils.escapeXml(this.getDescription())).append("</description>").toString());
    strBuf.append(new StringBuilder("\n\t<isChecked>").append(StringEscapeUtils.escapeXml(this.getIsChecked())).append("</isChecked>").toString());
    strBuf.append(new StringBuilder("\n\t<oldChecked>").append(StringEscapeUtils.escapeXml(this.getOldChecked())).append("</oldChecked>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterCode>").append(StringEscapeUtils.escapeXml(this.getNewsletterCode())).append("</newsletterCode>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterSubjectLine>").append(StringEscapeUtils.escapeXml(this.getnewsletterSubjectLine())).append("</newsletterSubjectLine>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterTo>").append(StringEscapeUtils.escapeXml(this.getnewsletterTo())).append("</newsletterTo>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterFrom>").append(StringEscapeUtils.escapeXml(this.getnewsletterFrom())).append("</newsletterFrom>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterReplyTo>").append(StringEscapeUtils.escapeXml(this.getnewsletterReplyTo())).append("</newsletterReplyTo>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterContentURL>").append(StringEscapeUtils.escapeXml(this.getnewsletterContentURL())).append("</newsletterContentURL>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterContentURLType>").append(StringEscapeUtils.escapeXml(this.getnewsletterContentURLType())).append("</newsletterContentURLType>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterHeader>").append(StringEscapeUtils.escapeXml(this.getnewsletterHeader())).append("</newsletterHeader>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterContent>").append(StringEscapeUtils.escapeXml(this.getnewsletterContent())).append("</newsletterContent>").toString());
    // Booleans and ints are appended without escaping because their text cannot contain markup
    // characters.
    strBuf.append(new StringBuilder("\n\t<newsletterMonday>").append(this.getnewsletterMonday()).append("</newsletterMonday>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterTuesday>").append(this.getnewsletterTuesday()).append("</newsletterTuesday>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterWednesday>").append(this.getnewsletterWednesday()).append("</newsletterWednesday>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterThursday>").append(this.getnewsletterThursday()).append("</newsletterThursday>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterFriday>").append(this.getnewsletterFriday()).append("</newsletterFriday>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterSaturday>").append(this.getnewsletterSaturday()).append("</newsletterSaturday>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterSunday>").append(this.getnewsletterSunday()).append("</newsletterSunday>").toString());
    strBuf.append(new StringBuilder("\n\t<newsletterRecurrance>").append(this.getnewsletterRecurrance()).append("</newsletterRecurrance>").toString());
    // Subscription duration and price are grouped under a nested Billing element, indented one
    // level deeper.
    strBuf.append("\n\t<Billing>");
    strBuf.append(new StringBuilder("\n\t\t<subscriptionDuration>").append(StringEscapeUtils.escapeXml(this.getSubscriptionDuration())).append("</subscriptionDuration>").toString());
    strBuf.append(new StringBuilder("\n\t\t<subscriptionPrice>").append(StringEscapeUtils.escapeXml(this.getSubscriptionPrice())).append("</subscriptionPrice>").toString());
    strBuf.append("\n\t</Billing>");

    // Goes through the array in order. The length is re-read through getNewsletters on every pass.
    for (int i = 0; i < Array.getLength(this.getNewsletters()); i++) {
      // Each element's own toXMLString output follows a newline and tab; a null element in the
      // array throws NullPointerException here.
      strBuf.append(new StringBuilder("\n\t").append(this.getNewsletters(i).toXMLString()).toString());
    }

    strBuf.append("</BeloNewsletterPackage>");

    return strBuf.toString();
  }

  /**
   * Struts calls reset before filling the form from a request. Only these four fields are cleared;
   * the dates, delivery settings, flags and newsletters array keep their earlier values.
   */
  public void reset(ActionMapping m, HttpServletRequest r){
    this.displayText = null;
    this.description = null;
    this.subscriptionDuration = null;
    this.subscriptionPrice = null;
  }
  public ActionErrors validate(ActionMapping m, HttpServletRequest r){
    // just pass through the errors handed to validate(m, r, e)
    return this.errors;
  }
  /**
   * Stores the supplied errors and then returns them through the two-argument validate, so later
   * two-argument calls return the same object.
   */
  public ActionErrors validate(ActionMapping m, HttpServletRequest r, ActionErrors e){
    this.errors = e;
    return this.validate(m,r);
  }
}
