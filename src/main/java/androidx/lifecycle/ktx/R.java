package androidx.lifecycle.ktx;

public final class R {
  private R() {}

  public static final class id {
    @android.annotation.SuppressLint({"UnusedResources"})
    public static final int view_tree_lifecycle_owner = 0x7f0a101a;

    private id() {}
  }
}
