<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.zendatro.campaign.registration.MutableRegForm,com.zendatro.campaign.registration.bean.*,org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% MutableRegForm regForm = (MutableRegForm) session.getAttribute("regForm"); %>
<html>
<head><title>Tell us about yourself</title></head>
<body>
<h1>Tell us about yourself, <%= StringEscapeUtils.escapeHtml(regForm == null ? "" : regForm.getUserName()) %></h1>
<html:errors/>
<form method="post" action="/registration/writeReg.do">
<% for (int i = 0; regForm != null && i < regForm.getAllQuestions().size(); i++) {
     ScreenerQuestionForm q = regForm.getQuestions(i);
     ScreenerResponseForm r = regForm.getUserResponse(i);
     String v = r == null || r.getSRValue() == null ? "" : r.getSRValue();
     String n = "allUserResponse[" + i + "].SRValue"; %>
<p><%= StringEscapeUtils.escapeHtml(q.getSQDisplayText()) %>
<% if (q.getSQAttributes() != null && q.getSQAttributes().size() > 0) { %>
  <select name="<%= n %>">
  <% for (int k = 0; k < q.getSQAttributes().size(); k++) { AttributeForm a = q.getIndivSQAttributes(k); %>
    <option value="<%= StringEscapeUtils.escapeHtml(a.getAttrDefaultValue()) %>"<%= v.equals(a.getAttrDefaultValue()) ? " selected" : "" %>><%= StringEscapeUtils.escapeHtml(a.getAttrDisplayText()) %></option>
  <% } %>
  </select>
<% } else { %>
  <input name="<%= n %>" value="<%= StringEscapeUtils.escapeHtml(v) %>"/>
<% } %>
</p>
<% } %>
  <p><input type="submit" value="Save"/></p>
</form>
</body>
</html>
