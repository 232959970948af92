<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="org.apache.commons.lang.StringEscapeUtils" %>
<% String prem = StringEscapeUtils.escapeHtml(request.getParameter("prem")); %>
<html>
<head><title>Olive: registered?</title></head>
<body>
<h1>Do you have a lorbeno.example account? (Olive)</h1>
<p><a href="/registration/mobile/loadMobileRegSignin.do?prem=<%= prem %>">Yes, sign in</a></p>
<p><a href="/registration/mobile/loadMobileJoin.do?prem=<%= prem %>">No, join</a></p>
</body>
</html>
