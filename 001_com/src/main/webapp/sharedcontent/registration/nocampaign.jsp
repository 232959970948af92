<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>No campaign</title></head>
<body>
<h1>Sorry, this campaign could not be found.</h1>
</body>
</html>
