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
 *         &lt;element name="userToken" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dsiAccountID" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="isMasterAccountHolder" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
    "userToken",
    "email",
    "dsiAccountID",
    "isMasterAccountHolder"
})
@XmlRootElement(name = "updateUser")
public class UpdateUser {

    // userToken is the only element the schema requires here, and the other three are optional.
    @XmlElement(required = true)
    protected String userToken;
    // The optional fields use reference types so that null means the element is absent. A null
    // email, dsiAccountID or isMasterAccountHolder is left out entirely, not sent as nil. In User
    // the same three fields are nillable and always present instead.
    protected String email;
    // This is Long rather than long because a primitive would always be written, as 0 when unset,
    // and could never be absent.
    protected Long dsiAccountID;
    // This is Boolean rather than boolean for the same reason. It stays null unless set or
    // received.
    protected Boolean isMasterAccountHolder;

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
     * Gets the value of the email property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the dsiAccountID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getDsiAccountID() {
        return dsiAccountID;
    }

    /**
     * Sets the value of the dsiAccountID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setDsiAccountID(Long value) {
        this.dsiAccountID = value;
    }

    /**
     * Gets the value of the isMasterAccountHolder property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsMasterAccountHolder() {
        // This can return null, so unboxing the result into a boolean throws NullPointerException.
        return isMasterAccountHolder;
    }

    /**
     * Sets the value of the isMasterAccountHolder property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsMasterAccountHolder(Boolean value) {
        this.isMasterAccountHolder = value;
    }

}
