/*
 * Orders question summaries ascending by their summary order number, returning -1 when the first
 * summary's number is smaller and 1 in every other case.
 */
package com.zendatro.formbuilder.bean.comparators;

import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;

import java.util.Comparator;

/**
 * Comparison helper class for screener question summary objects.
 * */
public class ScreenerQuestionSummaryComparator implements Comparator {

    public int compare(Object sq1, Object sq2){
        return( ((MutableBaseScreenerQuestionSummary) sq1).getOrderNumber() < ((MutableBaseScreenerQuestionSummary) sq2).getOrderNumber() ? -1 : 1);
    }
}
