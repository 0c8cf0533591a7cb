package com.callavel.facture.main.view.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public final class TypeKt {
    /**
     * Only body1 is set. The other text styles keep the Typography defaults.
     */
    private static final Typography Typography;

    static {
        SystemFontFamily fontFamily = FontFamily.Companion.getDefault();
        FontWeight fontWeight = FontWeight.Companion.getNormal();
        long fontSize = TextUnitKt.getSp(16);
        // Only fontSize (16sp), fontWeight (normal) and fontFamily (default) are set. Every other
        // TextStyle field keeps its default.
        TextStyle body1 = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, null, null, null, null, 4194265, null);
        Typography = new Typography(null, null, null, null, null, null, null, null, null, body1, null, null, null, null, 15871, null);
    }

    public static final Typography getTypography() {
        return Typography;
    }
}
