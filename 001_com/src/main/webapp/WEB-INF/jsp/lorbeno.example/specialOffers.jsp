<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Special offers</title></head>
<body>
<h1>Special offers</h1>
<html:errors/>
<form method="post" action="/registration/saveSpecialOffers.do">
  <input type="hidden" name="fw" value="<%= StringEscapeUtils.escapeHtml(request.getParameter("fw")) %>"/>
<%@ include file="/WEB-INF/jsp/lorbeno.example/baseFormFields.jspf" %>
  <p><input type="submit" value="Save"/></p>
</form>
</body>
</html>
