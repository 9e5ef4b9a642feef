/*
 * Holds a set of named int constants, with no methods beyond an empty constructor. About half the
 * fields get their value in the declaration, and the rest are blank finals that take their value
 * in the static block below, once, when the class is initialized. The two kinds read the same at a
 * call site but act differently. Only declared-value fields count as compile-time constants, which
 * other classes copy into their own code. Only those can serve as switch case labels.
 */
package android.support.v7.a;

/**
 * Declared final so it cannot be extended; it keeps no state beyond the static fields.
 */
public final class g {
    public static final int action0 = 0x7f0a0132;
    /**
     * This field and every other field without an initializer is a blank static final, so Java
     * requires the static block to assign it exactly once. Deleting its line there, or adding a
     * second assignment, stops compilation.
     */
    public static final int action_bar;
    public static final int action_bar_activity_content;
    public static final int action_bar_container;
    /**
     * A field given its value in the declaration is a constant expression, so a caller compiled
     * against it keeps its own copy of the number. Editing the value here changes callers only
     * once they are recompiled too.
     */
    public static final int action_bar_root = 0x7f0a0068;
    public static final int action_bar_spinner = 0x7f0a0002;
    public static final int action_bar_subtitle;
    public static final int action_bar_title;
    public static final int action_context_bar;
    public static final int action_divider = 0x7f0a0136;
    public static final int action_menu_divider = 0x7f0a0005;
    public static final int action_menu_presenter;
    public static final int action_mode_bar = 0x7f0a006a;
    public static final int action_mode_bar_stub;
    public static final int action_mode_close_button;
    public static final int activity_chooser_view_content;
    public static final int alertTitle;
    /**
     * Constants such as this one keep their value in the declaration. Moving one into the static
     * block would make it a runtime value, and any switch that uses it as a case label would stop
     * compiling.
     */
    public static final int always = 0x7f0a001a;
    public static final int beginning = 0x7f0a001f;
    public static final int buttonPanel;
    public static final int cancel_action = 0x7f0a0133;
    public static final int checkbox = 0x7f0a0065;
    public static final int chronometer = 0x7f0a0139;
    public static final int collapseActionView = 0x7f0a001b;
    public static final int contentPanel;
    public static final int custom;
    public static final int customPanel;
    public static final int decor_content_parent;
    public static final int default_activity_button;
    public static final int disableHome = 0x7f0a000e;
    public static final int edit_query;
    public static final int end = 0x7f0a0020;
    public static final int end_padder = 0x7f0a013d;
    public static final int expand_activities_button;
    public static final int expanded_menu = 0x7f0a0064;
    public static final int home = 0x7f0a0000;
    public static final int homeAsUp = 0x7f0a000f;
    public static final int icon;
    public static final int ifRoom = 0x7f0a001c;
    public static final int image;
    public static final int info = 0x7f0a013c;
    public static final int line1 = 0x7f0a0137;
    public static final int line3 = 0x7f0a013b;
    public static final int listMode = 0x7f0a000b;
    public static final int list_item;
    public static final int media_actions = 0x7f0a0135;
    public static final int middle = 0x7f0a0021;
    public static final int multiply = 0x7f0a0015;
    public static final int never = 0x7f0a001d;
    public static final int none = 0x7f0a0010;
    public static final int normal = 0x7f0a000c;
    public static final int parentPanel;
    public static final int progress_circular = 0x7f0a0007;
    public static final int progress_horizontal = 0x7f0a0008;
    public static final int radio = 0x7f0a0067;
    public static final int screen = 0x7f0a0016;
    public static final int scrollIndicatorDown;
    public static final int scrollIndicatorUp;
    public static final int scrollView;
    public static final int search_badge = 0x7f0a0071;
    public static final int search_bar = 0x7f0a0070;
    public static final int search_button;
    public static final int search_close_btn;
    public static final int search_edit_frame;
    public static final int search_go_btn;
    public static final int search_mag_icon;
    public static final int search_plate;
    public static final int search_src_text;
    public static final int search_voice_btn;
    public static final int select_dialog_listview = 0x7f0a007b;
    public static final int shortcut;
    public static final int showCustom = 0x7f0a0011;
    public static final int showHome = 0x7f0a0012;
    public static final int showTitle = 0x7f0a0013;
    public static final int spacer;
    public static final int split_action_bar;
    public static final int src_atop = 0x7f0a0017;
    public static final int src_in = 0x7f0a0018;
    public static final int src_over = 0x7f0a0019;
    public static final int status_bar_latest_event_content = 0x7f0a0134;
    public static final int submit_area;
    public static final int tabMode = 0x7f0a000d;
    public static final int text = 0x7f0a007f;
    public static final int text2 = 0x7f0a013a;
    public static final int textSpacerNoButtons;
    public static final int time = 0x7f0a0138;
    public static final int title;
    public static final int title_template;
    public static final int topPanel;
    public static final int up = 0x7f0a0001;
    public static final int useLogo = 0x7f0a0014;
    public static final int withText = 0x7f0a001e;
    public static final int wrap_content = 0x7f0a000a;

    static {
        // Runs once, when the class is first initialized, and assigns each blank final declared
        // above. Before this block completes, those fields are not yet available as settled
        // values, while the declared-value constants already are.
        action_bar = 0x7f0a006d;
        action_bar_activity_content = 0x7f0a0003;
        action_bar_container = 0x7f0a006c;
        action_bar_subtitle = 0x7f0a004e;
        action_bar_title = 0x7f0a004d;
        action_context_bar = 0x7f0a006e;
        action_menu_presenter = 0x7f0a0006;
        action_mode_bar_stub = 0x7f0a0069;
        action_mode_close_button = 0x7f0a004f;
        activity_chooser_view_content = 0x7f0a0050;
        alertTitle = 0x7f0a005c;
        buttonPanel = 0x7f0a0057;
        contentPanel = 0x7f0a005d;
        custom = 0x7f0a0063;
        customPanel = 0x7f0a0062;
        decor_content_parent = 0x7f0a006b;
        default_activity_button = 0x7f0a0053;
        edit_query = 0x7f0a006f;
        expand_activities_button = 0x7f0a0051;
        icon = 0x7f0a0055;
        image = 0x7f0a0052;
        list_item = 0x7f0a0054;
        parentPanel = 0x7f0a0059;
        scrollIndicatorDown = 0x7f0a0061;
        scrollIndicatorUp = 0x7f0a005e;
        scrollView = 0x7f0a005f;
        search_button = 0x7f0a0072;
        search_close_btn = 0x7f0a0077;
        search_edit_frame = 0x7f0a0073;
        search_go_btn = 0x7f0a0079;
        search_mag_icon = 0x7f0a0074;
        search_plate = 0x7f0a0075;
        search_src_text = 0x7f0a0076;
        search_voice_btn = 0x7f0a007a;
        shortcut = 0x7f0a0066;
        spacer = 0x7f0a0058;
        split_action_bar = 0x7f0a0004;
        submit_area = 0x7f0a0078;
        textSpacerNoButtons = 0x7f0a0060;
        title = 0x7f0a0056;
        title_template = 0x7f0a005b;
        // Last of the block's assignments; each blank final must appear here exactly once, and the
        // order of lines carries no meaning.
        topPanel = 0x7f0a005a;
    }

    /**
     * Nothing calls for an instance, since every member is static.
     */
    public g() {
    }
}
