/*
 * Chunk filter that picks a CSS colour. When the colour argument is the grey 100,100,100, it
 * outputs the piped text's own colour as rgb. Otherwise it outputs the argument colour as rgba
 * with an optional alpha.
 */
package com.callavel.facture.templating.filter;

import android.graphics.Color;

import com.itextpdf.text.BaseColor;
import com.x5.template.Chunk;
import com.x5.template.filters.BasicFilter;
import com.x5.template.filters.FilterArgs;

public class ColorFilter extends BasicFilter {
    @Override
    public String getFilterName() {
        return "colorf";
    }

    @Override
    public String transformText(Chunk chunk, String s, FilterArgs filterArgs) {
        String[] sarg = filterArgs.getUnparsedArgs().split(",");
        // Alpha is the second raw argument, defaulting to 1 when missing or empty.
        String s_alpha = sarg.length > 1 ? sarg[1] : null;
        // The first argument is resolved against the chunk, so it can refer to a template value.
        String s_color = filterArgs.getFilterArgs(chunk)[0];
        BaseColor color = new BaseColor(Color.parseColor(s_color));
        BaseColor text = new BaseColor(Color.parseColor(s));
        BaseColor default_color = new BaseColor(100, 100, 100);
        // For example, argument #ff0000 with alpha 0.5 gives "rgba(255, 0, 0, 0.5)". Both strings
        // must parse with Color.parseColor, which throws on an unknown format.
        return color.getRGB() == default_color.getRGB() ? "rgb("+text.getRed()+", "+text.getGreen()+", "+text.getBlue()+")" : "rgba("+color.getRed()+", "+color.getGreen()+", "+color.getBlue()+", "+(s_alpha == null || "".equals(s_alpha) ? "1" : s_alpha)+")";
    }
}
