<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Thank you</title></head>
<body>
<h1>Thank you for registering with lorbeno.example</h1>
<p><a href="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) request.getAttribute("fw")) %>">Continue</a></p>
</body>
</html>
