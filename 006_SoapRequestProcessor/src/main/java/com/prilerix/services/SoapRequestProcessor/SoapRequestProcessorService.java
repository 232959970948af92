/*
 * Declares the JAX-RPC service contract that yields SoapRequestProcessor proxies, either at the
 * built-in address or at a URL the caller supplies.
 */
package com.prilerix.services.SoapRequestProcessor;

public interface SoapRequestProcessorService extends javax.xml.rpc.Service {
    public java.lang.String getSoapRequestProcessorAddress();

    public SoapRequestProcessor getSoapRequestProcessor() throws javax.xml.rpc.ServiceException;

    public SoapRequestProcessor getSoapRequestProcessor(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
