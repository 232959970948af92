<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Android: subscriber sign-in</title></head>
<body>
<h1>Subscribers: sign in to link your subscription (Android)</h1>
<form method="post" action="/registration/login.do">
  <p>E-mail <input type="text" name="email"/></p>
  <p>Password <input type="password" name="password"/></p>
  <p><input type="submit" value="Sign in"/></p>
</form>
<p><a href="/registration/mobile/loadMobileRegSigninRegister.do?prem=Y">No account yet?</a></p>
</body>
</html>
