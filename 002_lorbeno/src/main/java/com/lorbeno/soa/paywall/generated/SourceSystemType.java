package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sourceSystemType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="sourceSystemType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="website"/>
 *     &lt;enumeration value="eEdition"/>
 *     &lt;enumeration value="iPhone"/>
 *     &lt;enumeration value="iPad"/>
 *     &lt;enumeration value="dmnSubscribe"/>
 *     &lt;enumeration value="droid"/>
 *     &lt;enumeration value="iPadOlive"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "sourceSystemType")
@XmlEnum
public enum SourceSystemType {

    /**
     * These wire values differ from the constant names in case and spelling. Each XmlEnumValue
     * must stay equal to its constructor string, or value() and marshalling disagree.
     */
    @XmlEnumValue("website")
    WEBSITE("website"),
    @XmlEnumValue("eEdition")
    E_EDITION("eEdition"),
    @XmlEnumValue("iPhone")
    I_PHONE("iPhone"),
    @XmlEnumValue("iPad")
    I_PAD("iPad"),
    @XmlEnumValue("dmnSubscribe")
    DMN_SUBSCRIBE("dmnSubscribe"),
    @XmlEnumValue("droid")
    DROID("droid"),
    @XmlEnumValue("iPadOlive")
    I_PAD_OLIVE("iPadOlive");
    private final String value;

    SourceSystemType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SourceSystemType fromValue(String v) {
        // This is a linear, case-sensitive scan over the seven constants, so "ipad" matches
        // nothing.
        for (SourceSystemType c: SourceSystemType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // This is also reached for null, since no value equals null, and the message is then null.
        throw new IllegalArgumentException(v);
    }

}
