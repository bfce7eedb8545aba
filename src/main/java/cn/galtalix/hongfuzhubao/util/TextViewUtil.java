/*
 * Declares an empty class that has no fields or methods.
 */
package cn.galtalix.hongfuzhubao.util;

public class TextViewUtil {
}
