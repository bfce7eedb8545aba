package cn.galtalix.hongfuzhubao.core;

/**
 * Non-instantiable Glide entry point.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class GlideApp {
  // Private and the only constructor, so no instance can be created outside this class.
  private GlideApp() {
  }
}
