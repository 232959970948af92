<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Password changed</title></head>
<body>
<h1>Your password was changed</h1>
<p>We have e-mailed it to you.</p>
<p><a href="/registration/loadMemberCenter.do">Member center</a></p>
</body>
</html>
