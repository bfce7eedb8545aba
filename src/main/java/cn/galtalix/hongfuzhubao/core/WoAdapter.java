/*
 * Base list adapter that holds its backing list by reference; setItems swaps the list without
 * copying it or notifying observers.
 */
package cn.galtalix.hongfuzhubao.core;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class WoAdapter<D> extends BaseAdapter {

    private List<D> items;

    public List<D> getItems() {
        return items;
    }

    public void setItems(List<D> items) {
        this.items = items;
    }

}
