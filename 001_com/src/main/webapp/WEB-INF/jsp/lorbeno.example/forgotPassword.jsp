<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Forgot password</title></head>
<body>
<h1>Forgot your password?</h1>
<html:errors/>
<form method="post" action="/registration/forgotPassword.do">
  <p>E-mail <input type="text" name="email"/></p>
  <p><input type="submit" value="Send me a new password"/></p>
</form>
</body>
</html>
