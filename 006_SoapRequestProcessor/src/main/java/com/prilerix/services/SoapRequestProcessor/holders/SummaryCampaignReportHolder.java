/*
 * Lets a JAX-RPC call return a single campaign report summary through a parameter by setting
 * value.
 */
package com.prilerix.services.SoapRequestProcessor.holders;

import com.prilerix.services.SoapRequestProcessor.SummaryCampaignReport;

public final class SummaryCampaignReportHolder implements javax.xml.rpc.holders.Holder {
    public SummaryCampaignReport value;

    public SummaryCampaignReportHolder() {
    }

    /**
     * Stores the reference as given, without copying.
     */
    public SummaryCampaignReportHolder(SummaryCampaignReport value) {
        this.value = value;
    }

}
