/*
 * Carries one array of RecipField and one array of ListSubscription as a bean that Axis maps to
 * and from the SubscriptionInfo XML type. The static typeDesc maps each field to an unqualified
 * element, and getSerializer and getDeserializer hand that metadata to Axis bean serializers.
 * equals and hashCode walk both arrays element by element. Each uses a per-instance flag so that
 * reentrant calls through cyclic object graphs stop instead of recursing forever. Both methods are
 * synchronized, so concurrent callers cannot interleave on those flags.
 */
package com.prilerix.services.SoapRequestProcessor;

public class SubscriptionInfo  implements java.io.Serializable {
    /**
     * May be null; equals treats a null array as equal only to another null array, so an empty
     * array and null differ.
     */
    private com.prilerix.services.SoapRequestProcessor.RecipField[] recipFields;

    private com.prilerix.services.SoapRequestProcessor.ListSubscription[] listSubscriptions;

    public SubscriptionInfo() {
    }


    /**
     * Gets the recipFields value for this SubscriptionInfo.
     * 
     * @return recipFields
     */
    public com.prilerix.services.SoapRequestProcessor.RecipField[] getRecipFields() {
        return recipFields;
    }


    /**
     * Sets the recipFields value for this SubscriptionInfo.
     * 
     * @param recipFields
     */
    public void setRecipFields(com.prilerix.services.SoapRequestProcessor.RecipField[] recipFields) {
        this.recipFields = recipFields;
    }


    /**
     * Gets the listSubscriptions value for this SubscriptionInfo.
     * 
     * @return listSubscriptions
     */
    public com.prilerix.services.SoapRequestProcessor.ListSubscription[] getListSubscriptions() {
        return listSubscriptions;
    }


    /**
     * Sets the listSubscriptions value for this SubscriptionInfo.
     * 
     * @param listSubscriptions
     */
    public void setListSubscriptions(com.prilerix.services.SoapRequestProcessor.ListSubscription[] listSubscriptions) {
        this.listSubscriptions = listSubscriptions;
    }

    /**
     * Holds the object currently being compared; a reentrant equals while this is set answers by
     * identity instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof SubscriptionInfo)) return false;
        SubscriptionInfo other = (SubscriptionInfo) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Reentry happens when an element's equals leads back to this object during the
        // Arrays.equals calls below.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Arrays.equals compares elements in order using each element's equals; a null array on
        // this side matches only a null array on the other.
        _equals = true && 
            ((this.recipFields==null && other.getRecipFields()==null) || 
             (this.recipFields!=null &&
              java.util.Arrays.equals(this.recipFields, other.getRecipFields()))) &&
            ((this.listSubscriptions==null && other.getListSubscriptions()==null) || 
             (this.listSubscriptions!=null &&
              java.util.Arrays.equals(this.listSubscriptions, other.getListSubscriptions())));
        // Cleared before returning so that the next top-level comparison runs in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashing; a reentrant call returns 0, so cycles through the elements end.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the hashes of the elements of both arrays. For example, recipFields
        // elements hashing to 3 and 5 with listSubscriptions null give 1+3+5=9. Because the sum
        // ignores order, reordered arrays hash the same, which still keeps equal objects hashing
        // alike.
        int _hashCode = 1;
        if (getRecipFields() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRecipFields());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRecipFields(), i);
                // Null elements and nested arrays add nothing to the hash.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getListSubscriptions() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getListSubscriptions());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getListSubscriptions(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Reset so that later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SubscriptionInfo.class);

    static {
        // Registers the XML type and gives each field an element with an empty namespace, typed as
        // RecipField or ListSubscription in the service namespace. The field names match the bean
        // property names, which the bean serializer uses to reach the getters and setters.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://prilerix.com/services/SoapRequestProcessor", "SubscriptionInfo"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("recipFields");
        elemField.setXmlName(new javax.xml.namespace.QName("", "recipFields"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://prilerix.com/services/SoapRequestProcessor", "RecipField"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("listSubscriptions");
        elemField.setXmlName(new javax.xml.namespace.QName("", "listSubscriptions"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://prilerix.com/services/SoapRequestProcessor", "ListSubscription"));
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // The two factory methods below share this instance, so a change to it affects both
        // serialization and deserialization.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; each call creates a new BeanSerializer driven by typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer, reading XML back into this bean from the same metadata.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
