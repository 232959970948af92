<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Sign in</title></head>
<body>
<h1>Sign in to finish your registration</h1>
<html:errors/>
<form method="post" action="/dfb/SignInBaseForm.do">
  <p>E-mail <input type="text" name="userName"/></p>
  <p>Password <input type="password" name="userPassword"/></p>
  <p><input type="submit" value="Sign in"/></p>
</form>
</body>
</html>
