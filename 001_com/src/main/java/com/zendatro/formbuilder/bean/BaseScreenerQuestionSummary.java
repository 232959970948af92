package com.zendatro.formbuilder.bean;

import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.bean.comparators.ScreenerQuestionComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Holds all the information for a particular question type.
 *
 */
public class BaseScreenerQuestionSummary extends ActionForm {
	private Logger logger  = Logger.getLogger( BaseScreenerPage.class );
	private Vector detailQuestions = new Vector();
	private ArrayList selectedQuestions = new ArrayList();
	/**
	 * -1 means no order number has been set yet. While the stored value is negative,
	 * setOrderNumber takes the next value as it is.
	 */
	private int orderNumber = -1;
	private boolean required = false;
	private String inputType;
	private String groupName;
	
	
	/**
	 * Replaces the selection list, then applies an empty selection. This clears every attribute's
	 * selected flag and sets the response of each question without attributes to "0".
	 */
	public void reset(){
		selectedQuestions = new ArrayList();
		setSelectedQuestions(new String[0]);
	}

	/**
	 * @return Returns the groupName.
	 */
	public String getGroupName() {
		return groupName;
	}
	/**
	 * @param gName The groupName to set.
	 */
	public void setGroupName(String gName) {
		groupName = gName;
	}

	/**
	 * @return Returns the required.
	 */
	public boolean isRequired() {
		return required;
	}
	/**
	 * @param required The required to set.
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}
	/**
	 * @return Returns the orderNumber.
	 */
	public int getOrderNumber() {
		return orderNumber;
	}
	/**
	 * Keeps the lowest order number that has been set.
	 * @param orderNumber The orderNumber to set.
	 */
	public void setOrderNumber(int orderNumber) {
		// The first value is taken as is. Later values replace it only when smaller, so calls with
		// 5, 3 and 7 leave 3.
		if(this.orderNumber < 0){
			this.orderNumber = orderNumber;
		}else if(this.orderNumber > orderNumber){
			this.orderNumber = orderNumber;
		}
	}
	
	/**
	 * Add the question to the list.
	 * @param question
	 */
	public void addQuestion(MutableBaseScreenerQuestion question){
		// Each add is followed by a re-sort on the question order number, so indexes used by
		// getQuestion follow that order, not insertion order.
		detailQuestions.add(question);
		// make sure the questions are in order
		Collections.sort(detailQuestions, new ScreenerQuestionComparator());
	    
		// Questions with attributes record their pre-selected options by attribute ID string.
		if(question.getAttributeList().size() > 0){
			for(int k = 0; k < question.getAttributeList().size(); k++){
				BaseScreenerQuestionAttribute attribute = question.getAttribute(k);
				if(attribute.isSelected()){
					selectedQuestions.add(attribute.getAttrIDString());
				}
			}            	
		}
		
	    // For checkbox questions, the group becomes required if any one of them is required. The
	    // flag is never set back to false here.
	    if(question.getSDDDisplayText().equals("Multi CheckBox") || question.getSDDDisplayText().equals("CheckBox")){
	    	if(question.isSQRequired()){
	    		required = true;
	    	}
	    	// Only "1" or "true" counts as checked. A null or other response leaves the display
	    	// text out of the selection.
	    	if(question.getResponseValue() != null && (question.getResponseValue().equals("1") || question.getResponseValue().equals("true"))){
	    		selectedQuestions.add(question.getSQDisplayText());
	    	}
	    }		
	}
	
	/**
	 * Returns the list of questions
	 * @return Returns the detailQuestions.
	 */
	public Vector getDetailQuestions() {
		return detailQuestions;
	}
	/**
	 * @param detailQuestions The detailQuestions to set.
	 */
	public void setDetailQuestions(Vector detailQuestions) {
		this.detailQuestions = detailQuestions;
	}
	
	/**
	 * Validate the selected questions
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
	    return validate(mapping, request, errors);
	}
	/**
	 * Validate the selected questions
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors errors) {
		
		// A required checkbox group with nothing selected gets one error, keyed by groupName with
		// message key "error.<groupName>.required", and the per-question checks are skipped.
		if(selectedQuestions.size() == 0 && required && (inputType.equals("Multi CheckBox") || inputType.equals("CheckBox"))){
			errors.add(groupName, new ActionMessage("error." + groupName + ".required"));
		}else{
			Iterator itDetailRows = detailQuestions.iterator();
		    while(itDetailRows.hasNext()) {

		        MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion) itDetailRows.next();
		        // Each question receives and returns the shared ActionErrors, so messages from all
		        // questions accumulate in one object.
		        errors = question.validate(mapping,request,errors);
		        
		    }	
		}
		
	    
	    return errors;
	}
	
    /**
     * Input type, using parameters from the SDD
     * @return Returns the inputType.
     */
    public String getInputType() {
        return inputType;
    }
    /**
     * @param inputType The inputType to set.
     */
    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

	/**
	 * Returns the question specified in the parameter.
	 * @param index
	 * @return
	 */
	public BaseScreenerQuestion getQuestion(int index) {
		// An index at or past the end gives null instead of an exception.
		if(detailQuestions.size() <= index){
			logger.debug("returning null");
			return null;
		}else{
			return (BaseScreenerQuestion) detailQuestions.elementAt(index);	
		}
	}

	// For the selected questions
	/**
	 * @return Returns the selectedQuestions.
	 */
	public String[] getSelectedQuestions() {
		// Copies into a new array, so changing the returned array leaves the selection list
		// unchanged.
		String[] selected = new String[selectedQuestions.size()];
		for(int i = 0; i < selectedQuestions.size(); i++){
			selected[i] = (String)selectedQuestions.get(i);
		}
		return selected;
	}
	/**
	 * @param selectedQuestions The selectedQuestions to set.
	 */
	public void setSelectedQuestions(String[] selectedQuestions) {
		// Matched IDs and display texts are appended to the existing selection list. reset
		// replaces the list before applying an empty selection.
		Iterator itDetailRows = detailQuestions.iterator();
	    while(itDetailRows.hasNext()) {
	        MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion) itDetailRows.next();
	        
	        if(question.getAttributeList().size() > 0){
	        	for(int k = 0; k < question.getAttributeList().size(); k++){
	        		BaseScreenerQuestionAttribute attribute = question.getAttribute(k);
	        		attribute.setSelected(false);
	        		for(int j = 0; j < selectedQuestions.length; j++){
						if(attribute.getAttrIDString().equals(selectedQuestions[j])){
							attribute.setSelected(true);
							this.selectedQuestions.add(attribute.getAttrIDString());
							break;
						}	        			
	        		}
		    		
	        	}
	        	
		    }else{
					// Questions without attributes are matched on their display text. A match sets
					// response "1" and records the text, and an empty array sets "0".
					if(selectedQuestions.length > 0){
						
						for(int j = 0; j < selectedQuestions.length; j++){
							// there are no checkbox options for this question, match on the display text
							if(question.getSQDisplayText().equals(selectedQuestions[j])){
								question.setResponseValue("1");
								this.selectedQuestions.add(question.getSQDisplayText());
								break;
							}
							// Entries checked before a match set "0", and a later match overwrites
							// it with "1". The result is "1" exactly when some entry matches.
							question.setResponseValue("0");
						}	
					}else{
						question.setResponseValue("0");
					}
				}
		    
	    }
		
	}
}
