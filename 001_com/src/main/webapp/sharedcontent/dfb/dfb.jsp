<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Registration</title></head>
<body>
<h1>Registration</h1>
<html:errors/>
<form method="post" action="/dfb/SaveBaseForm.do">
<%@ include file="/WEB-INF/jsp/lorbeno.example/baseFormFields.jspf" %>
  <p><input type="submit" value="Register"/></p>
</form>
<p><a href="/sharedcontent/dfb/dfb_signin.jsp">Already a member? Sign in</a></p>
</body>
</html>
