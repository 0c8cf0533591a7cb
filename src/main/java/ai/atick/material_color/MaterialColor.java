package ai.atick.material_color;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Holds a fixed palette of packed Compose color values and gives out a chosen subset through
 * getters on the single INSTANCE. Every field is a static final set once during class
 * initialization and never changes afterward.
 */
public final class MaterialColor {
    // Material Design colors
    private static final long Red50 = ColorKt.Color(0xFFFFEBEEL);
    private static final long Red100 = ColorKt.Color(0xFFFFCDD2L);
    private static final long Red200 = ColorKt.Color(0xFFEF9A9AL);
    private static final long Red300 = ColorKt.Color(0xFFE57373L);
    private static final long Red400 = ColorKt.Color(0xFFEF5350L);
    /**
     * Worked example: 0xFFF44336 splits into alpha 0xFF (255, fully opaque), red 0xF4 = 244, green
     * 0x43 = 67 and blue 0x36 = 54. Every entry in this table has alpha 0xFF, so every palette
     * color is opaque. A different top byte would make that color translucent.
     */
    private static final long Red500 = ColorKt.Color(0xFFF44336L);
    private static final long Red600 = ColorKt.Color(0xFFE53935L);
    private static final long Red700 = ColorKt.Color(0xFFD32F2FL);
    private static final long Red800 = ColorKt.Color(0xFFC62828L);
    private static final long Red900 = ColorKt.Color(0xFFB71C1CL);

    private static final long Pink50 = ColorKt.Color(0xFFFCE4ECL);
    private static final long Pink100 = ColorKt.Color(0xFFF8BBD0L);
    private static final long Pink200 = ColorKt.Color(0xFFF48FB1L);
    private static final long Pink300 = ColorKt.Color(0xFFF06292L);
    private static final long Pink400 = ColorKt.Color(0xFFEC407AL);
    private static final long Pink500 = ColorKt.Color(0xFFE91E63L);
    private static final long Pink600 = ColorKt.Color(0xFFD81B60L);
    private static final long Pink700 = ColorKt.Color(0xFFC2185BL);
    private static final long Pink800 = ColorKt.Color(0xFFAD1457L);
    private static final long Pink900 = ColorKt.Color(0xFF880E4FL);

    private static final long Purple50 = ColorKt.Color(0xFFF3E5F5L);
    private static final long Purple100 = ColorKt.Color(0xFFE1BEE7L);
    private static final long Purple200 = ColorKt.Color(0xFFCE93D8L);
    private static final long Purple300 = ColorKt.Color(0xFFBA68C8L);
    private static final long Purple400 = ColorKt.Color(0xFFAB47BCL);
    private static final long Purple500 = ColorKt.Color(0xFF9C27B0L);
    private static final long Purple600 = ColorKt.Color(0xFF8E24AAL);
    private static final long Purple700 = ColorKt.Color(0xFF7B1FA2L);
    private static final long Purple800 = ColorKt.Color(0xFF6A1B9AL);
    private static final long Purple900 = ColorKt.Color(0xFF4A148CL);

    private static final long DeepPurple50 = ColorKt.Color(0xFFEDE7F6L);
    private static final long DeepPurple100 = ColorKt.Color(0xFFD1C4E9L);
    private static final long DeepPurple200 = ColorKt.Color(0xFFB39DDBL);
    private static final long DeepPurple300 = ColorKt.Color(0xFF9575CDL);
    private static final long DeepPurple400 = ColorKt.Color(0xFF7E57C2L);
    private static final long DeepPurple500 = ColorKt.Color(0xFF673AB7L);
    private static final long DeepPurple600 = ColorKt.Color(0xFF5E35B1L);
    private static final long DeepPurple700 = ColorKt.Color(0xFF512DA8L);
    private static final long DeepPurple800 = ColorKt.Color(0xFF4527A0L);
    private static final long DeepPurple900 = ColorKt.Color(0xFF311B92L);

    private static final long Indigo50 = ColorKt.Color(0xFFE8EAF6L);
    private static final long Indigo100 = ColorKt.Color(0xFFC5CAE9L);
    private static final long Indigo200 = ColorKt.Color(0xFF9FA8DAL);
    private static final long Indigo300 = ColorKt.Color(0xFF7986CBL);
    private static final long Indigo400 = ColorKt.Color(0xFF5C6BC0L);
    private static final long Indigo500 = ColorKt.Color(0xFF3F51B5L);
    private static final long Indigo600 = ColorKt.Color(0xFF3949ABL);
    private static final long Indigo700 = ColorKt.Color(0xFF303F9FL);
    private static final long Indigo800 = ColorKt.Color(0xFF283593L);
    private static final long Indigo900 = ColorKt.Color(0xFF1A237EL);

    private static final long Blue50 = ColorKt.Color(0xFFE3F2FDL);
    private static final long Blue100 = ColorKt.Color(0xFFBBDEFBL);
    private static final long Blue200 = ColorKt.Color(0xFF90CAF9L);
    private static final long Blue300 = ColorKt.Color(0xFF64B5F6L);
    private static final long Blue400 = ColorKt.Color(0xFF42A5F5L);
    private static final long Blue500 = ColorKt.Color(0xFF2196F3L);
    private static final long Blue600 = ColorKt.Color(0xFF1E88E5L);
    private static final long Blue700 = ColorKt.Color(0xFF1976D2L);
    private static final long Blue800 = ColorKt.Color(0xFF1565C0L);
    private static final long Blue900 = ColorKt.Color(0xFF0D47A1L);

    private static final long LightBlue50 = ColorKt.Color(0xFFE1F5FEL);
    private static final long LightBlue100 = ColorKt.Color(0xFFB3E5FCL);
    private static final long LightBlue200 = ColorKt.Color(0xFF81D4FAL);
    private static final long LightBlue300 = ColorKt.Color(0xFF4FC3F7L);
    private static final long LightBlue400 = ColorKt.Color(0xFF29B6F6L);
    private static final long LightBlue500 = ColorKt.Color(0xFF03A9F4L);
    private static final long LightBlue600 = ColorKt.Color(0xFF039BE5L);
    private static final long LightBlue700 = ColorKt.Color(0xFF0288D1L);
    private static final long LightBlue800 = ColorKt.Color(0xFF0277BDL);
    private static final long LightBlue900 = ColorKt.Color(0xFF01579BL);

    private static final long Cyan50 = ColorKt.Color(0xFFE0F7FAL);
    private static final long Cyan100 = ColorKt.Color(0xFFB2EBF2L);
    private static final long Cyan200 = ColorKt.Color(0xFF80DEEAL);
    private static final long Cyan300 = ColorKt.Color(0xFF4DD0E1L);
    private static final long Cyan400 = ColorKt.Color(0xFF26C6DAL);
    private static final long Cyan500 = ColorKt.Color(0xFF00BCD4L);
    private static final long Cyan600 = ColorKt.Color(0xFF00ACC1L);
    private static final long Cyan700 = ColorKt.Color(0xFF0097A7L);
    private static final long Cyan800 = ColorKt.Color(0xFF00838FL);
    private static final long Cyan900 = ColorKt.Color(0xFF006064L);

    private static final long Teal50 = ColorKt.Color(0xFFE0F2F1L);
    private static final long Teal100 = ColorKt.Color(0xFFB2DFDBL);
    private static final long Teal200 = ColorKt.Color(0xFF80CBC4L);
    private static final long Teal300 = ColorKt.Color(0xFF4DB6ACL);
    private static final long Teal400 = ColorKt.Color(0xFF26A69AL);
    private static final long Teal500 = ColorKt.Color(0xFF009688L);
    private static final long Teal600 = ColorKt.Color(0xFF00897BL);
    private static final long Teal700 = ColorKt.Color(0xFF00796BL);
    private static final long Teal800 = ColorKt.Color(0xFF00695CL);
    private static final long Teal900 = ColorKt.Color(0xFF004D40L);

    private static final long Green50 = ColorKt.Color(0xFFE8F5E9L);
    private static final long Green100 = ColorKt.Color(0xFFC8E6C9L);
    private static final long Green200 = ColorKt.Color(0xFFA5D6A7L);
    private static final long Green300 = ColorKt.Color(0xFF81C784L);
    private static final long Green400 = ColorKt.Color(0xFF66BB6AL);
    private static final long Green500 = ColorKt.Color(0xFF4CAF50L);
    private static final long Green600 = ColorKt.Color(0xFF43A047L);
    private static final long Green700 = ColorKt.Color(0xFF388E3CL);
    private static final long Green800 = ColorKt.Color(0xFF2E7D32L);
    private static final long Green900 = ColorKt.Color(0xFF1B5E20L);

    private static final long LightGreen50 = ColorKt.Color(0xFFF1F8E9L);
    private static final long LightGreen100 = ColorKt.Color(0xFFDCEDC8L);
    private static final long LightGreen200 = ColorKt.Color(0xFFC5E1A5L);
    private static final long LightGreen300 = ColorKt.Color(0xFFAED581L);
    private static final long LightGreen400 = ColorKt.Color(0xFF9CCC65L);
    private static final long LightGreen500 = ColorKt.Color(0xFF8BC34AL);
    private static final long LightGreen600 = ColorKt.Color(0xFF7CB342L);
    private static final long LightGreen700 = ColorKt.Color(0xFF689F38L);
    private static final long LightGreen800 = ColorKt.Color(0xFF558B2FL);
    private static final long LightGreen900 = ColorKt.Color(0xFF33691EL);

    private static final long Lime50 = ColorKt.Color(0xFFF9FBE7L);
    private static final long Lime100 = ColorKt.Color(0xFFF0F4C3L);
    private static final long Lime200 = ColorKt.Color(0xFFE6EE9CL);
    private static final long Lime300 = ColorKt.Color(0xFFDCE775L);
    private static final long Lime400 = ColorKt.Color(0xFFD4E157L);
    private static final long Lime500 = ColorKt.Color(0xFFCDDC39L);
    private static final long Lime600 = ColorKt.Color(0xFFC0CA33L);
    private static final long Lime700 = ColorKt.Color(0xFFAFB42BL);
    private static final long Lime800 = ColorKt.Color(0xFF9E9D24L);
    private static final long Lime900 = ColorKt.Color(0xFF827717L);

    private static final long Yellow50 = ColorKt.Color(0xFFFFFDE7L);
    private static final long Yellow100 = ColorKt.Color(0xFFFFF9C4L);
    private static final long Yellow200 = ColorKt.Color(0xFFFFF59DL);
    private static final long Yellow300 = ColorKt.Color(0xFFFFF176L);
    private static final long Yellow400 = ColorKt.Color(0xFFFFEE58L);
    private static final long Yellow500 = ColorKt.Color(0xFFFFEB3BL);
    private static final long Yellow600 = ColorKt.Color(0xFFFDD835L);
    private static final long Yellow700 = ColorKt.Color(0xFFFBC02DL);
    private static final long Yellow800 = ColorKt.Color(0xFFF9A825L);
    private static final long Yellow900 = ColorKt.Color(0xFFF57F17L);

    private static final long Amber50 = ColorKt.Color(0xFFFFF8E1L);
    private static final long Amber100 = ColorKt.Color(0xFFFFECB3L);
    private static final long Amber200 = ColorKt.Color(0xFFFFE082L);
    private static final long Amber300 = ColorKt.Color(0xFFFFD54FL);
    private static final long Amber400 = ColorKt.Color(0xFFFFCA28L);
    private static final long Amber500 = ColorKt.Color(0xFFFFC107L);
    private static final long Amber600 = ColorKt.Color(0xFFFFB300L);
    private static final long Amber700 = ColorKt.Color(0xFFFFA000L);
    private static final long Amber800 = ColorKt.Color(0xFFFF8F00L);
    private static final long Amber900 = ColorKt.Color(0xFFFF6F00L);

    private static final long Orange50 = ColorKt.Color(0xFFFFF3E0L);
    private static final long Orange100 = ColorKt.Color(0xFFFFE0B2L);
    private static final long Orange200 = ColorKt.Color(0xFFFFCC80L);
    private static final long Orange300 = ColorKt.Color(0xFFFFB74DL);
    private static final long Orange400 = ColorKt.Color(0xFFFFA726L);
    private static final long Orange500 = ColorKt.Color(0xFFFF9800L);
    private static final long Orange600 = ColorKt.Color(0xFFFB8C00L);
    private static final long Orange700 = ColorKt.Color(0xFFF57C00L);
    private static final long Orange800 = ColorKt.Color(0xFFEF6C00L);
    private static final long Orange900 = ColorKt.Color(0xFFE65100L);

    private static final long DeepOrange50 = ColorKt.Color(0xFFFBE9E7L);
    private static final long DeepOrange100 = ColorKt.Color(0xFFFFCCBCL);
    private static final long DeepOrange200 = ColorKt.Color(0xFFFFAB91L);
    private static final long DeepOrange300 = ColorKt.Color(0xFFFF8A65L);
    private static final long DeepOrange400 = ColorKt.Color(0xFFFF7043L);
    private static final long DeepOrange500 = ColorKt.Color(0xFFFF5722L);
    private static final long DeepOrange600 = ColorKt.Color(0xFFF4511EL);
    private static final long DeepOrange700 = ColorKt.Color(0xFFE64A19L);
    private static final long DeepOrange800 = ColorKt.Color(0xFFD84315L);
    private static final long DeepOrange900 = ColorKt.Color(0xFFBF360CL);

    private static final long Brown50 = ColorKt.Color(0xFFEFEBE9L);
    private static final long Brown100 = ColorKt.Color(0xFFD7CCC8L);
    private static final long Brown200 = ColorKt.Color(0xFFBCAAA4L);
    private static final long Brown300 = ColorKt.Color(0xFFA1887FL);
    private static final long Brown400 = ColorKt.Color(0xFF8D6E63L);
    private static final long Brown500 = ColorKt.Color(0xFF795548L);
    private static final long Brown600 = ColorKt.Color(0xFF6D4C41L);
    private static final long Brown700 = ColorKt.Color(0xFF5D4037L);
    private static final long Brown800 = ColorKt.Color(0xFF4E342EL);
    private static final long Brown900 = ColorKt.Color(0xFF3E2723L);

    /**
     * Within a hue, the number rises as the shade darkens. Gray50 is 0xFAFAFA (250 per channel)
     * and Gray900 is 0x212121 (33 per channel).
     */
    private static final long Gray50 = ColorKt.Color(0xFFFAFAFAL);
    private static final long Gray100 = ColorKt.Color(0xFFF5F5F5L);
    private static final long Gray200 = ColorKt.Color(0xFFEEEEEEL);
    private static final long Gray300 = ColorKt.Color(0xFFE0E0E0L);
    private static final long Gray400 = ColorKt.Color(0xFFBDBDBDL);
    private static final long Gray500 = ColorKt.Color(0xFF9E9E9EL);
    private static final long Gray600 = ColorKt.Color(0xFF757575L);
    private static final long Gray700 = ColorKt.Color(0xFF616161L);
    private static final long Gray800 = ColorKt.Color(0xFF424242L);
    private static final long Gray900 = ColorKt.Color(0xFF212121L);

    private static final long BlueGray50 = ColorKt.Color(0xFFECEFF1L);
    private static final long BlueGray100 = ColorKt.Color(0xFFCFD8DCL);
    private static final long BlueGray200 = ColorKt.Color(0xFFB0BEC5L);
    private static final long BlueGray300 = ColorKt.Color(0xFF90A4AEL);
    private static final long BlueGray400 = ColorKt.Color(0xFF78909CL);
    private static final long BlueGray500 = ColorKt.Color(0xFF607D8BL);
    private static final long BlueGray600 = ColorKt.Color(0xFF546E7AL);
    private static final long BlueGray700 = ColorKt.Color(0xFF455A64L);
    private static final long BlueGray800 = ColorKt.Color(0xFF37474FL);
    private static final long BlueGray900 = ColorKt.Color(0xFF263238L);

    /**
     * Static fields initialize in textual order, so this is created only after every color above
     * has its value. The getters read the fields when called, so once class initialization
     * finishes they never return an unset zero.
     */
    public static final MaterialColor INSTANCE = new MaterialColor();

    /**
     * Private, so INSTANCE stays the only instance and all access goes through
     * MaterialColor.INSTANCE.
     */
    private MaterialColor() {
    }

    /**
     * Returns the packed Compose color, not the ARGB literal it was built from (0xFF90CAF9 for
     * Blue200). This getter and those below only read a field and have no side effects. Because
     * the fields are private, a shade without a getter here cannot be reached from outside this
     * class.
     */
    public final long getBlue200_0d7_KjU() {
        return Blue200;
    }

    public final long getBlue500_0d7_KjU() {
        return Blue500;
    }

    public final long getBlue700_0d7_KjU() {
        return Blue700;
    }

    public final long getGreen100_0d7_KjU() {
        return Green100;
    }

    public final long getGreen500_0d7_KjU() {
        return Green500;
    }

    public final long getGreen900_0d7_KjU() {
        return Green900;
    }

    public final long getOrange100_0d7_KjU() {
        return Orange100;
    }

    public final long getOrange500_0d7_KjU() {
        return Orange500;
    }

    public final long getOrange700_0d7_KjU() {
        return Orange700;
    }

    public final long getOrange900_0d7_KjU() {
        return Orange900;
    }

    public final long getRed100_0d7_KjU() {
        return Red100;
    }

    public final long getRed500_0d7_KjU() {
        return Red500;
    }

    public final long getRed900_0d7_KjU() {
        return Red900;
    }
}
