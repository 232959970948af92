/*
 * Orders screener questions ascending by question order number; the question summary's addQuestion
 * re-sorts its question list with it after every add.
 */
package com.zendatro.formbuilder.bean.comparators;

import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;

import java.util.Comparator;

/**
 * Comparison helper class for screener question objects.
 *
 */
public class ScreenerQuestionComparator implements Comparator {

    public int compare(Object sq1, Object sq2){
        return( ((MutableBaseScreenerQuestion) sq1).getPQOrderNumber() < ((MutableBaseScreenerQuestion) sq2).getPQOrderNumber() ? -1 : 1);
    }
}
