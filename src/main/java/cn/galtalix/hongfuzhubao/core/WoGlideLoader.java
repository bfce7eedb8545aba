/*
 * Implements the image selector library's ImageLoader and adds no members.
 */
package cn.galtalix.hongfuzhubao.core;

import com.yancy.imageselector.ImageLoader;

public class WoGlideLoader implements ImageLoader {
}
