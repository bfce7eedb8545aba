/*
 * Stand-in for the TextDrawable library's ColorGenerator (com.amulyakhare.textdrawable.util),
 * written from the app's calls: picks a colour by the key's hash.
 */
package com.amulyakhare.textdrawable.util;

import android.graphics.Color;

/**
 * The same key always gets the same colour: one of twelve hues spread round the colour wheel, dark
 * enough for white text.
 */
public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator();

    private static final int HUES = 12;

    private ColorGenerator() {
    }

    public int getColor(Object key) {
        int step = Math.abs(key.hashCode() % HUES);
        // The library's MATERIAL picks from a fixed list of palette colours, while this stub
        // computes one of twelve HSV hues.
        return Color.HSVToColor(new float[]{step * 360f / HUES, 0.6f, 0.7f});
    }
}
