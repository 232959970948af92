<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>My account</title></head>
<body>
<h1>My account</h1>
<html:errors/>
<form method="post" action="/registration/saveAccount.do">
<%@ include file="/WEB-INF/jsp/lorbeno.example/baseFormFields.jspf" %>
  <p><input type="submit" value="Save"/></p>
</form>
</body>
</html>
