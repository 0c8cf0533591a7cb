package com.callavel.facture.main.view.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

public final class ShapeKt {
    /**
     * Small and medium shapes get 4dp rounded corners. Large shapes get 0dp, which means square
     * corners.
     */
    private static final Shapes Shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0)));

    public static final Shapes getShapes() {
        return Shapes;
    }
}
