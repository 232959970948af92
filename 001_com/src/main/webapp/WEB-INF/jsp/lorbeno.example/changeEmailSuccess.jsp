<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>E-mail address changed</title></head>
<body>
<h1>Your e-mail address is now <%= org.apache.commons.lang.StringEscapeUtils.escapeHtml((String) session.getAttribute("userName")) %></h1>
<p><a href="/registration/loadMemberCenter.do">Member center</a></p>
</body>
</html>
