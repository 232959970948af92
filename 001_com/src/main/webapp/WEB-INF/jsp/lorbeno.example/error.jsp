<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Error</title></head>
<body>
<h1>Sorry, something went wrong</h1>
<html:errors/>
</body>
</html>
