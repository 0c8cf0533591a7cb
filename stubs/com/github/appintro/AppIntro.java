/*
 * Stand-in for AppIntro's AppIntro activity, which no registry here serves: an AppCompatActivity that
 * shows the added slides in a ViewPager above a bar holding a skip button (in wizard mode, past the first
 * slide, a back button), one dot per slide and a next button that becomes the done button on the last
 * slide. Skip and done call onSkipPressed and onDonePressed with the current slide.
 */
package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    // fixed, so that after a recreation the restored slides find their pager again
    private static final int PAGER_ID = 0xa1f1;
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private Button left;
    private Button right;
    private LinearLayout dots;
    private boolean wizardMode;
    private boolean colorTransitionsEnabled;
    private int selectedIndicatorColor = Color.DKGRAY;
    private int unselectedIndicatorColor = Color.LTGRAY;
    private int backArrowColor = Color.BLACK;
    private int nextArrowColor = Color.BLACK;
    private int doneTextColor = Color.BLACK;
    private CharSequence doneText = "Done";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBar();
            }
        });
        left = new Button(this);
        left.setOnClickListener(v -> {
            if (wizardMode && pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            } else {
                onSkipPressed(slides.get(pager.getCurrentItem()));
            }
        });
        right = new Button(this);
        right.setOnClickListener(v -> {
            if (pager.getCurrentItem() == slides.size() - 1) {
                onDonePressed(slides.get(pager.getCurrentItem()));
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        dots = new LinearLayout(this);
        dots.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(left);
        bar.addView(dots, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(right);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    private void updateBar() {
        int position = pager.getCurrentItem();
        boolean back = wizardMode && position > 0;
        left.setText(back ? "←" : "Skip");
        left.setTextColor(back ? backArrowColor : Color.BLACK);
        boolean last = position == slides.size() - 1;
        right.setText(last ? doneText : "→");
        right.setTextColor(last ? doneTextColor : nextArrowColor);
        dots.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            TextView dot = new TextView(this);
            dot.setText("●");
            dot.setTextColor(i == position ? selectedIndicatorColor : unselectedIndicatorColor);
            dots.addView(dot);
        }
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateBar();
    }

    protected void onSkipPressed(Fragment currentFragment) {
    }

    protected void onDonePressed(Fragment currentFragment) {
    }

    public void setWizardMode(boolean wizardMode) {
        this.wizardMode = wizardMode;
        updateBar();
    }

    /** Held only: the slides keep their own background colours. */
    public void setColorTransitionsEnabled(boolean colorTransitionsEnabled) {
        this.colorTransitionsEnabled = colorTransitionsEnabled;
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
        this.unselectedIndicatorColor = unselectedIndicatorColor;
        updateBar();
    }

    public void setBackArrowColor(int backArrowColor) {
        this.backArrowColor = backArrowColor;
        updateBar();
    }

    public void setNextArrowColor(int nextArrowColor) {
        this.nextArrowColor = nextArrowColor;
        updateBar();
    }

    public void setColorDoneText(int doneTextColor) {
        this.doneTextColor = doneTextColor;
        updateBar();
    }

    public void setDoneText(CharSequence doneText) {
        this.doneText = doneText;
        updateBar();
    }
}
