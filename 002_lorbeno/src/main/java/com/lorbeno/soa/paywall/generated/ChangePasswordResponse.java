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
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}result"/>
 *         &lt;element ref="{http://soa.lorbeno.com/paywall/schema}passwordChanged"/>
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
    "result",
    "passwordChanged"
})
@XmlRootElement(name = "changePasswordResponse")
public class ChangePasswordResponse {

    // result is required but not nillable, so a response without it still unmarshals, leaving the
    // field null.
    @XmlElement(required = true)
    protected Result result;
    // Because it is nillable, an xsi:nil element and a missing element both unmarshal to null.
    // Check isPasswordChanged() for null before unboxing it.
    @XmlElement(required = true, type = Boolean.class, nillable = true)
    protected Boolean passwordChanged;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link Result }
     *     
     */
    public Result getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link Result }
     *     
     */
    public void setResult(Result value) {
        this.result = value;
    }

    /**
     * Gets the value of the passwordChanged property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPasswordChanged() {
        return passwordChanged;
    }

    /**
     * Sets the value of the passwordChanged property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPasswordChanged(Boolean value) {
        this.passwordChanged = value;
    }

}
