package ua.com.wl.potocki;

/** Data-binding variable ids, written by hand (this build has no data-binding compiler). */
public class BR {
  public static final int _all = 0;
  public static final int homeFragment = 2;
  public static final int item = 4;
  public static final int viewModel = 8;
}
