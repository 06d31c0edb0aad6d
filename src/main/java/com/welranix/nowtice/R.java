package com.welranix.nowtice;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 0x7f030004;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_foreground = 0x7f050006;

    public static int ic_notif_anchor = 0x7f050007;

    public static int ic_notif_bell = 0x7f050008;

    public static int ic_notif_bolt = 0x7f050009;

    public static int ic_notif_brain = 0x7f05000a;

    public static int ic_notif_briefcase = 0x7f05000b;

    public static int ic_notif_cloud = 0x7f05000c;

    public static int ic_notif_coffee = 0x7f05000d;

    public static int ic_notif_compass = 0x7f05000e;

    public static int ic_notif_diamond = 0x7f05000f;

    public static int ic_notif_eye = 0x7f050010;

    public static int ic_notif_fitness = 0x7f050011;

    public static int ic_notif_heart = 0x7f050012;

    public static int ic_notif_house = 0x7f050013;

    public static int ic_notif_leaf = 0x7f050014;

    public static int ic_notif_lightbulb = 0x7f050015;

    public static int ic_notif_meditate = 0x7f050016;

    public static int ic_notif_moon = 0x7f050017;

    public static int ic_notif_music = 0x7f050018;

    public static int ic_notif_palette = 0x7f050019;

    public static int ic_notif_paw = 0x7f05001a;

    public static int ic_notif_restaurant = 0x7f05001b;

    public static int ic_notif_rocket = 0x7f05001c;

    public static int ic_notif_runner = 0x7f05001d;

    public static int ic_notif_school = 0x7f05001e;

    public static int ic_notif_spa = 0x7f05001f;

    public static int ic_notif_sparkle = 0x7f050020;

    public static int ic_notif_star = 0x7f050021;

    public static int ic_notif_sun = 0x7f050022;

    public static int ic_notif_timer = 0x7f050023;

    public static int ic_notif_water = 0x7f050024;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f090000;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0a0001;
  }

  public static final class style {
    private style() {}

    public static int Theme_Nowtice = 0x7f0b0008;
  }
}
