<p>The lorbeno.example membership team</p>
</body></html>
