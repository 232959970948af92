/*
 * Wraps a campaign report summary array as a JAX-RPC holder so an operation can pass back a new
 * array through its parameter.
 */
package com.prilerix.services.SoapRequestProcessor.holders;

import com.prilerix.services.SoapRequestProcessor.SummaryCampaignReport;

public final class ArrayOf_impl_SummaryCampaignReportHolder implements javax.xml.rpc.holders.Holder {
    public SummaryCampaignReport[] value;

    /**
     * Value starts null until assigned.
     */
    public ArrayOf_impl_SummaryCampaignReportHolder() {
    }

    public ArrayOf_impl_SummaryCampaignReportHolder(SummaryCampaignReport[] value) {
        this.value = value;
    }

}
