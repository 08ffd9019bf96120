/*
 * Identity mapper: toValue returns its input unchanged, keeping the base formatting.
 */
package com.zenmelin.view.discreteseekbar;

class LinearValueMapper extends ValueMapper {

	@Override
	public int toValue(int value) {
		return value;
	}
}
