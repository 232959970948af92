/*
 * Holds a single mailing report summary for JAX-RPC out or in-out parameters; callers read value
 * once the call returns.
 */
package com.prilerix.services.SoapRequestProcessor.holders;

import com.prilerix.services.SoapRequestProcessor.SummaryMailingReport;

public final class SummaryMailingReportHolder implements javax.xml.rpc.holders.Holder {
    public SummaryMailingReport value;

    public SummaryMailingReportHolder() {
    }

    /**
     * Assigns the reference directly; null is accepted.
     */
    public SummaryMailingReportHolder(SummaryMailingReport value) {
        this.value = value;
    }

}
