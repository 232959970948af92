package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element sequence as result, then accountDeleted; a renamed field must be
 * renamed in this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result",
    "accountDeleted"
})
@XmlRootElement(name = "deleteAccountResponse")
public class DeleteAccountResponse {

    @XmlElement(required = true)
    protected Result result;
    // Primitive, so it is always written, and a reply without this element reads as false rather
    // than null.
    protected boolean accountDeleted;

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
     * Gets the value of the accountDeleted property.
     * 
     */
    public boolean isAccountDeleted() {
        return accountDeleted;
    }

    /**
     * Sets the value of the accountDeleted property.
     * 
     */
    public void setAccountDeleted(boolean value) {
        this.accountDeleted = value;
    }

}
