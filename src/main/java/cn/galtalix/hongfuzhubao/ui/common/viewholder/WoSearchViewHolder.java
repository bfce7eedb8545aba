/*
 * Plain holder for one suggestion row's text view, with no behaviour of its own.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.widget.TextView;

/**
 * Row of the search suggestion list, kept as the row view's tag.
 */
public class WoSearchViewHolder {
    public TextView textView;
}
