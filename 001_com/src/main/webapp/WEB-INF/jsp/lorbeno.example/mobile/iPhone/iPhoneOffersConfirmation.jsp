<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>iPhone offers confirmation</title></head>
<body>
<h1>Thank you for subscribing</h1>
<p>Your subscription is active for <%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) session.getAttribute("email")) %>.</p>
<p><a href="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) request.getAttribute("fw")) %>">Continue</a></p>
</body>
</html>
