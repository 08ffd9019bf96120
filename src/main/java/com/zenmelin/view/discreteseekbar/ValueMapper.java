package com.zenmelin.view.discreteseekbar;

/**
 * Maps a seek bar value to the value that is shown.
 */
public abstract class ValueMapper {

    /**
     * Subclasses decide the mapping. LinearValueMapper returns its argument unchanged.
     */
    public abstract int toValue(int value);

    /**
     * @return false by default
     */
    public boolean isFloating() {
        return false;
    }

    /**
     * @return String.valueOf(value) by default
     */
    public String formatValue(final int value) {
        return String.valueOf(value);
    }

}
