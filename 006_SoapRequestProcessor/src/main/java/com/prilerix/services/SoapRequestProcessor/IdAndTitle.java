/*
 * Axis bean for the service's IdAndTitle XML type. It declares no fields, so its type metadata
 * names only the XML type and the bean serializers have no child elements to write or read.
 */
package com.prilerix.services.SoapRequestProcessor;

public class IdAndTitle  implements java.io.Serializable {
    public IdAndTitle() {
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(IdAndTitle.class);

    static {
        // The static field initializer above runs first in textual order, so typeDesc already
        // exists when this block uses it.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://prilerix.com/services/SoapRequestProcessor", "IdAndTitle"));
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; each call builds a new serializer around the shared static
        // typeDesc.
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
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
