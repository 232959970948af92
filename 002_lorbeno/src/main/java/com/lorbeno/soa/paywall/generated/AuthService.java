/*
 * Provides a JAX-WS Service for the AuthService service, with a default WSDL URL and QNames for
 * the service and its AuthSoap port. Constructors pass a WSDL URL, a service name and optional
 * features to Service, using WSDL_LOCATION and SERVICE for whatever is left out. getAuthSoap then
 * asks Service for a typed AuthPort proxy bound to the AuthSoap port.
 */
package com.lorbeno.soa.paywall.generated;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AuthService", 
                  wsdlLocation = "http://fuse-stage.paywall.example:8195/paywall/AuthService?wsdl",
                  targetNamespace = "http://soa.lorbeno.com/paywall") 
public class AuthService extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://soa.lorbeno.com/paywall", "AuthService");
    /**
     * Port QName used by both getAuthSoap methods to pick the endpoint from the WSDL.
     */
    public final static QName AuthSoap = new QName("http://soa.lorbeno.com/paywall", "AuthSoap");
    static {
        URL url = null;
        try {
            url = new URL("http://fuse-stage.paywall.example:8195/paywall/AuthService?wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from http://fuse-stage.paywall.example:8195/paywall/AuthService?wsdl");
        }
        WSDL_LOCATION = url;
    }

    public AuthService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public AuthService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on WSDL_LOCATION from the static block; if that is null, null is passed to Service.
     */
    public AuthService() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public AuthService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    /**
     * Uses the given WSDL but always the fixed SERVICE name.
     */
    public AuthService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public AuthService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns AuthPort
     */
    @WebEndpoint(name = "AuthSoap")
    public AuthPort getAuthSoap() {
        return super.getPort(AuthSoap, AuthPort.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AuthPort
     */
    @WebEndpoint(name = "AuthSoap")
    public AuthPort getAuthSoap(WebServiceFeature... features) {
        // Features not listed keep their default values on the proxy.
        return super.getPort(AuthSoap, AuthPort.class, features);
    }

}
