// Stand-in for the colour picker library's listener (com.collage.linecolorpicker.OnColorChangedListener),
// which no registry serves: told the colour of the swatch the user touched.
package com.collage.linecolorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
