package com.callavel.facture.main.view.theme;

/**
 * Only Teal200 has a getter. The Purple values are private and not read here.
 */
public final class ColorKt {
    private static final long Purple200 = androidx.compose.ui.graphics.ColorKt.Color(4290479868L);
    private static final long Purple500 = androidx.compose.ui.graphics.ColorKt.Color(4284612846L);
    private static final long Purple700 = androidx.compose.ui.graphics.ColorKt.Color(4281794739L);
    private static final long Teal200 = androidx.compose.ui.graphics.ColorKt.Color(4278442693L);

    public static final long getTeal200() {
        return Teal200;
    }
}
