/*
 * Client proxy that turns each method of the SoapRequestProcessor interface into an RPC-encoded
 * SOAP 1.1 call. A static table describes every operation by its index. The constructor lists the
 * bean and array types, with their serializer factories, in four parallel vectors. Each public
 * method picks its operation index and builds a Call through createCall, which copies the cached
 * stub settings and registers the type mappings on the first call. It then invokes the Call with
 * boxed arguments and converts the response to the declared return type. Every public method
 * throws NoEndPointException while no endpoint is cached.
 */
package com.prilerix.services.SoapRequestProcessor;

import javax.xml.namespace.QName;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

public class SoapRequestProcessorSoapBindingStub extends org.apache.axis.client.Stub implements SoapRequestProcessor {
    /**
     * Namespace of the service's operation names and complex types; _t qualifies local names with
     * it.
     */
    private static final java.lang.String NS = "http://prilerix.com/services/SoapRequestProcessor";
    /**
     * Short aliases for the XML Schema simple types used in the parameter triples below.
     */
    private static final QName STR = org.apache.axis.Constants.XSD_STRING;
    private static final QName INT = org.apache.axis.Constants.XSD_INT;
    private static final QName BOOL = org.apache.axis.Constants.XSD_BOOLEAN;
    /**
     * BOOL serves only sendConfirm, and DATE serves only the two date filters of the report
     * summaries.
     */
    private static final QName DATE = org.apache.axis.Constants.XSD_DATETIME;

    /**
     * Four parallel vectors: entry i of each gives one type's class, XML name, serializer factory
     * and deserializer factory, and createCall reads them by the same index.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Operation descriptors indexed by position. Each public method passes its own fixed index, so
     * inserting or reordering entries shifts every later operation.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // Each _op gets the name, the return XML type and class (null, null for void), then
        // triples of name, XML type and class for the IN parameters. For example,
        // unsubscribeFromList gets three int parameters: id, listID and filterID.
        _operations = new OperationDesc[] {
            _op("createRecipient", null, null, "recipient", _t("Recipient"), Recipient.class),
            _op("updateRecipient", null, null, "recipient", _t("Recipient"), Recipient.class),
            _op("getRecipientByAddress", _t("Recipient"), Recipient.class, "emailAddress", STR, java.lang.String.class),
            _op("getRecipientByExternalID", _t("Recipient"), Recipient.class, "externalID", STR, java.lang.String.class),
            _op("getRecipientSubscriptions", _t("ArrayOf_impl_ListSubscription"), ListSubscription[].class, "id", INT, int.class),
            _op("subscribeToList", null, null, "id", INT, int.class, "listID", INT, int.class, "sendConfirm", BOOL, boolean.class, "source", STR, java.lang.String.class, "orderID", INT, int.class),
            _op("unsubscribeFromList", null, null, "id", INT, int.class, "listID", INT, int.class, "filterID", INT, int.class),
            _op("globalUnsubscribe", null, null, "id", INT, int.class, "filterID", INT, int.class),
            _op("globalUnsubscribeAll", null, null, "emailAddress", STR, java.lang.String.class, "filterID", INT, int.class),
            _op("getList", _t("List"), List.class, "id", INT, int.class),
            _op("getLists", _t("ArrayOf_impl_List"), List[].class, "filter", _t("List"), List.class),
            _op("createSendTemplate", INT, int.class, "sendTemplateBean", _t("SendTemplateBean"), SendTemplateBean.class, "plainBody", STR, java.lang.String.class, "htmlBody", STR, java.lang.String.class),
            _op("doImportAndSendFromTemplate", STR, java.lang.String.class, "id", INT, int.class, "templateID", INT, int.class, "presetValues", STR, java.lang.String.class),
            _op("doImportFromTemplate", STR, java.lang.String.class, "templateID", INT, int.class, "presetValues", STR, java.lang.String.class),
            _op("getImportStatus", STR, java.lang.String.class, "templateID", INT, int.class, "importKey", STR, java.lang.String.class),
            _op("getDetailedMailingReport", _t("DetailedMailingReport"), DetailedMailingReport.class, "id", INT, int.class),
            _op("getImportTemplates", _t("ArrayOf_impl_IdAndTitle"), IdAndTitle[].class),
            _op("getMailingReportSummaries", null, null, "msgType", INT, int.class, "afterDate", DATE, java.util.Date.class, "beforeDate", DATE, java.util.Date.class, "grpFilt", STR, java.lang.String.class, "nameFilt", STR, java.lang.String.class, "statFilt", STR, java.lang.String.class, "tagFilt", STR, java.lang.String.class),
            _op("getSendTemplateContent", STR, java.lang.String.class, "templateID", INT, int.class, "contentType", STR, java.lang.String.class),
            _op("getSendTemplateDefinition", _t("SendTemplateBean"), SendTemplateBean.class, "templateID", INT, int.class),
            _op("getSendTemplates", _t("ArrayOf_impl_IdAndTitle"), IdAndTitle[].class),
            _op("getVersion", STR, java.lang.String.class),
            _op("getStatistics", STR, java.lang.String.class),
            _op("createFacebookMailing", INT, int.class, "mailing", _t("Mailing"), Mailing.class, "facebookContent", _t("FacebookContent"), FacebookContent.class),
            _op("updateFacebookMailing", null, null, "messageID", INT, int.class, "mailing", _t("Mailing"), Mailing.class, "facebookContent", _t("FacebookContent"), FacebookContent.class),
            _op("createEmailMailing", INT, int.class, "mailing", _t("Mailing"), Mailing.class, "emailContent", _t("EmailContent"), EmailContent.class),
            _op("updateEmailMailing", null, null, "messageID", INT, int.class, "mailing", _t("Mailing"), Mailing.class, "emailContent", _t("EmailContent"), EmailContent.class),
            _op("sendTestMessage", null, null, "mailingID", INT, int.class, "recipients", _t("ArrayOf_xsd_string"), java.lang.String[].class, "note", STR, java.lang.String.class),
            _op("enableMailing", null, null, "mailingID", INT, int.class),
            _op("getMailingStatus", STR, java.lang.String.class, "id", INT, int.class),
            _op("sendMessageFromTemplate", STR, java.lang.String.class, "templateID", INT, int.class, "emailAddress", STR, java.lang.String.class, "fieldValues", _t("ArrayOf_xsd_string"), java.lang.String[].class),
            _op("sendMessageFromTemplateWithReferenceNumber", STR, java.lang.String.class, "templateID", INT, int.class, "userReference", STR, java.lang.String.class, "fieldValues", _t("ArrayOf_xsd_string"), java.lang.String[].class),
            _op("sendMessageFromTemplateWithReferenceNumberAndAddress", STR, java.lang.String.class, "templateID", INT, int.class, "userReference", STR, java.lang.String.class, "emailAddress", STR, java.lang.String.class, "fieldValues", _t("ArrayOf_xsd_string"), java.lang.String[].class),
            _op("sendMessagesFromTemplate", INT, int.class, "templateID", INT, int.class, "recipients", _t("ArrayOf_impl_RecipientData"), RecipientData[].class),
            _op("sendEmailMessages", INT, int.class, "mailingID", INT, int.class, "userReference", STR, java.lang.String.class, "emailContent", _t("EmailContent"), EmailContent.class, "recipients", _t("ArrayOf_impl_RecipientData"), RecipientData[].class),
            _op("updateSendTemplateDefinition", STR, java.lang.String.class, "id", INT, int.class, "sendTemplateBean", _t("SendTemplateBean"), SendTemplateBean.class),
            _op("updateSendTemplateContents", STR, java.lang.String.class, "id", INT, int.class, "plainBody", STR, java.lang.String.class, "htmlBody", STR, java.lang.String.class),
            _op("getRecipientInfo", _t("SubscriptionInfo"), SubscriptionInfo.class, "listFilter", INT, int.class, "emailType", STR, java.lang.String.class, "groupFilterName", STR, java.lang.String.class),
            _op("getRecipSubscriptionInfo", _t("SubscriptionInfo"), SubscriptionInfo.class, "listFilter", INT, int.class, "emailType", STR, java.lang.String.class)
        };
        // Entry 17 is getMailingReportSummaries, which returns void but fills two OUT parameters.
        // They are added here after its seven IN parameters.
        _operations[17].addParameter(new ParameterDesc(new QName("", "mailingReports"), ParameterDesc.OUT, _t("ArrayOf_impl_SummaryMailingReport"), SummaryMailingReport[].class, false, false));
        _operations[17].addParameter(new ParameterDesc(new QName("", "campaignReports"), ParameterDesc.OUT, _t("ArrayOf_impl_SummaryCampaignReport"), SummaryCampaignReport[].class, false, false));
    }

    /**
     * Qualifies a local name with NS, so "Recipient" becomes {NS}Recipient.
     */
    private static QName _t(java.lang.String localPart) {
        return new QName(NS, localPart);
    }

    private static OperationDesc _op(java.lang.String name, QName returnType, java.lang.Class returnClass, java.lang.Object... params) {
        OperationDesc oper = new OperationDesc();
        oper.setName(name);
        // Walks params three at a time (name, XML type, class), so the array length must be a
        // multiple of three. Each parameter gets an unqualified name and IN mode.
        for (int i = 0; i < params.length; i += 3) {
            oper.addParameter(new ParameterDesc(new QName("", (java.lang.String) params[i]), ParameterDesc.IN, (QName) params[i + 1], (java.lang.Class) params[i + 2], false, false));
        }
        // A null return type marks a void operation. Otherwise the result element is named after
        // the operation, as in getRecipientByAddressReturn.
        if (returnType == null) {
            oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        } else {
            oper.setReturnType(returnType);
            oper.setReturnClass(returnClass);
            oper.setReturnQName(new QName("", name + "Return"));
        }
        // Every operation uses RPC style with SOAP encoding, matching the encoding style each call
        // sets.
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        return oper;
    }

    public SoapRequestProcessorSoapBindingStub() throws org.apache.axis.AxisFault {
         // Delegates with a null service, so a fresh Axis Service is created but no endpoint is
         // cached, and _call throws NoEndPointException until one is.
         this(null);
    }

    public SoapRequestProcessorSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         // The endpoint is stored after the delegated constructor has set up the service and the
         // type lists.
         super.cachedEndpoint = endpointURL;
    }

    public SoapRequestProcessorSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            // A supplied service is kept as is; the cast that follows requires it to be an Axis
            // client Service.
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        // Complex types are registered under XML names equal to their simple class names, which
        // must match the names used in _operations. List here is the service's own bean type from
        // this package, not java.util.List.
        java.lang.Class[] beans = { DetailedMailingReport.class, EmailContent.class, FacebookContent.class, IdAndTitle.class, List.class, ListSubscription.class, Mailing.class,
            RecipField.class, Recipient.class, RecipientData.class, SendTemplateBean.class, SubscriptionInfo.class, SummaryCampaignReport.class, SummaryMailingReport.class };
        for (int i = 0; i < beans.length; i++) {
            QName qName = _t(beans[i].getSimpleName());
            cachedSerQNames.add(qName);
            cachedSerClasses.add(beans[i]);
            cachedSerFactories.add(new org.apache.axis.encoding.ser.BeanSerializerFactory(beans[i], qName));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.BeanDeserializerFactory(beans[i], qName));
        }
        java.lang.Class[] arrays = { IdAndTitle[].class, List[].class, ListSubscription[].class, RecipientData[].class, SummaryCampaignReport[].class, SummaryMailingReport[].class, java.lang.String[].class };
        for (int i = 0; i < arrays.length; i++) {
            java.lang.Class item = arrays[i].getComponentType();
            // Arrays are named after their component: String[] maps to ArrayOf_xsd_string with
            // xsd:string items, and IdAndTitle[] maps to ArrayOf_impl_IdAndTitle with
            // {NS}IdAndTitle items.
            QName itemQName = item == java.lang.String.class ? STR : _t(item.getSimpleName());
            cachedSerQNames.add(_t(item == java.lang.String.class ? "ArrayOf_xsd_string" : "ArrayOf_impl_" + item.getSimpleName()));
            cachedSerClasses.add(arrays[i]);
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(itemQName, null));
            // The array deserializer factory gets no item type here, unlike the serializer factory
            // just above.
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());
        }
    }

    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            // Settings made on the stub itself are copied onto every new Call: session,
            // credentials, endpoint, timeout, port and properties.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            // The type mapping information is actually registered in
            // the TypeMappingRegistry of the service, which
            // is the reason why registration is only needed for the first call.
            synchronized (this) {
                // The lock serializes the first-call check and the registration among threads that
                // share this stub.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        // Entry i of each vector is passed together, so the four vectors must keep
                        // the same length and order.
                        _call.registerTypeMapping((java.lang.Class) cachedSerClasses.get(i), (QName) cachedSerQNames.get(i),
                            (org.apache.axis.encoding.SerializerFactory) cachedSerFactories.get(i),
                            (org.apache.axis.encoding.DeserializerFactory) cachedDeserFactories.get(i), false);
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Any failure while building the Call, runtime errors included, reaches the caller as
            // an AxisFault, which is a RemoteException.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    private org.apache.axis.client.Call _call(int op) throws java.rmi.RemoteException {
        // Without an endpoint no call is attempted; this throws before createCall runs.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // The descriptor from the table supplies the parameter and return types, and the operation
        // name is then set in the service namespace.
        _call.setOperation(_operations[op]);
        _call.setUseSOAPAction(true);
        // A SOAPAction header is sent, with an empty value.
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(_t(_operations[op].getName()));
        // Request headers and attachments set on the stub are added to this call.
        setRequestHeaders(_call);
        setAttachments(_call);
        return _call;
    }

    private java.lang.Object _invoke(org.apache.axis.client.Call _call, java.lang.Object[] args) throws java.rmi.RemoteException {
        java.lang.Object _resp = _call.invoke(args);
        // A RemoteException that comes back as the response value is thrown instead of being
        // returned as a result.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        // Response attachments are read only after a successful invoke.
        extractAttachments(_call);
        return _resp;
    }

    private java.lang.Object _invoke(int op, java.lang.Object... args) throws java.rmi.RemoteException {
        // Shorthand that builds the call for the given index and invokes it with the varargs as
        // the argument array.
        return _invoke(_call(op), args);
    }

    private static java.lang.Object _convert(java.lang.Object _resp, java.lang.Class type) {
        // Axis's JavaUtils.convert adapts the deserialized value to the declared Java type, such
        // as an array class.
        return org.apache.axis.utils.JavaUtils.convert(_resp, type);
    }

    public void createRecipient(Recipient recipient) throws java.rmi.RemoteException {
        // Index 0 in _operations; every method below passes the position of its own descriptor.
        _invoke(0, recipient);
    }

    public void updateRecipient(Recipient recipient) throws java.rmi.RemoteException {
        // Index 1; the whole Recipient bean is sent and nothing is returned.
        _invoke(1, recipient);
    }

    public Recipient getRecipientByAddress(java.lang.String emailAddress) throws java.rmi.RemoteException {
        // Index 2; the result is converted to Recipient before the cast.
        return (Recipient) _convert(_invoke(2, emailAddress), Recipient.class);
    }

    public Recipient getRecipientByExternalID(java.lang.String externalID) throws java.rmi.RemoteException {
        return (Recipient) _convert(_invoke(3, externalID), Recipient.class);
    }

    public ListSubscription[] getRecipientSubscriptions(int id) throws java.rmi.RemoteException {
        // Primitive arguments are boxed because the invoke argument array holds objects.
        return (ListSubscription[]) _convert(_invoke(4, java.lang.Integer.valueOf(id)), ListSubscription[].class);
    }

    public void subscribeToList(int id, int listID, boolean sendConfirm, java.lang.String source, int orderID) throws java.rmi.RemoteException {
        // Index 5; arguments follow the descriptor's parameter order: id, listID, sendConfirm,
        // source, orderID.
        _invoke(5, java.lang.Integer.valueOf(id), java.lang.Integer.valueOf(listID), java.lang.Boolean.valueOf(sendConfirm), source, java.lang.Integer.valueOf(orderID));
    }

    public void unsubscribeFromList(int id, int listID, int filterID) throws java.rmi.RemoteException {
        // Index 6; three int parameters, the last of them a filter id.
        _invoke(6, java.lang.Integer.valueOf(id), java.lang.Integer.valueOf(listID), java.lang.Integer.valueOf(filterID));
    }

    public void globalUnsubscribe(int id, int filterID) throws java.rmi.RemoteException {
        _invoke(7, java.lang.Integer.valueOf(id), java.lang.Integer.valueOf(filterID));
    }

    public void globalUnsubscribeAll(java.lang.String emailAddress, int filterID) throws java.rmi.RemoteException {
        // Index 8 identifies the recipient by address instead of by id.
        _invoke(8, emailAddress, java.lang.Integer.valueOf(filterID));
    }

    public List getList(int id) throws java.rmi.RemoteException {
        // Index 9 returns the service's List bean, not a java.util.List.
        return (List) _convert(_invoke(9, java.lang.Integer.valueOf(id)), List.class);
    }

    public List[] getLists(List filter) throws java.rmi.RemoteException {
        // Index 10 sends a List bean as the filter and converts the reply to List[].
        return (List[]) _convert(_invoke(10, filter), List[].class);
    }

    public int createSendTemplate(SendTemplateBean sendTemplateBean, java.lang.String plainBody, java.lang.String htmlBody) throws java.rmi.RemoteException {
        // Int results are converted to Integer and then unboxed.
        return ((java.lang.Integer) _convert(_invoke(11, sendTemplateBean, plainBody, htmlBody), java.lang.Integer.class)).intValue();
    }

    public java.lang.String doImportAndSendFromTemplate(int id, int templateID, java.lang.String presetValues) throws java.rmi.RemoteException {
        // String results are cast directly, without _convert.
        return (java.lang.String) _invoke(12, java.lang.Integer.valueOf(id), java.lang.Integer.valueOf(templateID), presetValues);
    }

    public java.lang.String doImportFromTemplate(int templateID, java.lang.String presetValues) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(13, java.lang.Integer.valueOf(templateID), presetValues);
    }

    public java.lang.String getImportStatus(int templateID, java.lang.String importKey) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(14, java.lang.Integer.valueOf(templateID), importKey);
    }

    public DetailedMailingReport getDetailedMailingReport(int id) throws java.rmi.RemoteException {
        return (DetailedMailingReport) _convert(_invoke(15, java.lang.Integer.valueOf(id)), DetailedMailingReport.class);
    }

    public IdAndTitle[] getImportTemplates() throws java.rmi.RemoteException {
        // Index 16 takes no arguments, so the argument array is empty.
        return (IdAndTitle[]) _convert(_invoke(16), IdAndTitle[].class);
    }

    public void getMailingReportSummaries(int msgType, java.util.Date afterDate, java.util.Date beforeDate, java.lang.String grpFilt, java.lang.String nameFilt, java.lang.String statFilt, java.lang.String tagFilt, com.prilerix.services.SoapRequestProcessor.holders.ArrayOf_impl_SummaryMailingReportHolder mailingReports, com.prilerix.services.SoapRequestProcessor.holders.ArrayOf_impl_SummaryCampaignReportHolder campaignReports) throws java.rmi.RemoteException {
        // The Call is kept so its output parameters can be read after invoke; the shortcut
        // _invoke(int, ...) would discard it.
        org.apache.axis.client.Call _call = _call(17);
        _invoke(_call, new java.lang.Object[] {java.lang.Integer.valueOf(msgType), afterDate, beforeDate, grpFilt, nameFilt, statFilt, tagFilt});
        // OUT values are looked up by their unqualified element names, the same QNames added to
        // descriptor 17 in the static block, and written into the caller's holders.
        java.util.Map _output = _call.getOutputParams();
        mailingReports.value = (SummaryMailingReport[]) _convert(_output.get(new QName("", "mailingReports")), SummaryMailingReport[].class);
        campaignReports.value = (SummaryCampaignReport[]) _convert(_output.get(new QName("", "campaignReports")), SummaryCampaignReport[].class);
    }

    public java.lang.String getSendTemplateContent(int templateID, java.lang.String contentType) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(18, java.lang.Integer.valueOf(templateID), contentType);
    }

    public SendTemplateBean getSendTemplateDefinition(int templateID) throws java.rmi.RemoteException {
        return (SendTemplateBean) _convert(_invoke(19, java.lang.Integer.valueOf(templateID)), SendTemplateBean.class);
    }

    public IdAndTitle[] getSendTemplates() throws java.rmi.RemoteException {
        // Index 20 takes no arguments and, like index 16, returns an IdAndTitle array.
        return (IdAndTitle[]) _convert(_invoke(20), IdAndTitle[].class);
    }

    public java.lang.String getVersion() throws java.rmi.RemoteException {
        // Indices 21 and 22 take no parameters, so only the operation name is sent.
        return (java.lang.String) _invoke(21);
    }

    public java.lang.String getStatistics() throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(22);
    }

    public int createFacebookMailing(Mailing mailing, FacebookContent facebookContent) throws java.rmi.RemoteException {
        // Index 23; the two complex arguments are serialized through the bean mappings registered
        // on the first call.
        return ((java.lang.Integer) _convert(_invoke(23, mailing, facebookContent), java.lang.Integer.class)).intValue();
    }

    public void updateFacebookMailing(int messageID, Mailing mailing, FacebookContent facebookContent) throws java.rmi.RemoteException {
        _invoke(24, java.lang.Integer.valueOf(messageID), mailing, facebookContent);
    }

    public int createEmailMailing(Mailing mailing, EmailContent emailContent) throws java.rmi.RemoteException {
        // Index 25 mirrors index 23, with e-mail content in place of the other content bean.
        return ((java.lang.Integer) _convert(_invoke(25, mailing, emailContent), java.lang.Integer.class)).intValue();
    }

    public void updateEmailMailing(int messageID, Mailing mailing, EmailContent emailContent) throws java.rmi.RemoteException {
        _invoke(26, java.lang.Integer.valueOf(messageID), mailing, emailContent);
    }

    public void sendTestMessage(int mailingID, java.lang.String[] recipients, java.lang.String note) throws java.rmi.RemoteException {
        // Index 27; the address array goes out as ArrayOf_xsd_string.
        _invoke(27, java.lang.Integer.valueOf(mailingID), recipients, note);
    }

    public void enableMailing(int mailingID) throws java.rmi.RemoteException {
        _invoke(28, java.lang.Integer.valueOf(mailingID));
    }

    public java.lang.String getMailingStatus(int id) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(29, java.lang.Integer.valueOf(id));
    }

    public java.lang.String sendMessageFromTemplate(int templateID, java.lang.String emailAddress, java.lang.String[] fieldValues) throws java.rmi.RemoteException {
        // Indices 30 to 32 differ in whether the recipient is given by address, by reference or by
        // both; fieldValues goes out as a string array.
        return (java.lang.String) _invoke(30, java.lang.Integer.valueOf(templateID), emailAddress, fieldValues);
    }

    public java.lang.String sendMessageFromTemplateWithReferenceNumber(int templateID, java.lang.String userReference, java.lang.String[] fieldValues) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(31, java.lang.Integer.valueOf(templateID), userReference, fieldValues);
    }

    public java.lang.String sendMessageFromTemplateWithReferenceNumberAndAddress(int templateID, java.lang.String userReference, java.lang.String emailAddress, java.lang.String[] fieldValues) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(32, java.lang.Integer.valueOf(templateID), userReference, emailAddress, fieldValues);
    }

    public int sendMessagesFromTemplate(int templateID, RecipientData[] recipients) throws java.rmi.RemoteException {
        // Index 33; the RecipientData array uses the ArrayOf_impl_RecipientData mapping.
        return ((java.lang.Integer) _convert(_invoke(33, java.lang.Integer.valueOf(templateID), recipients), java.lang.Integer.class)).intValue();
    }

    public int sendEmailMessages(int mailingID, java.lang.String userReference, EmailContent emailContent, RecipientData[] recipients) throws java.rmi.RemoteException {
        // Index 34; four parameters in descriptor order.
        return ((java.lang.Integer) _convert(_invoke(34, java.lang.Integer.valueOf(mailingID), userReference, emailContent, recipients), java.lang.Integer.class)).intValue();
    }

    public java.lang.String updateSendTemplateDefinition(int id, SendTemplateBean sendTemplateBean) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(35, java.lang.Integer.valueOf(id), sendTemplateBean);
    }

    public java.lang.String updateSendTemplateContents(int id, java.lang.String plainBody, java.lang.String htmlBody) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(36, java.lang.Integer.valueOf(id), plainBody, htmlBody);
    }

    public SubscriptionInfo getRecipientInfo(int listFilter, java.lang.String emailType, java.lang.String groupFilterName) throws java.rmi.RemoteException {
        // Index 37 with three parameters; index 38 below is the same query without the group
        // filter name.
        return (SubscriptionInfo) _convert(_invoke(37, java.lang.Integer.valueOf(listFilter), emailType, groupFilterName), SubscriptionInfo.class);
    }

    public SubscriptionInfo getRecipSubscriptionInfo(int listFilter, java.lang.String emailType) throws java.rmi.RemoteException {
        // Index 38, the last entry of _operations.
        return (SubscriptionInfo) _convert(_invoke(38, java.lang.Integer.valueOf(listFilter), emailType), SubscriptionInfo.class);
    }

}
