<jsp:forward page="/registration/signin.do"/>
