package com.lorbeno.registration;

import java.net.URI;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Names derived from the host a request was sent to,
 * e.g. registration.lorbeno.example
 */
public class DomainUtils {

	/**
	 * @return the site domain, the server name less its first label (lorbeno.example)
	 */
	public static String getDomainName(HttpServletRequest request) {
		String name = request.getServerName();
		// A name with no dot gives indexOf -1 and so the whole name. For example,
		// registration.lorbeno.example gives lorbeno.example.
		return name.substring(name.indexOf(".") + 1);
	}

	/**
	 * @return the bundle name of the domain, its first label (lorbeno)
	 */
	public static String getBundleName(HttpServletRequest request) {
		return StringUtils.substringBefore(getDomainName(request), ".");
	}

	/**
	 * @return the parent site url (http://www.lorbeno.example)
	 */
	public static String getParentBaseUrl(HttpServletRequest request) {
		return "http://" + getParentServerName(request.getServerName());
	}

	/**
	 * @return url when it is a path on this site or an address on the site domain (lorbeno.example
	 * or a host under it), else the parent site url
	 */
	public static String getSiteUrl(HttpServletRequest request, String url) {
		try {
			URI uri = new URI(url);
			String host = uri.getHost(), domain = getDomainName(request);
			// A relative url is kept only when it has no scheme and no leading "//", since "//"
			// would name another host. A host must equal the domain or end in "." plus it, so
			// notlorbeno.example does not match.
			if (host == null ? uri.getScheme() == null && !url.startsWith("//")
					: host.equalsIgnoreCase(domain) || StringUtils.endsWithIgnoreCase(host, "." + domain)) {
				return url;
			}
		} catch (Exception e) {
			// not an address: the parent site url
		}
		return getParentBaseUrl(request);
	}

	/**
	 * @param host host name without scheme
	 * @return the host with its first label replaced by the parent domain prefix
	 */
	public static String getParentServerName(String host) {
		// Without a dot the label is empty, and replaceOnce then returns the host unchanged.
		String domain = StringUtils.left(host, host.indexOf("."));
		return StringUtils.replaceOnce(host, domain, RegistrationConstants.PARENT_DOMAIN_PREFIX);
	}
}
