package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result",
    "isEmailAddressInUse"
})
@XmlRootElement(name = "isEmailAddressInUseResponse")
public class IsEmailAddressInUseResponse {

    @XmlElement(required = true)
    protected Result result;
    // Boxed Boolean, not boolean, so a nil element maps to null; code that unboxes the value must
    // handle null first.
    @XmlElement(required = true, type = Boolean.class, nillable = true)
    protected Boolean isEmailAddressInUse;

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
     * Gets the value of the isEmailAddressInUse property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsEmailAddressInUse() {
        // The doubled "is" comes from the property name itself starting with "is"; the result is
        // null when the reply held a nil value.
        return isEmailAddressInUse;
    }

    /**
     * Sets the value of the isEmailAddressInUse property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsEmailAddressInUse(Boolean value) {
        this.isEmailAddressInUse = value;
    }

}
