// Stand-in for AppIntro (the served 4.1.0 is built on the old support library and does not fit):
// what one slide shows. Only title, description, image and background colour are used here.
package com.github.paolorotolo.appintro.model;

public final class SliderPage {
    public CharSequence title;
    public CharSequence description;
    public int imageDrawable;
    public int bgColor;

    /** The app calls the form with every argument; the styling ones past bgColor are not used. */
    public SliderPage(CharSequence title, CharSequence description, int imageDrawable, int bgColor, int titleColor,
            int descColor, int titleTypefaceRes, int descTypefaceRes, String titleTypeface, String descTypeface,
            int defaults, Object marker) {
        this.title = title;
        this.description = description;
        this.imageDrawable = imageDrawable;
        this.bgColor = bgColor;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
