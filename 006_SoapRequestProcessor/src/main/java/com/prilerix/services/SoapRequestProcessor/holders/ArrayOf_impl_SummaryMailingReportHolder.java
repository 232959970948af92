/*
 * Holds a mailing report summary array for a JAX-RPC out or in-out parameter; the caller reads
 * value after the call.
 */
package com.prilerix.services.SoapRequestProcessor.holders;

import com.prilerix.services.SoapRequestProcessor.SummaryMailingReport;

public final class ArrayOf_impl_SummaryMailingReportHolder implements javax.xml.rpc.holders.Holder {
    public SummaryMailingReport[] value;

    /**
     * Here value starts out null.
     */
    public ArrayOf_impl_SummaryMailingReportHolder() {
    }

    public ArrayOf_impl_SummaryMailingReportHolder(SummaryMailingReport[] value) {
        this.value = value;
    }

}
