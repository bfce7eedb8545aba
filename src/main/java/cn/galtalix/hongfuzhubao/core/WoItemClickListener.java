package cn.galtalix.hongfuzhubao.core;

import android.view.View;

/**
 * RecyclerView.Adapter item的点击事件
 */
public interface WoItemClickListener {

    /**
     * @param position 返回位置
     * @param viewType 返回视图类型
     */
    void onItemClick(View view, int position, int viewType);
}
