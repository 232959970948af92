<p>You will receive our special offers.</p>
