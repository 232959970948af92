<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% com.zendatro.campaign.user.MutableUser authUser = (com.zendatro.campaign.user.MutableUser) session.getAttribute("authUser"); %>
<html>
<head><title>Change e-mail address</title></head>
<body>
<h1>Change your e-mail address</h1>
<html:errors/>
<form method="post" action="/registration/changeEmail.do">
  <p>Current e-mail <input type="text" name="email" value="<%= authUser == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(authUser.getUserName()) %>"/></p>
  <p>New e-mail <input type="text" name="newEmail"/></p>
  <p>New e-mail again <input type="text" name="confirmEmail"/></p>
  <p><input type="submit" value="Change"/></p>
</form>
</body>
</html>
