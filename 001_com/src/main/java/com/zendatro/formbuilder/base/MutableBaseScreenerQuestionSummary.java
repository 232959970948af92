/*
 * A summary type that MutableBaseForm casts page summaries to; it adds nothing.
 */
package com.zendatro.formbuilder.base;

import com.zendatro.formbuilder.bean.BaseScreenerQuestionSummary;

public class MutableBaseScreenerQuestionSummary extends BaseScreenerQuestionSummary
{

	public MutableBaseScreenerQuestionSummary()
	{
		super();
	}
}
