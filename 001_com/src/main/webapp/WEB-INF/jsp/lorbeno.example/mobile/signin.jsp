<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Mobile sign in</title></head>
<body>
<h1>Sign in (<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) session.getAttribute("device")) %>)</h1>
<form method="post" action="/registration/login.do">
  <input type="hidden" name="fw" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) request.getAttribute("fw")) %>"/>
  <p>E-mail <input type="text" name="email"/></p>
  <p>Password <input type="password" name="password"/></p>
  <p><input type="submit" value="Sign in"/></p>
</form>
<form method="post" action="/registration/mobile/mobileForgotPassword.do">
  <p>Forgot your password? E-mail <input type="text" name="email"/> <input type="submit" value="Send me a new one"/></p>
</form>
</body>
</html>
