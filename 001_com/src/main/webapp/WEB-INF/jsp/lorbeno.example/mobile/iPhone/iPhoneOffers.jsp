<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="org.apache.commons.lang.StringEscapeUtils" %>
<html>
<head><title>iPhone offers</title></head>
<body>
<h1>Subscribe through iTunes</h1>
<p>Account <%= StringEscapeUtils.escapeHtml(request.getParameter("uid")) %></p>
<p><a href="/registration/loadMarketingMessageiTunes.do?restorePurchaseConfirmation=ituneConfirmation">Restore my purchase</a></p>
<p><a href="<%= StringEscapeUtils.escapeHtml(request.getParameter("fw")) %>">Not now</a></p>
</body>
</html>
