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
 *         &lt;element name="result" type="result"/>
 *         &lt;element name="validLink" type="{http://www.w3.org/2001/XMLSchema}boolean" nillable="true"/>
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
    "validLink"
})
@XmlRootElement(name = "validateLinkAccountPhoneZipResponse")
public class ValidateLinkAccountPhoneZipResponse {

    // This response has the same content as ValidateLinkAccountResponse, and only the root element
    // name tells them apart on the wire. A null result is omitted on marshal.
    @XmlElement(required = true)
    protected Result result;
    // This holds three states: true, false, or null written as xsi:nil. Testing it directly in a
    // condition throws NullPointerException when it is null.
    @XmlElement(required = true, type = Boolean.class, nillable = true)
    protected Boolean validLink;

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
     * Gets the value of the validLink property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isValidLink() {
        return validLink;
    }

    /**
     * Sets the value of the validLink property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setValidLink(Boolean value) {
        this.validLink = value;
    }

}
