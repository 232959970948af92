<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.zendatro.campaign.user.MutableUser, org.apache.commons.lang.StringEscapeUtils" %>
<% MutableUser authUser = (MutableUser) session.getAttribute("authUser"); %>
<html>
<head><title>Member center</title></head>
<body>
<h1>Member center</h1>
<% if (authUser != null) { %><p>Signed in as <%= StringEscapeUtils.escapeHtml(authUser.getUserName()) %></p><% } %>
<% if (request.getAttribute("displayName") != null) { %><p>Display name: <%= StringEscapeUtils.escapeHtml(String.valueOf(request.getAttribute("displayName"))) %></p><% } %>
<ul>
  <li><a href="/registration/loadAccount.do">My account</a></li>
  <li><a href="/registration/loadChangeEmail.do">Change e-mail address</a></li>
  <li><a href="/registration/changePassword.do">Change password</a></li>
  <li><a href="/LogOut.do">Sign out</a></li>
</ul>
</body>
</html>
