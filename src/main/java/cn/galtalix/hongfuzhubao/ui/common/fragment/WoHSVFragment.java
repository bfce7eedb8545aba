package cn.galtalix.hongfuzhubao.ui.common.fragment;

import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;

/**
 * 横向滚动View的布局Fragment基类
 */
public abstract class WoHSVFragment<D> extends WoSwipeRecyclerViewFragment<D> {
}
