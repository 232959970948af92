/*
 * Builds a fixed XML record, converts it to a JSONObject with XML.toJSONObject and prints the
 * resulting JSON text.
 */
package org.json;

public class MyTest {

	public static void main(String[] args) {
		StringBuilder xmlData = new StringBuilder();
		xmlData.append("<GetUserDataByIMG>");
		xmlData.append("<Status>Success</Status>");
		xmlData.append("<Userid>10000001</Userid>");
		xmlData.append("<Email_Address>alex.sample@mail.example</Email_Address>");
		// CDATA sections let raw text through unparsed.
		xmlData.append("<First_Name><![CDATA[Alex]]></First_Name>");
		xmlData.append("<Last_Name><![CDATA[Sample]]></Last_Name>");
		xmlData.append("<Gender>M</Gender>");
		xmlData.append("<Birth_Year>1976</Birth_Year>");
		xmlData.append("<Zip_Code>12345</Zip_Code>");
		// Inside CDATA the ampersands need no escaping as &amp;.
		xmlData.append("<code><![CDATA[a=sampleuser&u=10000001&e=alex.sample@mail.example&t=1257377662&h=HASH_PLACEHOLDER]]></code>");
		xmlData.append("</GetUserDataByIMG>");
		
		try {
			// Each child element becomes a key holding its text, nested under a GetUserDataByIMG
			// key.
			JSONObject jsonObj = XML.toJSONObject(xmlData.toString());
			System.out.println(jsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	

	}

}
