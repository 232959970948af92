<%@ page contentType="text/html; charset=UTF-8" %>
<% com.zendatro.campaign.base.MutableBeloCampaign campaign = (com.zendatro.campaign.base.MutableBeloCampaign) session.getAttribute("campaign"); %>
<html>
<head><title>Welcome</title></head>
<body>
<h1>Welcome to <%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(campaign == null ? "" : campaign.getCampName()) %></h1>
<p><a href="/registration/join.do">Join</a> or <a href="/registration/signin.do">sign in</a></p>
</body>
</html>
