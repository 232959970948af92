<%@ page contentType="text/html; charset=UTF-8" import="com.zendatro.campaign.newsletters.*,org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% MutableBeloSubscription s = (MutableBeloSubscription) session.getAttribute("subscription");
   String fw = (String) request.getAttribute("fw"), marketing = (String) request.getAttribute("marketing"); %>
<html>
<head><title>Newsletters</title></head>
<body>
<h1>Newsletters</h1>
<html:errors/>
<form method="post" action="/registration/saveNewsletter.do">
  <input type="hidden" name="fw" value="<%= fw == null ? "" : StringEscapeUtils.escapeHtml(fw) %>"/>
  <input type="hidden" name="marketing" value="<%= marketing == null ? "" : StringEscapeUtils.escapeHtml(marketing) %>"/>
<% for (int i = 0; s != null && i < s.getAllCategories().length; i++) { MutableBeloNewsletterType t = s.getCategories(i); %>
  <h2><%= t.getDisplayText() %></h2>
<%   for (int j = 0; j < t.getAllPackages().length; j++) { MutableBeloNewsletterPackage p = t.getPackages(j); %>
  <p><input type="checkbox" name="allCategories[<%= i %>].allPackages[<%= j %>].isChecked"<%= "true".equals(p.getIsChecked()) ? " checked" : "" %>/> <%= p.getDisplayText() %></p>
<%   } } %>
  <p><input type="submit" value="Save"/></p>
</form>
</body>
</html>
