/*
 * Builds a table of 190 opaque Compose colors, ten shades (50, then 100 to 900 in steps of 100)
 * for each of 19 hues, and exposes 13 of them through read-only properties. Every private val is
 * created in the object's initializer, which runs on first access to the object, so the first read
 * of any property builds the whole table at once. The public properties store nothing of their own
 * and hand back the private field with the matching name. Only blue, green, orange and red have
 * any shade exposed; the other 15 hues are used by nothing shown here.
 */
package ai.atick.material_color

import androidx.compose.ui.graphics.Color

/**
 * Holds a fixed palette of Compose colors and gives out a chosen subset through the properties
 * of this object. Every value is set once when the object is initialized and never changes
 * afterward.
 */
object MaterialColor {
    // Material Design colors
    private val Red50 = Color(0xFFFFEBEE)
    /**
     * Red100 0xFFCDD2 is 255, 205, 210: the light shades keep red near 255 and raise green and
     * blue toward it, which is what makes them paler.
     */
    private val Red100 = Color(0xFFFFCDD2)
    private val Red200 = Color(0xFFEF9A9A)
    private val Red300 = Color(0xFFE57373)
    /**
     * Darkness is not ordered channel by channel: Red300 has red 0xE5 = 229 and Red400 has 0xEF =
     * 239, yet Red400 is darker because green falls from 0x73 = 115 to 0x53 = 83 and blue from
     * 0x73 = 115 to 0x50 = 80.
     */
    private val Red400 = Color(0xFFEF5350)
    /**
     * Worked example: 0xFFF44336 splits into alpha 0xFF (255, fully opaque), red 0xF4 = 244, green
     * 0x43 = 67 and blue 0x36 = 54. Every entry in this table has alpha 0xFF, so every palette
     * color is opaque. A different top byte would make that color translucent.
     */
    private val Red500 = Color(0xFFF44336)
    /**
     * Past 500 all three channels fall together, from Red600 at 229, 57, 53 down to Red900
     * 0xB71C1C at 183, 28, 28.
     */
    private val Red600 = Color(0xFFE53935)
    private val Red700 = Color(0xFFD32F2F)
    private val Red800 = Color(0xFFC62828)
    private val Red900 = Color(0xFFB71C1C)

    /**
     * Pink500 0xE91E63 splits into red 233, green 30 and blue 99.
     */
    private val Pink50 = Color(0xFFFCE4EC)
    private val Pink100 = Color(0xFFF8BBD0)
    private val Pink200 = Color(0xFFF48FB1)
    private val Pink300 = Color(0xFFF06292)
    private val Pink400 = Color(0xFFEC407A)
    private val Pink500 = Color(0xFFE91E63)
    private val Pink600 = Color(0xFFD81B60)
    private val Pink700 = Color(0xFFC2185B)
    private val Pink800 = Color(0xFFAD1457)
    private val Pink900 = Color(0xFF880E4F)

    private val Purple50 = Color(0xFFF3E5F5)
    private val Purple100 = Color(0xFFE1BEE7)
    private val Purple200 = Color(0xFFCE93D8)
    private val Purple300 = Color(0xFFBA68C8)
    private val Purple400 = Color(0xFFAB47BC)
    private val Purple500 = Color(0xFF9C27B0)
    private val Purple600 = Color(0xFF8E24AA)
    private val Purple700 = Color(0xFF7B1FA2)
    private val Purple800 = Color(0xFF6A1B9A)
    private val Purple900 = Color(0xFF4A148C)

    /**
     * Blue is the largest channel in every deep-purple shade, from DeepPurple50 at 237, 231, 246
     * to DeepPurple900 0x311B92 at 49, 27, 146.
     */
    private val DeepPurple50 = Color(0xFFEDE7F6)
    private val DeepPurple100 = Color(0xFFD1C4E9)
    private val DeepPurple200 = Color(0xFFB39DDB)
    private val DeepPurple300 = Color(0xFF9575CD)
    private val DeepPurple400 = Color(0xFF7E57C2)
    private val DeepPurple500 = Color(0xFF673AB7)
    private val DeepPurple600 = Color(0xFF5E35B1)
    private val DeepPurple700 = Color(0xFF512DA8)
    private val DeepPurple800 = Color(0xFF4527A0)
    private val DeepPurple900 = Color(0xFF311B92)

    private val Indigo50 = Color(0xFFE8EAF6)
    private val Indigo100 = Color(0xFFC5CAE9)
    private val Indigo200 = Color(0xFF9FA8DA)
    private val Indigo300 = Color(0xFF7986CB)
    private val Indigo400 = Color(0xFF5C6BC0)
    private val Indigo500 = Color(0xFF3F51B5)
    private val Indigo600 = Color(0xFF3949AB)
    private val Indigo700 = Color(0xFF303F9F)
    private val Indigo800 = Color(0xFF283593)
    private val Indigo900 = Color(0xFF1A237E)

    /**
     * Blue200, Blue500 and Blue700 are the shades of this hue that have getters; Blue500 0x2196F3
     * is 33, 150, 243.
     */
    private val Blue50 = Color(0xFFE3F2FD)
    private val Blue100 = Color(0xFFBBDEFB)
    private val Blue200 = Color(0xFF90CAF9)
    private val Blue300 = Color(0xFF64B5F6)
    private val Blue400 = Color(0xFF42A5F5)
    private val Blue500 = Color(0xFF2196F3)
    private val Blue600 = Color(0xFF1E88E5)
    private val Blue700 = Color(0xFF1976D2)
    private val Blue800 = Color(0xFF1565C0)
    private val Blue900 = Color(0xFF0D47A1)

    private val LightBlue50 = Color(0xFFE1F5FE)
    private val LightBlue100 = Color(0xFFB3E5FC)
    private val LightBlue200 = Color(0xFF81D4FA)
    private val LightBlue300 = Color(0xFF4FC3F7)
    private val LightBlue400 = Color(0xFF29B6F6)
    private val LightBlue500 = Color(0xFF03A9F4)
    private val LightBlue600 = Color(0xFF039BE5)
    private val LightBlue700 = Color(0xFF0288D1)
    private val LightBlue800 = Color(0xFF0277BD)
    private val LightBlue900 = Color(0xFF01579B)

    /**
     * From Cyan500 0x00BCD4 through Cyan900 0x006064 the red byte is 0x00, so those shades mix
     * only green and blue, while Cyan400 0x26C6DA still has red 38.
     */
    private val Cyan50 = Color(0xFFE0F7FA)
    private val Cyan100 = Color(0xFFB2EBF2)
    private val Cyan200 = Color(0xFF80DEEA)
    private val Cyan300 = Color(0xFF4DD0E1)
    private val Cyan400 = Color(0xFF26C6DA)
    private val Cyan500 = Color(0xFF00BCD4)
    private val Cyan600 = Color(0xFF00ACC1)
    private val Cyan700 = Color(0xFF0097A7)
    private val Cyan800 = Color(0xFF00838F)
    private val Cyan900 = Color(0xFF006064)

    /**
     * Teal follows the same rule as cyan: Teal500 0x009688 through Teal900 0x004D40 have red 0,
     * and Teal400 0x26A69A is the last shade with any red.
     */
    private val Teal50 = Color(0xFFE0F2F1)
    private val Teal100 = Color(0xFFB2DFDB)
    private val Teal200 = Color(0xFF80CBC4)
    private val Teal300 = Color(0xFF4DB6AC)
    private val Teal400 = Color(0xFF26A69A)
    private val Teal500 = Color(0xFF009688)
    private val Teal600 = Color(0xFF00897B)
    private val Teal700 = Color(0xFF00796B)
    private val Teal800 = Color(0xFF00695C)
    private val Teal900 = Color(0xFF004D40)

    /**
     * Green100, Green500 and Green900 have getters; Green500 0x4CAF50 is 76, 175, 80.
     */
    private val Green50 = Color(0xFFE8F5E9)
    private val Green100 = Color(0xFFC8E6C9)
    private val Green200 = Color(0xFFA5D6A7)
    private val Green300 = Color(0xFF81C784)
    private val Green400 = Color(0xFF66BB6A)
    private val Green500 = Color(0xFF4CAF50)
    private val Green600 = Color(0xFF43A047)
    private val Green700 = Color(0xFF388E3C)
    private val Green800 = Color(0xFF2E7D32)
    private val Green900 = Color(0xFF1B5E20)

    private val LightGreen50 = Color(0xFFF1F8E9)
    private val LightGreen100 = Color(0xFFDCEDC8)
    private val LightGreen200 = Color(0xFFC5E1A5)
    private val LightGreen300 = Color(0xFFAED581)
    private val LightGreen400 = Color(0xFF9CCC65)
    private val LightGreen500 = Color(0xFF8BC34A)
    private val LightGreen600 = Color(0xFF7CB342)
    private val LightGreen700 = Color(0xFF689F38)
    private val LightGreen800 = Color(0xFF558B2F)
    private val LightGreen900 = Color(0xFF33691E)

    private val Lime50 = Color(0xFFF9FBE7)
    private val Lime100 = Color(0xFFF0F4C3)
    private val Lime200 = Color(0xFFE6EE9C)
    private val Lime300 = Color(0xFFDCE775)
    private val Lime400 = Color(0xFFD4E157)
    private val Lime500 = Color(0xFFCDDC39)
    private val Lime600 = Color(0xFFC0CA33)
    private val Lime700 = Color(0xFFAFB42B)
    private val Lime800 = Color(0xFF9E9D24)
    private val Lime900 = Color(0xFF827717)

    /**
     * Yellow50 through Yellow500 all keep red at 0xFF = 255; from Yellow600 0xFDD835 (253, 216,
     * 53) the red byte starts to fall.
     */
    private val Yellow50 = Color(0xFFFFFDE7)
    private val Yellow100 = Color(0xFFFFF9C4)
    private val Yellow200 = Color(0xFFFFF59D)
    private val Yellow300 = Color(0xFFFFF176)
    private val Yellow400 = Color(0xFFFFEE58)
    private val Yellow500 = Color(0xFFFFEB3B)
    private val Yellow600 = Color(0xFFFDD835)
    private val Yellow700 = Color(0xFFFBC02D)
    private val Yellow800 = Color(0xFFF9A825)
    private val Yellow900 = Color(0xFFF57F17)

    /**
     * Every amber shade keeps red at 0xFF and only green and blue fall; Amber900 0xFF6F00 is 255,
     * 111, 0.
     */
    private val Amber50 = Color(0xFFFFF8E1)
    private val Amber100 = Color(0xFFFFECB3)
    private val Amber200 = Color(0xFFFFE082)
    private val Amber300 = Color(0xFFFFD54F)
    private val Amber400 = Color(0xFFFFCA28)
    private val Amber500 = Color(0xFFFFC107)
    private val Amber600 = Color(0xFFFFB300)
    private val Amber700 = Color(0xFFFFA000)
    private val Amber800 = Color(0xFFFF8F00)
    private val Amber900 = Color(0xFFFF6F00)

    /**
     * Orange50 through Orange500 keep red at 0xFF, and the darker shades lower it as well, down to
     * Orange900 0xE65100 at 230, 81, 0.
     */
    private val Orange50 = Color(0xFFFFF3E0)
    private val Orange100 = Color(0xFFFFE0B2)
    private val Orange200 = Color(0xFFFFCC80)
    private val Orange300 = Color(0xFFFFB74D)
    private val Orange400 = Color(0xFFFFA726)
    private val Orange500 = Color(0xFFFF9800)
    private val Orange600 = Color(0xFFFB8C00)
    private val Orange700 = Color(0xFFF57C00)
    private val Orange800 = Color(0xFFEF6C00)
    private val Orange900 = Color(0xFFE65100)

    /**
     * DeepOrange50 0xFBE9E7 has red 0xFB = 251, below the 0xFF of DeepOrange100 0xFFCCBC, so the
     * lightest shade here does not have the highest red.
     */
    private val DeepOrange50 = Color(0xFFFBE9E7)
    private val DeepOrange100 = Color(0xFFFFCCBC)
    private val DeepOrange200 = Color(0xFFFFAB91)
    private val DeepOrange300 = Color(0xFFFF8A65)
    private val DeepOrange400 = Color(0xFFFF7043)
    private val DeepOrange500 = Color(0xFFFF5722)
    private val DeepOrange600 = Color(0xFFF4511E)
    private val DeepOrange700 = Color(0xFFE64A19)
    private val DeepOrange800 = Color(0xFFD84315)
    private val DeepOrange900 = Color(0xFFBF360C)

    /**
     * Brown500 0x795548 is 121, 85, 72: red is the largest channel and blue the smallest.
     */
    private val Brown50 = Color(0xFFEFEBE9)
    private val Brown100 = Color(0xFFD7CCC8)
    private val Brown200 = Color(0xFFBCAAA4)
    private val Brown300 = Color(0xFFA1887F)
    private val Brown400 = Color(0xFF8D6E63)
    private val Brown500 = Color(0xFF795548)
    private val Brown600 = Color(0xFF6D4C41)
    private val Brown700 = Color(0xFF5D4037)
    private val Brown800 = Color(0xFF4E342E)
    private val Brown900 = Color(0xFF3E2723)

    /**
     * Within a hue, the number rises as the shade darkens. Gray50 is 0xFAFAFA (250 per channel)
     * and Gray900 is 0x212121 (33 per channel).
     */
    private val Gray50 = Color(0xFFFAFAFA)
    /**
     * Each gray repeats one byte three times, e.g. 0xF5F5F5 is 245 for red, green and blue, so no
     * gray shade has a tint.
     */
    private val Gray100 = Color(0xFFF5F5F5)
    private val Gray200 = Color(0xFFEEEEEE)
    private val Gray300 = Color(0xFFE0E0E0)
    private val Gray400 = Color(0xFFBDBDBD)
    private val Gray500 = Color(0xFF9E9E9E)
    private val Gray600 = Color(0xFF757575)
    private val Gray700 = Color(0xFF616161)
    private val Gray800 = Color(0xFF424242)
    private val Gray900 = Color(0xFF212121)

    /**
     * Unlike the grays, the blue-gray channels differ: BlueGray500 0x607D8B is 96, 125, 139, with
     * blue the highest.
     */
    private val BlueGray50 = Color(0xFFECEFF1)
    private val BlueGray100 = Color(0xFFCFD8DC)
    private val BlueGray200 = Color(0xFFB0BEC5)
    private val BlueGray300 = Color(0xFF90A4AE)
    private val BlueGray400 = Color(0xFF78909C)
    private val BlueGray500 = Color(0xFF607D8B)
    private val BlueGray600 = Color(0xFF546E7A)
    private val BlueGray700 = Color(0xFF455A64)
    private val BlueGray800 = Color(0xFF37474F)
    private val BlueGray900 = Color(0xFF263238)

    /**
     * Returns the Compose color built from the ARGB literal (0xFF90CAF9 for Blue200). This getter
     * and those below only read a field and have no side effects. Because the fields are private,
     * a shade without a getter here cannot be reached from outside this object.
     */
    val blue200 get() = Blue200
    /**
     * Each getter has an inferred Color type and no backing field, so the value comes from the
     * private table on every read.
     */
    val blue500 get() = Blue500
    val blue700 get() = Blue700
    val green100 get() = Green100
    val green500 get() = Green500
    val green900 get() = Green900
    /**
     * Orange is the only hue with four shades exposed (100, 500, 700 and 900); blue, green and red
     * get three each.
     */
    val orange100 get() = Orange100
    val orange500 get() = Orange500
    val orange700 get() = Orange700
    val orange900 get() = Orange900
    /**
     * The red getters use the same steps as the green ones, 100, 500 and 900, i.e. the light, base
     * and dark ends of the table.
     */
    val red100 get() = Red100
    val red500 get() = Red500
    val red900 get() = Red900
}
