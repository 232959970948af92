<p>You can sign up for our newsletters at any time in My Account.</p>
