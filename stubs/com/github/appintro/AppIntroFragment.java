/*
 * Stand-in for AppIntro's AppIntroFragment, which no registry here serves: a slide showing a title, an
 * image and a description in the given colours and fonts on the given background.
 */
package com.github.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

public class AppIntroFragment extends Fragment {
    public static AppIntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable,
            int backgroundColor, int titleColor, int descriptionColor, int titleTypefaceFontRes,
            int descriptionTypefaceFontRes) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("description", description);
        args.putInt("image", imageDrawable);
        args.putInt("background", backgroundColor);
        args.putInt("titleColor", titleColor);
        args.putInt("descriptionColor", descriptionColor);
        args.putInt("titleFont", titleTypefaceFontRes);
        args.putInt("descriptionFont", descriptionTypefaceFontRes);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The slide is built in code as a vertical title, image and description, with fixed text
        // sizes of 28 and 16; the library inflates its own slide layout instead.
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(args.getInt("background"));
        root.addView(text(args.getCharSequence("title"), args.getInt("titleColor"), args.getInt("titleFont"), 28));
        ImageView image = new ImageView(requireContext());
        image.setImageResource(args.getInt("image"));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(text(args.getCharSequence("description"), args.getInt("descriptionColor"),
                args.getInt("descriptionFont"), 16));
        return root;
    }

    private TextView text(CharSequence text, int color, int font, float size) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(ResourcesCompat.getFont(requireContext(), font));
        return view;
    }
}
