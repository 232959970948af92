package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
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
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}email"/>
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}password" minOccurs="0"/>
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}yearOfBirth"/>
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}zip"/>
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}isMale"/>
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}optInSpecialOffers"/>
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}optInNewsLetters"/>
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
    "email",
    "password",
    "yearOfBirth",
    "zip",
    "isMale",
    "optInSpecialOffers",
    "optInNewsLetters"
})
@XmlRootElement(name = "createUser")
public class CreateUser {

    @XmlElement(required = true)
    protected String email;
    // password is optional, and the element name comes from the JAXBElement's QName. Build it with
    // the name password in the schema namespace, or use null to omit the element entirely.
    @XmlElementRef(name = "password", namespace = "http://soa.lorbeno.com/paywall/schema", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    // yearOfBirth and zip are plain Strings, so no format or range check happens on this side.
    @XmlElement(required = true)
    protected String yearOfBirth;
    @XmlElement(required = true)
    protected String zip;
    // These primitives carry no XmlElement and always marshal. An unset flag goes out as false
    // rather than being left out.
    protected boolean isMale;
    protected boolean optInSpecialOffers;
    protected boolean optInNewsLetters;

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
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPassword(JAXBElement<String> value) {
        // The wrapper is stored as given; passing null removes the password element from the
        // request.
        this.password = value;
    }

    /**
     * Gets the value of the yearOfBirth property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getYearOfBirth() {
        return yearOfBirth;
    }

    /**
     * Sets the value of the yearOfBirth property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setYearOfBirth(String value) {
        this.yearOfBirth = value;
    }

    /**
     * Gets the value of the zip property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZip() {
        return zip;
    }

    /**
     * Sets the value of the zip property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZip(String value) {
        this.zip = value;
    }

    /**
     * Gets the value of the isMale property.
     * 
     */
    public boolean isIsMale() {
        // The accessor is isIsMale because the property itself is named isMale.
        return isMale;
    }

    /**
     * Sets the value of the isMale property.
     * 
     */
    public void setIsMale(boolean value) {
        this.isMale = value;
    }

    /**
     * Gets the value of the optInSpecialOffers property.
     * 
     */
    public boolean isOptInSpecialOffers() {
        return optInSpecialOffers;
    }

    /**
     * Sets the value of the optInSpecialOffers property.
     * 
     */
    public void setOptInSpecialOffers(boolean value) {
        this.optInSpecialOffers = value;
    }

    /**
     * Gets the value of the optInNewsLetters property.
     * 
     */
    public boolean isOptInNewsLetters() {
        return optInNewsLetters;
    }

    /**
     * Sets the value of the optInNewsLetters property.
     * 
     */
    public void setOptInNewsLetters(boolean value) {
        this.optInNewsLetters = value;
    }

}
