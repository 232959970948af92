/*
 * Builds client-side proxies for the SoapRequestProcessor port on top of the Axis client Service.
 * Every lookup ends in a new SoapRequestProcessorSoapBindingStub that is tied to this locator and
 * labelled with the current WSDD service name. The one exception is getPort by a non-matching port
 * name, which relabels the stub with the requested name. The fixed endpoint string is parsed into
 * a URL on every call. getServiceName and getPorts report the qualified service name and the
 * single port name to JAX-RPC callers.
 */
package com.prilerix.services.SoapRequestProcessor;

public class SoapRequestProcessorServiceLocator extends org.apache.axis.client.Service implements SoapRequestProcessorService {

    // Use to get a proxy class for SoapRequestProcessor
    private final java.lang.String SoapRequestProcessor_address = "https://api.mailservice.example/services/SoapRequestProcessor";

    /**
     * This is the same fixed address that the no-argument getter and getPort(Class) connect to.
     */
    public java.lang.String getSoapRequestProcessorAddress() {
        return SoapRequestProcessor_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String SoapRequestProcessorWSDDServiceName = "SoapRequestProcessor";

    public java.lang.String getSoapRequestProcessorWSDDServiceName() {
        return SoapRequestProcessorWSDDServiceName;
    }

    /**
     * Only stubs created after this call pick up the new name, because the name is applied to each
     * stub as it is built.
     */
    public void setSoapRequestProcessorWSDDServiceName(java.lang.String name) {
        SoapRequestProcessorWSDDServiceName = name;
    }

    public SoapRequestProcessor getSoapRequestProcessor() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A MalformedURLException is wrapped as a ServiceException, so callers deal with one
            // checked exception type.
            endpoint = new java.net.URL(SoapRequestProcessor_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getSoapRequestProcessor(endpoint);
    }

    public SoapRequestProcessor getSoapRequestProcessor(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // Each call builds a fresh stub, so no stub is shared between callers.
            SoapRequestProcessorSoapBindingStub _stub = new SoapRequestProcessorSoapBindingStub(portAddress, this);
            _stub.setPortName(getSoapRequestProcessorWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // The SoapRequestProcessor interface or any subinterface of it matches; any other
            // interface falls through to the throw at the end.
            if (SoapRequestProcessor.class.isAssignableFrom(serviceEndpointInterface)) {
                SoapRequestProcessorSoapBindingStub _stub = new SoapRequestProcessorSoapBindingStub(new java.net.URL(SoapRequestProcessor_address), this);
                _stub.setPortName(getSoapRequestProcessorWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure while building the stub, including a bad address, is rethrown wrapped in
            // a ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // When no port name is given, the lookup uses the interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a port QName in any namespace whose local part is
        // "SoapRequestProcessor" gets the default stub.
        if ("SoapRequestProcessor".equals(inputPortName)) {
            return getSoapRequestProcessor();
        }
        else  {
            // For any other name the stub is still chosen by interface, and its port name is then
            // replaced with the requested QName instead of the WSDD name.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://prilerix.com/services/SoapRequestProcessor", "SoapRequestProcessorService");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built on the first call and holds one unqualified QName.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("SoapRequestProcessor"));
        }
        return ports.iterator();
    }

}
