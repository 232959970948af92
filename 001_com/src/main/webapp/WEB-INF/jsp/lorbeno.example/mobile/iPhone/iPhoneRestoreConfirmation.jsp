<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>iPhone restore confirmation</title></head>
<body>
<h1>Your iTunes purchase was restored</h1>
<p><a href="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) session.getAttribute("fw")) %>">Continue</a></p>
</body>
</html>
