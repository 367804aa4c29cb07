package com.parse;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 0x7f0301a3;
    public static final int fontProviderAuthority = 0x7f0301a5;
    public static final int fontProviderCerts = 0x7f0301a6;
    public static final int fontProviderFetchStrategy = 0x7f0301a7;
    public static final int fontProviderFetchTimeout = 0x7f0301a8;
    public static final int fontProviderPackage = 0x7f0301a9;
    public static final int fontProviderQuery = 0x7f0301aa;
    public static final int fontStyle = 0x7f0301ab;
    public static final int fontWeight = 0x7f0301ad;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f050129;
    public static final int notification_icon_bg_color = 0x7f05012a;
    public static final int ripple_material_light = 0x7f050139;
    public static final int secondary_text_default_material_light = 0x7f05013e;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060056;
    public static final int compat_button_inset_vertical_material = 0x7f060057;
    public static final int compat_button_padding_horizontal_material = 0x7f060058;
    public static final int compat_button_padding_vertical_material = 0x7f060059;
    public static final int compat_control_corner_material = 0x7f06005a;
    public static final int notification_action_icon_size = 0x7f060173;
    public static final int notification_action_text_size = 0x7f060174;
    public static final int notification_big_circle_margin = 0x7f060175;
    public static final int notification_content_margin_start = 0x7f060176;
    public static final int notification_large_icon_height = 0x7f060177;
    public static final int notification_large_icon_width = 0x7f060178;
    public static final int notification_main_column_padding_top = 0x7f060179;
    public static final int notification_media_narrow_margin = 0x7f06017a;
    public static final int notification_right_icon_size = 0x7f06017b;
    public static final int notification_right_side_padding_top = 0x7f06017c;
    public static final int notification_small_icon_background_padding = 0x7f06017d;
    public static final int notification_small_icon_size_as_large = 0x7f06017e;
    public static final int notification_subtext_size = 0x7f06017f;
    public static final int notification_top_pad = 0x7f060180;
    public static final int notification_top_pad_large_text = 0x7f060181;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f070215;
    public static final int notification_bg = 0x7f070216;
    public static final int notification_bg_low = 0x7f070217;
    public static final int notification_bg_low_normal = 0x7f070218;
    public static final int notification_bg_low_pressed = 0x7f070219;
    public static final int notification_bg_normal = 0x7f07021a;
    public static final int notification_bg_normal_pressed = 0x7f07021b;
    public static final int notification_icon_background = 0x7f07021c;
    public static final int notification_template_icon_bg = 0x7f07021d;
    public static final int notification_template_icon_low_bg = 0x7f07021e;
    public static final int notification_tile_bg = 0x7f07021f;
    public static final int notify_panel_notification_icon_bg = 0x7f070220;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 0x7f09003a;
    public static final int action_divider = 0x7f09003c;
    public static final int action_image = 0x7f09003d;
    public static final int action_text = 0x7f090043;
    public static final int actions = 0x7f090044;
    public static final int async = 0x7f09005b;
    public static final int blocking = 0x7f09006b;
    public static final int chronometer = 0x7f090095;
    public static final int forever = 0x7f090108;
    public static final int icon = 0x7f090127;
    public static final int icon_group = 0x7f09012a;
    public static final int info = 0x7f090133;

    public static final int italic = 0x7f09013d;

    public static final int line1 = 0x7f090158;
    public static final int line3 = 0x7f090159;
    public static final int normal = 0x7f0901b3;
    public static final int notification_background = 0x7f0901b4;
    public static final int notification_main_column = 0x7f0901b5;
    public static final int notification_main_column_container = 0x7f0901b6;
    public static final int right_icon = 0x7f0901ea;
    public static final int right_side = 0x7f0901eb;
    public static final int tag_transition_group = 0x7f090248;
    public static final int text = 0x7f090251;
    public static final int text2 = 0x7f090252;
    public static final int time = 0x7f090262;
    public static final int title = 0x7f090263;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0018;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f0c0083;
    public static final int notification_action_tombstone = 0x7f0c0084;
    public static final int notification_template_custom_big = 0x7f0c008b;
    public static final int notification_template_icon_group = 0x7f0c008c;
    public static final int notification_template_part_chronometer = 0x7f0c0090;
    public static final int notification_template_part_time = 0x7f0c0091;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f110411;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f1201ca;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f1201cb;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1201cd;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f1201d0;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f1201d2;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f120318;
    public static final int Widget_Compat_NotificationActionText = 0x7f120319;

    private style() {}
  }

  public static final class styleable {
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

    public static final int[] FontFamily =
        new int[] {
          0x7f0301a5,
          0x7f0301a6,
          0x7f0301a7,
          0x7f0301a8,
          0x7f0301a9,
          0x7f0301aa,
        };

    public static final int[] FontFamilyFont =
        new int[] {
          0x01010532,
          0x01010533,
          0x0101053f,
          0x0101056f,
          0x01010570,
          0x7f0301a3,
          0x7f0301ab,
          0x7f0301ac,
          0x7f0301ad,
          0x7f030418,
        };

    private styleable() {}
  }
}
