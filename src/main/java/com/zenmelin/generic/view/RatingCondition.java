/*
 * An extra gate that RatePrompt checks before showing its layout; a null condition counts as
 * satisfied.
 */
package com.zenmelin.generic.view;

public interface RatingCondition{
	public boolean isSatisfied();
}
