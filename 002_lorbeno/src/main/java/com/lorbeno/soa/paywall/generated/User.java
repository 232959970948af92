package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for user complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="user">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="uid" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="dsiAccountID" type="{http://www.w3.org/2001/XMLSchema}long" nillable="true"/>
 *         &lt;element name="isMasterAccountHolder" type="{http://www.w3.org/2001/XMLSchema}boolean" nillable="true"/>
 *         &lt;element name="isPremiumEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" nillable="true"/>
 *         &lt;element name="isEmployee" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user", propOrder = {
    "uid",
    "email",
    "dsiAccountID",
    "isMasterAccountHolder",
    "isPremiumEnabled",
    "isEmployee"
})
public class User {

    // Every element of this type is required and written in propOrder. uid is the only reference
    // field that is omitted, not written as nil, when null.
    @XmlElement(required = true)
    protected String uid;
    // Null values of the four nillable fields are written as xsi:nil elements, so the element is
    // always present. A nil element reads back as null.
    @XmlElement(required = true, nillable = true)
    protected String email;
    // type = Long.class keeps the wrapper type so the value can be nil. The range is that of
    // xs:long, which is the same as Java long.
    @XmlElement(required = true, type = Long.class, nillable = true)
    protected Long dsiAccountID;
    @XmlElement(required = true, type = Boolean.class, nillable = true)
    protected Boolean isMasterAccountHolder;
    @XmlElement(required = true, type = Boolean.class, nillable = true)
    protected Boolean isPremiumEnabled;
    // This field is primitive and not nillable, so it is always written, is false unless set, and
    // is never null.
    protected boolean isEmployee;

    /**
     * Gets the value of the uid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUid(String value) {
        this.uid = value;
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
        // This can return null, so unboxing it into a boolean throws NullPointerException. The
        // same holds for isIsPremiumEnabled.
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

    /**
     * Gets the value of the isPremiumEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsPremiumEnabled() {
        return isPremiumEnabled;
    }

    /**
     * Sets the value of the isPremiumEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsPremiumEnabled(Boolean value) {
        this.isPremiumEnabled = value;
    }

    /**
     * Gets the value of the isEmployee property.
     * 
     */
    public boolean isIsEmployee() {
        return isEmployee;
    }

    /**
     * Sets the value of the isEmployee property.
     * 
     */
    public void setIsEmployee(boolean value) {
        this.isEmployee = value;
    }

}
