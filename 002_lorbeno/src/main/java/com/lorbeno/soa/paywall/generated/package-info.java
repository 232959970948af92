/**
 * Places every JAXB-mapped class in this package under one XML namespace, with local elements
 * namespace-qualified too.
 */
@XmlSchema(namespace = "http://soa.lorbeno.com/paywall/schema", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
