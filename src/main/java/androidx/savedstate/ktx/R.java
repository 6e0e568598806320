package androidx.savedstate.ktx;

public final class R {
  private R() {}

  public static final class id {
    @android.annotation.SuppressLint({"UnusedResources"})
    public static final int view_tree_saved_state_registry_owner = 0x7f0a101b;

    private id() {}
  }
}
