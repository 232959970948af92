<html><body>
<h1>Thank you for registering with lorbeno.example</h1>
<p>Your membership is ready.</p>
