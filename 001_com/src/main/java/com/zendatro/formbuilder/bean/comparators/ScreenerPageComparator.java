/*
 * Orders screener pages ascending by page order number, returning -1 when the first page's number
 * is smaller, otherwise 1.
 */
package com.zendatro.formbuilder.bean.comparators;

import com.zendatro.formbuilder.base.MutableBaseScreenerPage;

import java.util.Comparator;

public class ScreenerPageComparator implements Comparator {

    public int compare(Object sp1, Object sp2){
        return( ((MutableBaseScreenerPage) sp1).getSPOrderNumber() < ((MutableBaseScreenerPage) sp2).getSPOrderNumber() ? -1 : 1);
    }
}
