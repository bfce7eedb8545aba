/*
 * Stand-in for the material-range-bar library (com.appyvet.rangebar), written from the app's calls:
 * the app's formatters turn a pin value into the text drawn over that pin.
 */
package com.appyvet.rangebar;

/**
 * Turns a pin value (the tick value as text) into the label drawn above the pin. The values that
 * RangeBar's getters return are not formatted.
 */
public interface IRangeBarFormatter {

    String format(String value);
}
