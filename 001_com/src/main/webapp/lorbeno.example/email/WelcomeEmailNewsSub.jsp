<p>You will receive the newsletters you chose.</p>
