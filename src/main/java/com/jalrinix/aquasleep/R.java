package com.jalrinix.aquasleep;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2130968578;

    public static int purple_200 = 2130968583;

    public static int purple_500 = 2130968584;

    public static int purple_700 = 2130968585;

    public static int teal_200 = 2130968586;

    public static int teal_700 = 2130968587;

    public static int white = 2130968590;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131099654;

    public static int ic_timer_notification = 2131099655;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131361792;

    public static int ic_launcher_foreground = 2131361793;

    public static int ic_launcher_round = 2131361794;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131427329;

    public static int bubbles_animation_description = 2131427330;

    public static int language_button_description = 2131427345;

    public static int language_english = 2131427346;

    public static int language_selector = 2131427347;

    public static int language_spanish = 2131427348;

    public static int notification_action_extend = 2131427407;

    public static int notification_action_stop = 2131427408;

    public static int notification_channel_description = 2131427409;

    public static int notification_channel_name = 2131427410;

    public static int notification_title = 2131427411;

    public static int time_format_hours_minutes_seconds = 2131427421;

    public static int time_format_minutes_seconds = 2131427422;

    public static int time_selector_description = 2131427423;

    public static int timer_circle_description = 2131427424;

    public static int timer_minutes = 2131427425;

    public static int timer_remaining_time = 2131427426;

    public static int timer_seconds = 2131427427;

    public static int timer_select_time = 2131427428;

    public static int timer_start = 2131427429;

    public static int timer_stop = 2131427430;

    private string() {}
  }

  public static final class style {
    public static int Theme_SleepAt = 2131492872;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131623936;

    public static int data_extraction_rules = 2131623937;

    private xml() {}
  }
}
