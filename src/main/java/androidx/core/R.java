package androidx.core;

public final class R {
    private R() {}

    public static final class attr {
        public static final int alpha = 2130903079;
        public static final int font = 2130903256;
        public static final int fontProviderAuthority = 2130903258;
        public static final int fontProviderCerts = 2130903259;
        public static final int fontProviderFetchStrategy = 2130903260;
        public static final int fontProviderFetchTimeout = 2130903261;
        public static final int fontProviderPackage = 2130903262;
        public static final int fontProviderQuery = 2130903263;
        public static final int fontStyle = 2130903264;
        public static final int fontVariationSettings = 2130903265;
        public static final int fontWeight = 2130903266;
        public static final int ttcIndex = 2130903567;

        private attr() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034225;
        public static final int notification_icon_bg_color = 2131034226;
        public static final int ripple_material_light = 2131034236;
        public static final int secondary_text_default_material_light = 2131034238;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131100386;
        public static final int compat_button_inset_vertical_material = 2131100387;
        public static final int compat_button_padding_horizontal_material = 2131100388;
        public static final int compat_button_padding_vertical_material = 2131100389;
        public static final int compat_control_corner_material = 2131100390;
        public static final int compat_notification_large_icon_max_height = 2131100391;
        public static final int compat_notification_large_icon_max_width = 2131100392;
        public static final int notification_action_icon_size = 2131100503;
        public static final int notification_action_text_size = 2131100504;
        public static final int notification_big_circle_margin = 2131100505;
        public static final int notification_content_margin_start = 2131100506;
        public static final int notification_large_icon_height = 2131100507;
        public static final int notification_large_icon_width = 2131100508;
        public static final int notification_main_column_padding_top = 2131100509;
        public static final int notification_media_narrow_margin = 2131100510;
        public static final int notification_right_icon_size = 2131100511;
        public static final int notification_right_side_padding_top = 2131100512;
        public static final int notification_small_icon_background_padding = 2131100513;
        public static final int notification_small_icon_size_as_large = 2131100514;
        public static final int notification_subtext_size = 2131100515;
        public static final int notification_top_pad = 2131100516;
        public static final int notification_top_pad_large_text = 2131100517;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165320;
        public static final int notification_bg = 2131165321;
        public static final int notification_bg_low = 2131165322;
        public static final int notification_bg_low_normal = 2131165323;
        public static final int notification_bg_low_pressed = 2131165324;
        public static final int notification_bg_normal = 2131165325;
        public static final int notification_bg_normal_pressed = 2131165326;
        public static final int notification_icon_background = 2131165327;
        public static final int notification_template_icon_bg = 2131165328;
        public static final int notification_template_icon_low_bg = 2131165329;
        public static final int notification_tile_bg = 2131165330;
        public static final int notify_panel_notification_icon_bg = 2131165331;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296269;
        public static final int action_divider = 2131296271;
        public static final int action_image = 2131296272;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int async = 2131296304;
        public static final int blocking = 2131296308;
        public static final int chronometer = 2131296325;
        public static final int forever = 2131296371;
        public static final int icon = 2131296385;
        public static final int icon_group = 2131296386;
        public static final int info = 2131296390;
        public static final int italic = 2131296392;
        public static final int line1 = 2131296397;
        public static final int line3 = 2131296398;
        public static final int normal = 2131296434;
        public static final int notification_background = 2131296435;
        public static final int notification_main_column = 2131296436;
        public static final int notification_main_column_container = 2131296437;
        public static final int right_icon = 2131296477;
        public static final int right_side = 2131296478;
        public static final int tag_transition_group = 2131296535;
        public static final int tag_unhandled_key_event_manager = 2131296536;
        public static final int tag_unhandled_key_listeners = 2131296537;
        public static final int text = 2131296538;
        public static final int text2 = 2131296539;
        public static final int time = 2131296547;
        public static final int title = 2131296548;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131492948;
        public static final int notification_action_tombstone = 2131492949;
        public static final int notification_template_custom_big = 2131492950;
        public static final int notification_template_icon_group = 2131492951;
        public static final int notification_template_part_chronometer = 2131492952;
        public static final int notification_template_part_time = 2131492953;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689532;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755293;
        public static final int TextAppearance_Compat_Notification_Info = 2131755294;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755295;
        public static final int TextAppearance_Compat_Notification_Time = 2131755296;
        public static final int TextAppearance_Compat_Notification_Title = 2131755297;
        public static final int Widget_Compat_NotificationActionContainer = 2131755463;
        public static final int Widget_Compat_NotificationActionText = 2131755464;

        private style() {}
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 2130903079 };
        public static final int[] FontFamily = new int[] { 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903263 };
        public static final int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903256, 2130903264, 2130903265, 2130903266, 2130903567 };
        public static final int[] GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };

        private styleable() {}
    }
}
