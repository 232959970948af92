<html><body>
<h1>Welcome to lorbeno.example</h1>
<p>Thank you for joining. You can now sign in with your e-mail address and password.</p>
