<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>iPad: subscriber?</title></head>
<body>
<h1>Do you subscribe to the paper? (iPad)</h1>
<p><a href="/registration/mobile/loadMobileRegSubscriberSignin.do?prem=Y">Yes, I am a subscriber</a></p>
<p><a href="/registration/mobile/loadMobileRegRegistered.do?prem=N">No</a></p>
</body>
</html>
