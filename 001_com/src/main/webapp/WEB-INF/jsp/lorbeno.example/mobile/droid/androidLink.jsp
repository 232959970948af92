<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Android: link your subscription</title></head>
<body>
<h1>Link your newspaper subscription (Android)</h1>
<html:errors/>
<form method="post" action="/registration/saveLink.do">
  <input type="hidden" name="fw" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("fw")) %>"/>
  <input type="hidden" name="prem" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) request.getAttribute("prem")) %>"/>
  <input type="hidden" name="uid" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(String.valueOf(request.getAttribute("uid"))) %>"/>
<%@ include file="/WEB-INF/jsp/lorbeno.example/baseFormFields.jspf" %>
  <p><input type="submit" value="Link"/></p>
</form>
</body>
</html>
