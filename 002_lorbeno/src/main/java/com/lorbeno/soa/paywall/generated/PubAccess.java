package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Named type with no root element, so it is only read or written nested inside another element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pubAccess", propOrder = {
    "source",
    "lastAccess"
})
public class PubAccess {

    @XmlElement(required = true)
    protected String source;
    // lastAccess is kept as text; no date parsing or format check happens here.
    @XmlElement(required = true)
    protected String lastAccess;

    /**
     * Gets the value of the source property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSource(String value) {
        this.source = value;
    }

    /**
     * Gets the value of the lastAccess property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastAccess() {
        return lastAccess;
    }

    /**
     * Sets the value of the lastAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastAccess(String value) {
        this.lastAccess = value;
    }

}
