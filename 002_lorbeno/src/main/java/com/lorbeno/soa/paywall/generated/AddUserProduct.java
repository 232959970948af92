/*
 * Binds the addUserProduct XML element to a plain object holding a user token, a publication ID
 * and a day count; JAXB reads and writes the fields directly and emits them in the propOrder
 * sequence.
 */
package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "userToken",
        "publicationID",
        "numDays"
})
@XmlRootElement(name = "addUserProduct")
public class AddUserProduct {

    @XmlElement(required = true)
    protected String userToken;
    // These primitive fields stay 0 when their element is absent, so a missing value can't be told
    // apart from an explicit zero.
    protected long publicationID;
    protected int numDays;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String value) {
        this.userToken = value;
    }

    public long getPublicationID() {
        return publicationID;
    }

    public void setPublicationID(long value) {
        this.publicationID = value;
    }

    public int getNumDays() {
        return numDays;
    }

    public void setNumDays(int value) {
        this.numDays = value;
    }
}
