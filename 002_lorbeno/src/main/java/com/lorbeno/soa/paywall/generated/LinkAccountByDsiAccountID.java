package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order is userToken, dsiAccountID, lastName; the XML must follow that sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userToken",
    "dsiAccountID",
    "lastName"
})
@XmlRootElement(name = "linkAccountByDsiAccountID")
public class LinkAccountByDsiAccountID {

    @XmlElement(required = true)
    protected String userToken;
    // Primitive long without @XmlElement: always marshalled, and defaults to 0 when the element is
    // missing, which cannot be told apart from an explicit 0.
    protected long dsiAccountID;
    // A null last name is dropped on marshal rather than rejected.
    @XmlElement(required = true)
    protected String lastName;

    /**
     * Gets the value of the userToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserToken() {
        return userToken;
    }

    /**
     * Sets the value of the userToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserToken(String value) {
        this.userToken = value;
    }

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
