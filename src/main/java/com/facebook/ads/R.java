package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int fastScrollEnabled = 2130903242;
        public static final int fastScrollHorizontalThumbDrawable = 2130903243;
        public static final int fastScrollHorizontalTrackDrawable = 2130903244;
        public static final int fastScrollVerticalThumbDrawable = 2130903245;
        public static final int fastScrollVerticalTrackDrawable = 2130903246;
        public static final int font = 2130903247;
        public static final int fontProviderAuthority = 2130903249;
        public static final int fontProviderCerts = 2130903250;
        public static final int fontProviderFetchStrategy = 2130903251;
        public static final int fontProviderFetchTimeout = 2130903252;
        public static final int fontProviderPackage = 2130903253;
        public static final int fontProviderQuery = 2130903254;
        public static final int fontStyle = 2130903255;
        public static final int fontWeight = 2130903256;
        public static final int layoutManager = 2130903296;
        public static final int reverseLayout = 2130903425;
        public static final int spanCount = 2130903455;
        public static final int stackFromEnd = 2130903461;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034216;
        public static final int notification_icon_bg_color = 2131034217;
        public static final int notification_material_background_media_default_color = 2131034218;
        public static final int primary_text_default_material_dark = 2131034224;
        public static final int ripple_material_light = 2131034229;
        public static final int secondary_text_default_material_dark = 2131034230;
        public static final int secondary_text_default_material_light = 2131034231;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099742;
        public static final int compat_button_inset_vertical_material = 2131099743;
        public static final int compat_button_padding_horizontal_material = 2131099744;
        public static final int compat_button_padding_vertical_material = 2131099745;
        public static final int compat_control_corner_material = 2131099746;
        public static final int fastscroll_default_thickness = 2131099787;
        public static final int fastscroll_margin = 2131099788;
        public static final int fastscroll_minimum_range = 2131099789;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099801;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099802;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099803;
        public static final int notification_action_icon_size = 2131099805;
        public static final int notification_action_text_size = 2131099806;
        public static final int notification_big_circle_margin = 2131099807;
        public static final int notification_content_margin_start = 2131099808;
        public static final int notification_large_icon_height = 2131099809;
        public static final int notification_large_icon_width = 2131099810;
        public static final int notification_main_column_padding_top = 2131099811;
        public static final int notification_media_narrow_margin = 2131099812;
        public static final int notification_right_icon_size = 2131099813;
        public static final int notification_right_side_padding_top = 2131099814;
        public static final int notification_small_icon_background_padding = 2131099815;
        public static final int notification_small_icon_size_as_large = 2131099816;
        public static final int notification_subtext_size = 2131099817;
        public static final int notification_top_pad = 2131099818;
        public static final int notification_top_pad_large_text = 2131099819;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165376;
        public static final int notification_bg = 2131165377;
        public static final int notification_bg_low = 2131165378;
        public static final int notification_bg_low_normal = 2131165379;
        public static final int notification_bg_low_pressed = 2131165380;
        public static final int notification_bg_normal = 2131165381;
        public static final int notification_bg_normal_pressed = 2131165382;
        public static final int notification_icon_background = 2131165383;
        public static final int notification_template_icon_bg = 2131165384;
        public static final int notification_template_icon_low_bg = 2131165385;
        public static final int notification_tile_bg = 2131165386;
        public static final int notify_panel_notification_icon_bg = 2131165387;
    }

    public static final class id {
        public static final int action0 = 2131230726;
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230763;
        public static final int auto = 2131230764;
        public static final int blocking = 2131230770;
        public static final int button = 2131230780;
        public static final int cancel_action = 2131230782;
        public static final int center = 2131230785;
        public static final int chronometer = 2131230791;
        public static final int end_padder = 2131230831;
        public static final int forever = 2131230844;
        public static final int icon = 2131230851;
        public static final int icon_group = 2131230852;
        public static final int info = 2131230862;
        public static final int italic = 2131230865;
        public static final int item_touch_helper_previous_elevation = 2131230866;
        public static final int line1 = 2131230884;
        public static final int line3 = 2131230885;
        public static final int media_actions = 2131230911;
        public static final int none = 2131230932;
        public static final int normal = 2131230933;
        public static final int notification_background = 2131230934;
        public static final int notification_main_column = 2131230935;
        public static final int notification_main_column_container = 2131230936;
        public static final int radio = 2131230951;
        public static final int right_icon = 2131230956;
        public static final int right_side = 2131230957;
        public static final int standard = 2131231008;
        public static final int status_bar_latest_event_content = 2131231011;
        public static final int text = 2131231020;
        public static final int text2 = 2131231021;
        public static final int time = 2131231028;
        public static final int title = 2131231029;
        public static final int toolbar = 2131231032;
        public static final int wrap_content = 2131231087;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class layout {
        public static final int notification_action = 2131361866;
        public static final int notification_action_tombstone = 2131361867;
        public static final int notification_media_action = 2131361868;
        public static final int notification_media_cancel_action = 2131361869;
        public static final int notification_template_big_media = 2131361870;
        public static final int notification_template_big_media_custom = 2131361871;
        public static final int notification_template_big_media_narrow = 2131361872;
        public static final int notification_template_big_media_narrow_custom = 2131361873;
        public static final int notification_template_custom_big = 2131361874;
        public static final int notification_template_icon_group = 2131361875;
        public static final int notification_template_lines_media = 2131361876;
        public static final int notification_template_media = 2131361877;
        public static final int notification_template_media_custom = 2131361878;
        public static final int notification_template_part_chronometer = 2131361879;
        public static final int notification_template_part_time = 2131361880;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131558462;
        public static final int status_bar_notification_info_overflow = 2131558500;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624193;
        public static final int TextAppearance_Compat_Notification_Info = 2131624194;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624195;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624196;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624197;
        public static final int TextAppearance_Compat_Notification_Media = 2131624198;
        public static final int TextAppearance_Compat_Notification_Time = 2131624199;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624200;
        public static final int TextAppearance_Compat_Notification_Title = 2131624201;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624202;
        public static final int Theme_IAPTheme = 2131624240;
        public static final int Widget_Compat_NotificationActionContainer = 2131624321;
        public static final int Widget_Compat_NotificationActionText = 2131624322;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130903074, 2130903075, 2130903076};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130903249, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903247, 2130903255, 2130903256};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903296, 2130903425, 2130903455, 2130903461};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
