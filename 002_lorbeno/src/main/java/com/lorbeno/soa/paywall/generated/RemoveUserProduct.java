package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request order is userToken, then publicationID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userToken",
    "publicationID"
})
@XmlRootElement(name = "removeUserProduct")
public class RemoveUserProduct {

    @XmlElement(required = true)
    protected String userToken;
    // Primitive long: always sent, and an absent element unmarshals as 0, the same as an explicit
    // zero ID.
    protected long publicationID;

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
     * Gets the value of the publicationID property.
     * 
     */
    public long getPublicationID() {
        return publicationID;
    }

    /**
     * Sets the value of the publicationID property.
     * 
     */
    public void setPublicationID(long value) {
        this.publicationID = value;
    }

}
