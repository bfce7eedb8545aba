/*
 * Stand-in for the TextDrawable library's ColorGenerator (com.amulyakhare.textdrawable.util),
 * written from the app's calls: picks a colour from a fixed palette by the key's hash.
 */
package com.amulyakhare.textdrawable.util;

/**
 * The same key always gets the same colour of the palette.
 */
public class ColorGenerator {

    /** Eight mid-tone colours that keep white text readable. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xffc62828, 0xffad1457, 0xff6a1b9a, 0xff283593,
            0xff0277bd, 0xff00695c, 0xff2e7d32, 0xffef6c00});

    private final int[] colors;

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors[Math.abs(key.hashCode() % colors.length)];
    }
}
