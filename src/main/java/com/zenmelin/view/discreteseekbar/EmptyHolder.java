/*
 * A final class with no members, holding no data or behaviour.
 */
package com.zenmelin.view.discreteseekbar;

public final class EmptyHolder {
}
