<p>The lorbeno.example team</p>
</body></html>
