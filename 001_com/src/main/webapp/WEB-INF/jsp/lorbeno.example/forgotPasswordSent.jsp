<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Password sent</title></head>
<body>
<h1>A new password is on its way</h1>
<p>We have e-mailed a new password to your address.</p>
<p><a href="/registration/signin.do">Sign in</a></p>
</body>
</html>
