<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Unsubscribe</title></head>
<body>
<h1>Unsubscribe</h1>
<html:errors/>
<form method="post" action="/registration/newslettersUnsubscribe.do">
  <input type="hidden" name="method" value="unsubscribe"/>
<% for (String n : new String[] {"username", "newslettercode", "code"}) { if (request.getParameter(n) != null) { %>
  <input type="hidden" name="<%= n %>" value="<%= StringEscapeUtils.escapeHtml(request.getParameter(n)) %>"/>
<% } } %>
  <p><input type="radio" name="unsubscribe" value="yes"/> Unsubscribe me</p>
  <p><input type="radio" name="unsubscribe" value="keep"/> Keep me, let me manage my newsletters</p>
  <p><input type="submit" value="Continue"/></p>
</form>
</body>
</html>
