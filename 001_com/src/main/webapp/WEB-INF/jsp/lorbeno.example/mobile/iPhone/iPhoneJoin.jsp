<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>iPhone: join</title></head>
<body>
<h1>Join lorbeno.example (iPhone)</h1>
<html:errors/>
<form method="post" action="/registration/saveJoin.do">
  <input type="hidden" name="prem" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("prem")) %>"/>
<%@ include file="/WEB-INF/jsp/lorbeno.example/baseFormFields.jspf" %>
  <p><input type="submit" value="Join"/></p>
</form>
</body>
</html>
