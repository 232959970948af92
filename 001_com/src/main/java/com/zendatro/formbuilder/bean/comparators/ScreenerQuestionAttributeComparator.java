/*
 * Orders question attributes ascending by attribute order number, returning -1 when the first
 * attribute's number is smaller and 1 otherwise.
 */
package com.zendatro.formbuilder.bean.comparators;

import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;

import java.util.Comparator;

public class ScreenerQuestionAttributeComparator implements Comparator {

    public int compare(Object sq1, Object sq2){
        return( ((BaseScreenerQuestionAttribute) sq1).getAttrOrderNumber() < 
                ((BaseScreenerQuestionAttribute) sq2).getAttrOrderNumber() ? -1 : 1);
    }
}
