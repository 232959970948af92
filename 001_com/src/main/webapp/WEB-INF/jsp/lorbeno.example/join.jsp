<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Join</title></head>
<body>
<h1>Join lorbeno.example</h1>
<html:errors/>
<form method="post" action="/registration/saveJoin.do">
  <input type="hidden" name="fw" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) request.getAttribute("fw")) %>"/>
<%@ include file="/WEB-INF/jsp/lorbeno.example/baseFormFields.jspf" %>
  <p><input type="submit" value="Join"/></p>
</form>
</body>
</html>
