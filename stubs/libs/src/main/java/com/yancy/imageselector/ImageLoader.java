/*
 * Stand-in for the ImageSelector library's ImageLoader (com.yancy.imageselector), written from the
 * app's calls: the app implements it without declaring any member and nothing calls a loader, so
 * it has no members.
 */
package com.yancy.imageselector;

public interface ImageLoader {
}
