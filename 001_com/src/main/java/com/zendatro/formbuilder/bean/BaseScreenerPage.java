/*
 * Represents one screener page. It gathers questions into summaries keyed by group name or display
 * text, keeps a lazily rebuilt list of those summaries in comparator order, and tracks the page's
 * services as bits of a BigInteger. addQuestion fills the table and marks the list stale, and
 * getSortedQuestions re-sorts it before it is read. validate and reset walk that list so each
 * summary validates or resets its own questions, and errors from every summary collect in one
 * ActionErrors.
 */
package com.zendatro.formbuilder.bean;

import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;
import com.zendatro.formbuilder.bean.comparators.ScreenerQuestionSummaryComparator;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * @web.bean name="basepage"
 */
public class BaseScreenerPage extends org.apache.struts.action.ActionForm {
	private Logger logger = Logger.getLogger(BaseScreenerPage.class);
	
    private int SPID;
    private int SPOrderNumber;
    private String SPDescription;
    private String startDate;
    private Date calStartDate;
    private String endDate;
    private Date calEndDate;
    /**
     * Maps a group name, or the display text of an ungrouped question, to its question summary.
     */
    private Hashtable questions = new Hashtable();
    private Vector sortedQuestions = new Vector();
	private int userID;    
	/**
	 * Set by addQuestion and cleared by sortQuestions, so the values are sorted once per batch of
	 * additions rather than on every read.
	 */
	private boolean needsSorting = false;
	public int getUserID() {
		return userID;
	}
	public void setUserID(int userID) {
		this.userID = userID;
	}
    /**
     * Bit set of services. It starts at zero, so the first addServiceID leaves exactly the bits
     * given.
     */
    private BigInteger serviceLevel = new BigInteger("0"); 
	private String languageCD;


	/**
	 * @web.field
	 */
	public int getSPID() {
		return SPID;
	}
	public void setSPID(int id) {
		this.SPID = id;
	}
	
	/**
	 * @web.field
	 */
	public int getSPOrderNumber() {
		return SPOrderNumber;
	}
	public void setSPOrderNumber(int orderNumber){
		this.SPOrderNumber = orderNumber;
	}
	
	/**
	 * @web.field
	 */
	public String getSPDescription() {
		return SPDescription;
	}
	public void setSPDescription(String description){
		this.SPDescription = description.trim();
	}
	
	/**
	 * @web.field
	 */
	public String getStartDate() {
		return this.startDate;
	}
	public void setStartDate(String date){
		this.startDate =  date;
	}

	/**
	 * @web.field
	 */
	public Date getCalStartDate() {
		return this.calStartDate;
	}
	public void setCalStartDate(Date date){
		this.calStartDate =  date;
	}
	/**
	 * @web.field
	 */
	public String getEndDate() {
		return this.endDate;
	}
	public void setEndDate(String date){
		this.endDate = date;
	}
	/**
	 * @web.field
	 */
	public Date getCalEndDate() {
		return this.calEndDate;
	}
	public void setCalEndDate(Date date){
		this.calEndDate =  date;
	}
	/**
	 * @web.field
	 */
    public Hashtable getQuestions() {
		return this.questions;
    }

	private void sortQuestions(){
		sortedQuestions = new Vector(questions.values());
		Collections.sort (sortedQuestions,new ScreenerQuestionSummaryComparator());
		needsSorting = false;
	}
	/**
	 * @web.field
	 */
    public Vector getSortedQuestions(){
    	if(needsSorting){
    		sortQuestions();
    	}
    	return sortedQuestions;
    }

	/**
	 * @web.field
	 */
    public void setQuestions(Hashtable htb) {
		this.questions = htb;
    }
    
    public void addQuestion(MutableBaseScreenerQuestion question) {
		MutableBaseScreenerQuestionSummary summaryQuestion = null;
		
		//first check whether we group by SQDisplayText or SQGroupName
		if ((question.getSQGroupName() != null) 
			&& (questions.containsKey(question.getSQGroupName())))
		{
			//this is part of a group of questions, and we have seen this group before
			summaryQuestion = (MutableBaseScreenerQuestionSummary) questions.remove(question.getSQGroupName());
		} else {
			//we haven't seen this question or group before
			summaryQuestion = new MutableBaseScreenerQuestionSummary();
		}
		summaryQuestion.addQuestion(question);
		// Order number, input type and group name are overwritten by each question added, so a
		// group's summary carries the values of the last question added to it.
		summaryQuestion.setOrderNumber(question.getPQOrderNumber());
		summaryQuestion.setInputType(question.getSDDDisplayText());
		summaryQuestion.setGroupName(question.getSQGroupName());

		//put this question back into the list
		if(question.getSQGroupName() != null){
			questions.put(question.getSQGroupName(),summaryQuestion);
		}else {
			// Hashtable refuses null keys, so an ungrouped question with no display text makes
			// this put throw a NullPointerException.
			questions.put(question.getSQDisplayText(),summaryQuestion);
		}
		needsSorting = true;
    }
    
    public BaseScreenerQuestionSummary getQuestionSummary(int index) {
        // Reads the list as it stands, without re-sorting. An index past the end returns null,
        // while a negative index makes elementAt throw.
        if (sortedQuestions.size() <= index) {
            return null;
        } else {
            return (BaseScreenerQuestionSummary) sortedQuestions.elementAt(index);
        }    
    }
    public void setQuestionSummary(MutableBaseScreenerQuestionSummary bsqs) {
    	
    }
    
	/**
	 * @web.field
	 */
    public BigInteger getServiceLevel() {
    	return serviceLevel;
    }
    
    public void setServiceLevel(BigInteger level) {
    	serviceLevel = level;
    }
    
    public void addServiceID(BigInteger svcID) {
    	// add the bits of svcID that are not yet set in serviceLevel - 
    	// the result is serviceLevel OR svcID
    	serviceLevel = serviceLevel.add(svcID.subtract(serviceLevel.and(svcID)));
    }
    
    public void removeServiceID(BigInteger svcID) {
    	// AND the current service ID and the one passed in - this
    	// reduces serviceLevel by the overlap found in serviceLevel & svcID
    	serviceLevel = serviceLevel.subtract(serviceLevel.and(svcID));
    }
    
	/**
	 * @web.field
	 */
	public String getLanguageCD() {
		return this.languageCD;
	}
	
    public void setLanguageCD(String language) {
    	this.languageCD = language;
    }
    public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
    	return validate(mapping,request,new ActionErrors());
    }
    
    public ActionErrors validate(ActionMapping mapping,HttpServletRequest request,ActionErrors errors){
    	
        
        //iterate through the questions and validate each
        for(int i=0;i<getSortedQuestions().size();i++){
		    MutableBaseScreenerQuestionSummary questionSummary
				= (MutableBaseScreenerQuestionSummary) sortedQuestions.elementAt(i);

			// Each summary receives the running errors object and returns it, so errors from all
			// questions accumulate in one result.
			errors = questionSummary.validate(mapping,request,errors);
        }
	
        return errors;
    }    
    public void reset(){
        for(int i = 0;i < getSortedQuestions().size();i++){
            		
			// getQuestionSummary reads the field without sorting, but it is current because the
			// loop condition has just rebuilt the list.
			getQuestionSummary(i).reset();
        }
    }
}
