package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply with result first and then accountLinked.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result",
    "accountLinked"
})
@XmlRootElement(name = "linkAccountByDsiAccountIDResponse")
public class LinkAccountByDsiAccountIDResponse {

    @XmlElement(required = true)
    protected Result result;
    // Boxed and nillable, so accountLinked is null when sent as nil; unboxing isAccountLinked()
    // directly then throws NullPointerException.
    @XmlElement(required = true, type = Boolean.class, nillable = true)
    protected Boolean accountLinked;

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
     * Gets the value of the accountLinked property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAccountLinked() {
        return accountLinked;
    }

    /**
     * Sets the value of the accountLinked property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAccountLinked(Boolean value) {
        this.accountLinked = value;
    }

}
