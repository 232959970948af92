<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Unsubscribed</title></head>
<body>
<h1>You are unsubscribed. Why are you leaving?</h1>
<html:errors/>
<form method="post" action="/registration/newslettersUnsubscribe.do">
  <input type="hidden" name="method" value="<%= request.getParameter("lid") != null ? "sentReasonForSpecials" : "sentReason" %>"/>
<% for (String n : new String[] {"username", "newslettercode", "email", "lname", "lid"}) { if (request.getParameter(n) != null) { %>
  <input type="hidden" name="<%= n %>" value="<%= StringEscapeUtils.escapeHtml(request.getParameter(n)) %>"/>
<% } } %>
  <p><input type="radio" name="reason" value="Too many e-mails"/> Too many e-mails</p>
  <p><input type="radio" name="reason" value="I moved to "/> I moved to <input type="text" name="area"/></p>
  <p><input type="radio" name="reason" value="I get my news from another source: "/> Another source <input type="text" name="source"/></p>
  <p><input type="radio" name="reason" value="Other: "/> Other <input type="text" name="other"/></p>
  <p><input type="submit" value="Send"/></p>
</form>
</body>
</html>
