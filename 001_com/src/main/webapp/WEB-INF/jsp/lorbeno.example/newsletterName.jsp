<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<html>
<head><title>Newsletter</title></head>
<body>
<h1>Newsletter: <%= StringEscapeUtils.escapeHtml(request.getParameter("nlname")) %></h1>
</body>
</html>
