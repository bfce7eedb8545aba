/*
 * Feeds a ListView with plain text rows that are either search suggestions or history entries,
 * with one flag deciding which. updateItems swaps in a new list and flag together and then
 * redraws. getView recycles rows through a WoSearchViewHolder stored as the view's tag. It puts a
 * magnifier icon before the text in search mode and a restore icon for history.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSearchViewHolder;

import java.util.ArrayList;

/**
 * 描述：用于搜索时加载列表
 */
public class WoSearchAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private boolean isSearchMode = false; //默认展示历史记录

    private ArrayList<String> items;

    public WoSearchAdapter(Context context, ArrayList<String> list, boolean isSearchMode) {
        this.context = context;
        this.items = list;
        this.isSearchMode = isSearchMode;
    }

    public void updateItems(ArrayList<String> items, boolean isSearchMode) {
        this.items = items;
        this.isSearchMode = isSearchMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes straight from the current list, which updateItems replaces by reference.
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WoSearchViewHolder holder = null;
        // Only a new row inflates the layout and looks up its TextView; a recycled row gets its
        // holder back from the tag set below.
        if(convertView == null) {
            //创建viewHolder以完成convertView中view的复用，提升性能
            holder = new WoSearchViewHolder();
            //加载布局
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_wo_search, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_search_result_item);
            convertView.setTag(holder);
        }else {
            holder = (WoSearchViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));
        Drawable d;
        Drawable s;
        // Lollipop and newer use the getDrawable overload that takes a theme, passed as null here,
        // and older releases use the one-argument form. Both icons are loaded on every call even
        // though only one is shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d = context.getResources().getDrawable(R.drawable.ic_magnify_grey600_24dp, null);
            s = context.getResources().getDrawable(R.drawable.ic_backup_restore_grey600_24dp, null);
        }else {
            d = context.getResources().getDrawable(R.drawable.ic_magnify_grey600_24dp);
            s = context.getResources().getDrawable(R.drawable.ic_backup_restore_grey600_24dp);
        }
        // The flag is read at bind time, so after updateItems each redrawn row switches to the
        // matching icon.
        if(isSearchMode) {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        }else {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(s, null, null, null);
        }


        return convertView;
    }

}
