<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Subscriber link</title></head>
<body>
<h1>Link your subscriber account</h1>
<html:errors/>
<form method="post" action="/registration/saveLink.do">
  <input type="hidden" name="fw" value="<%= StringEscapeUtils.escapeHtml(request.getParameter("fw")) %>"/>
  <input type="hidden" name="prem" value="Y"/>
  <input type="hidden" name="uid" value="<%= StringEscapeUtils.escapeHtml(String.valueOf(request.getAttribute("uid"))) %>"/>
<%@ include file="/WEB-INF/jsp/lorbeno.example/baseFormFields.jspf" %>
  <p><input type="submit" value="Link"/></p>
</form>
</body>
</html>
