<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Change password</title></head>
<body>
<h1>Change your password</h1>
<html:errors/>
<form method="post" action="/registration/changePassword.do">
  <p>Current password <input type="password" name="password"/></p>
  <p>New password <input type="password" name="newPassword"/></p>
  <p>New password again <input type="password" name="confirmedPassword"/></p>
  <p><input type="submit" value="Change"/></p>
</form>
</body>
</html>
