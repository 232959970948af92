<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Sign in</title></head>
<body>
<h1>Sign in</h1>
<html:errors/>
<form method="post" action="/registration/login.do">
  <input type="hidden" name="fw" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) request.getAttribute("fw")) %>"/>
  <p>E-mail <input type="text" name="email"/></p>
  <p>Password <input type="password" name="password"/></p>
  <p><input type="submit" value="Sign in"/></p>
</form>
<p><a href="/registration/join.do">Join</a></p>
</body>
</html>
