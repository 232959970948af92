package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for resultCodeType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="resultCodeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="OK"/>
 *     &lt;enumeration value="ERROR"/>
 *     &lt;enumeration value="ILLEGAL_ARGUMENT"/>
 *     &lt;enumeration value="DUPLICATE_USER"/>
 *     &lt;enumeration value="ACCOUNT_ALREADY_LINKED"/>
 *     &lt;enumeration value="MAX_LINK_EXCEEDED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "resultCodeType")
@XmlEnum
public enum ResultCodeType {

    /**
     * The constant names are also the XML values, so renaming a constant changes what goes on the
     * wire.
     */
    OK,
    ERROR,
    ILLEGAL_ARGUMENT,
    DUPLICATE_USER,
    ACCOUNT_ALREADY_LINKED,
    MAX_LINK_EXCEEDED;

    public String value() {
        return name();
    }

    public static ResultCodeType fromValue(String v) {
        // The match is case-sensitive. An unlisted value throws IllegalArgumentException, and null
        // throws NullPointerException.
        return valueOf(v);
    }

}
