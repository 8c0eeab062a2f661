// Stand-in for AppIntro (the served 4.1.0 is built on the old support library and does not fit):
// one slide, its title, image and text on its background colour.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

public final class AppIntroFragment extends Fragment {
    public static AppIntroFragment newInstance(SliderPage page) {
        Bundle arguments = new Bundle();
        arguments.putCharSequence("title", page.title);
        arguments.putCharSequence("description", page.description);
        arguments.putInt("image", page.imageDrawable);
        arguments.putInt("bgColor", page.bgColor);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(arguments.getInt("bgColor"));
        TextView title = new TextView(getContext());
        title.setText(arguments.getCharSequence("title"));
        title.setTextSize(28);
        ImageView image = new ImageView(getContext());
        image.setImageResource(arguments.getInt("image"));
        TextView description = new TextView(getContext());
        description.setText(arguments.getCharSequence("description"));
        for (View view : new View[] {title, image, description}) {
            // Title and description are always white and centred here; the library's slides can
            // take their own text colours from SliderPage, which this stub's SliderPage does not
            // carry.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
                ((TextView) view).setGravity(Gravity.CENTER);
            }
            view.setPadding(32, 32, 32, 32);
            layout.addView(view);
        }
        return layout;
    }
}
