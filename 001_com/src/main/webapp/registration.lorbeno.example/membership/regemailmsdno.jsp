<p>You can sign up for our special offers at any time in My Account.</p>
