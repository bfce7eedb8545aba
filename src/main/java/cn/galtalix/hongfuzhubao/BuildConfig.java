package cn.galtalix.hongfuzhubao;

/**
 * Automatic generated build configuration class, don't change manual
 */
public final class BuildConfig {
}
