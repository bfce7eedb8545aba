/*
 * An empty, deprecated serializable class with no fields or behavior.
 */
package cn.galtalix.hongfuzhubao.model;

import java.io.Serializable;

@Deprecated
public class RNDiamond implements Serializable {}
