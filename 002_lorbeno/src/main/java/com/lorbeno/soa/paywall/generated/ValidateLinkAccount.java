package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dsiAccountID" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lastName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dsiAccountID",
    "lastName"
})
@XmlRootElement(name = "validateLinkAccount")
public class ValidateLinkAccount {

    // This field is primitive, so it is always written and is 0 when never set. The request cannot
    // send it absent or nil. The range is that of xs:long.
    protected long dsiAccountID;
    // A null lastName is omitted on marshal rather than written as nil.
    @XmlElement(required = true)
    protected String lastName;

    /**
     * Gets the value of the dsiAccountID property.
     * 
     */
    public long getDsiAccountID() {
        return dsiAccountID;
    }

    /**
     * Sets the value of the dsiAccountID property.
     * 
     */
    public void setDsiAccountID(long value) {
        this.dsiAccountID = value;
    }

    /**
     * Gets the value of the lastName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the value of the lastName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastName(String value) {
        this.lastName = value;
    }

}
