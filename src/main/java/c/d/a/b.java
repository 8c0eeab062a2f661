/*
 * Declares integer resource IDs for color resources as static constants and has no methods. The
 * values rise with the alphabetical order of the names. A gap, such as 2131099649 to 2131099652,
 * only means the IDs in between are not declared here. Two fields get their values in the static
 * block instead of in their declarations.
 */
package c.d.a;

public final class b {
    /**
     * This field has a literal initializer, as does every other field here that has one. That
     * makes each of them a compile-time constant, which the Java compiler copies into the classes
     * that read it.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;

    /**
     * Each dark and light pair in this class differs by exactly one, with the dark ID first.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;

    public static final int abc_color_highlight_material = 2131099652;

    public static final int abc_primary_text_disable_only_material_dark = 2131099657;

    public static final int abc_primary_text_disable_only_material_light = 2131099658;

    public static final int abc_primary_text_material_dark = 2131099659;

    public static final int abc_primary_text_material_light = 2131099660;

    /**
     * The search URL text IDs 2131099661 through 2131099664 run consecutively, with the unsuffixed
     * name first.
     */
    public static final int abc_search_url_text = 2131099661;

    public static final int abc_search_url_text_normal = 2131099662;

    public static final int abc_search_url_text_pressed = 2131099663;

    public static final int abc_search_url_text_selected = 2131099664;

    public static final int abc_secondary_text_material_dark = 2131099665;

    public static final int abc_secondary_text_material_light = 2131099666;

    public static final int accent_material_dark = 2131099673;

    public static final int accent_material_light = 2131099674;

    public static final int background_floating_material_dark = 2131099677;

    public static final int background_floating_material_light = 2131099678;

    public static final int background_material_dark = 2131099679;

    public static final int background_material_light = 2131099680;

    public static final int bright_foreground_disabled_material_dark = 2131099681;

    public static final int bright_foreground_disabled_material_light = 2131099682;

    public static final int bright_foreground_inverse_material_dark = 2131099683;

    public static final int bright_foreground_inverse_material_light = 2131099684;

    public static final int bright_foreground_material_dark = 2131099685;

    public static final int bright_foreground_material_light = 2131099686;

    public static final int button_material_dark = 2131099691;

    public static final int button_material_light = 2131099692;

    /**
     * Declared without a value, so it is not a constant variable. Its value is assigned in the
     * static block, and other classes read it at run time rather than copying it.
     */
    public static final int default_blue_light;

    public static final int dim_foreground_disabled_material_dark = 2131099739;

    public static final int dim_foreground_disabled_material_light = 2131099740;

    public static final int dim_foreground_material_dark = 2131099741;

    public static final int dim_foreground_material_light = 2131099742;

    public static final int foreground_material_dark = 2131099745;

    public static final int foreground_material_light = 2131099746;

    public static final int highlighted_text_material_dark = 2131099750;

    public static final int highlighted_text_material_light = 2131099751;

    /**
     * The material palette IDs from 2131099753 to 2131099764 are consecutive, one per listed
     * shade.
     */
    public static final int material_blue_grey_800 = 2131099753;

    public static final int material_blue_grey_900 = 2131099754;

    public static final int material_blue_grey_950 = 2131099755;

    public static final int material_deep_teal_200 = 2131099756;

    public static final int material_deep_teal_500 = 2131099757;

    public static final int material_grey_100 = 2131099758;

    public static final int material_grey_300 = 2131099759;

    public static final int material_grey_50 = 2131099760;

    public static final int material_grey_600 = 2131099761;

    public static final int material_grey_800 = 2131099762;

    public static final int material_grey_850 = 2131099763;

    public static final int material_grey_900 = 2131099764;

    public static final int primary_dark_material_dark = 2131099839;

    public static final int primary_dark_material_light = 2131099840;

    public static final int primary_material_dark = 2131099841;

    public static final int primary_material_light = 2131099842;

    public static final int primary_text_default_material_dark = 2131099843;

    public static final int primary_text_default_material_light = 2131099844;

    public static final int primary_text_disabled_material_dark = 2131099845;

    public static final int primary_text_disabled_material_light = 2131099846;

    /**
     * Like default_blue_light, this field is set in the static block. Its ID, 2131099847, is one
     * below progress_gray_dark, matching the ordering of the other names.
     */
    public static final int progress_gray;

    public static final int progress_gray_dark = 2131099848;

    public static final int ripple_material_dark = 2131099851;

    public static final int ripple_material_light = 2131099852;

    public static final int secondary_text_default_material_dark = 2131099853;

    public static final int secondary_text_default_material_light = 2131099854;

    public static final int secondary_text_disabled_material_dark = 2131099855;

    public static final int secondary_text_disabled_material_light = 2131099856;

    public static final int switch_thumb_disabled_material_dark = 2131099857;

    public static final int switch_thumb_disabled_material_light = 2131099858;

    public static final int switch_thumb_material_dark = 2131099859;

    public static final int switch_thumb_material_light = 2131099860;

    public static final int switch_thumb_normal_material_dark = 2131099861;

    public static final int switch_thumb_normal_material_light = 2131099862;

    static {
        // Runs once during class initialization and gives the two fields declared without values
        // their IDs. 2131099700 fits in name order between button_material_light at 2131099692 and
        // dim_foreground_disabled_material_dark at 2131099739.
        default_blue_light = 2131099700;
        progress_gray = 2131099847;
    }
}
