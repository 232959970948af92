package com.zendatro.struts.action;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base class of the actions that name their destinations at run time.
 * <p>
 * A subclass registers named states (a context relative path or a full url) with
 * <code>addState</code> and returns <code>loadMapping(name, ...)</code>. A name that was
 * not added as a state is looked up in the action's forwards (struts-config); the path
 * set with <code>setForward</code> is then the folder of that forward's page.
 * A destination is forwarded to unless <code>setRedirect(true)</code> (or the redirect argument)
 * asks for a redirect; a full url is always redirected to.
 */
public class DynaAction extends Action
{
	private Logger logger = Logger.getLogger(DynaAction.class);

	// one instance serves all requests at once: what belongs to a request is kept per thread
	private ThreadLocal<HashMap<String, String>> states = ThreadLocal.withInitial(HashMap::new);
	/**
	 * Each thread starts with redirect false until setRedirect changes it.
	 */
	private ThreadLocal<Boolean> redirect = ThreadLocal.withInitial(() -> false);

	/** destination set by the subclass */
	private ThreadLocal<String> forward = new ThreadLocal<String>();

	/** errors of the current request */
	private ThreadLocal<ActionErrors> errors = ThreadLocal.withInitial(ActionErrors::new);

	/**
	 * Registers a named destination.
	 * @param name state name
	 * @param path context relative path or url
	 */
	protected void addState(String name, String path)
	{
		states.get().put(name, path);
	}

	protected void setRedirect(boolean redirect)
	{
		this.redirect.set(redirect);
	}

	protected void setForward(String forward)
	{
		this.forward.set(forward);
	}

	/**
	 * Starts the errors of this request with the ones already saved on it.
	 */
	protected ActionErrors getErrors(HttpServletRequest request, HttpServletResponse response)
	{
		// This replaces the thread's errors with a fresh set holding those already saved on the
		// request, so errors left from an earlier request on the same thread are dropped.
		errors.set(new ActionErrors());
		errors.get().add(getErrors(request));
		return errors.get();
	}

	protected ActionForward loadMapping(String name, ActionMapping mapping, HttpServletRequest request)
	{
		return loadMapping(name, mapping, request, redirect.get());
	}

	protected ActionForward loadMapping(String name, ActionMapping mapping, HttpServletRequest request, boolean redirect)
	{
		// A state wins over a struts-config forward of the same name. It is used as given: the
		// setForward folder applies only to forwards.
		String path = states.get().get(name);
		if (path == null)
		{
			ActionForward mapped = mapping.findForward(name);
			if (mapped == null)
			{
				logger.error("No state or forward named " + name);
				return null;
			}
			path = mapped.getPath();
			String forward = this.forward.get();
			if (forward != null)
			{
				// One trailing slash is dropped. Folder /dfb/ and forward path /page.jsp give
				// /dfb/page.jsp.
				path = (forward.endsWith("/") ? forward.substring(0, forward.length() - 1) : forward) + path;
			}
		}
		redirect = redirect || path.indexOf("://") > 0;
		if (logger.isDebugEnabled())
			logger.debug("state " + name + " -> " + path + (redirect ? " (redirect)" : ""));

		// the request is answered: the next one starts from the defaults
		this.redirect.set(false);
		errors.set(new ActionErrors());

		return new ActionForward(path, redirect);
	}
}
