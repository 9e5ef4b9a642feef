// Stand-in for the colour picker library's palette class (com.collage.linecolorpicker.Palette),
// which no registry serves: b is the palette the picker shows. The field keeps the obfuscated name
// that the app reads, as nothing shows which of the library's palettes it is.
package com.collage.linecolorpicker;

public class Palette {
    public static final int[] b = {
            0xffffffff, 0xff9e9e9e, 0xff000000, 0xfff44336, 0xffe91e63, 0xff9c27b0,
            0xff3f51b5, 0xff2196f3, 0xff00bcd4, 0xff4caf50, 0xffcddc39, 0xffffeb3b,
            0xffff9800, 0xff795548};
}
