// Stand-in for AppIntro (the served 4.1.0 is built on the old support library and does not fit):
// what one slide shows. Only title, description, image and background colour are used here.
package com.github.paolorotolo.appintro.model;

public final class SliderPage {
    public CharSequence title;
    public CharSequence description;
    public int imageDrawable;
    public int bgColor;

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
