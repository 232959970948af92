<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Delete my account</title></head>
<body>
<h1>Delete my account</h1>
<form method="post" action="/registration/deleteUser.do">
  <p><input type="radio" name="allUserResponse[0].SRValue" value="1"/> Reason 1</p>
  <p><input type="radio" name="allUserResponse[0].SRValue" value="2"/> Reason 2</p>
  <p><input type="radio" name="allUserResponse[0].SRValue" value="3"/> Reason 3</p>
  <p><input type="submit" value="Delete"/></p>
</form>
</body>
</html>
