/*
 * Supplies a spinner with one text row per WoSpinner entry, showing each entry's name and
 * reporting its id as the row id. The closed spinner and its drop-down list use separate layouts.
 * Each inflated row is tagged with its mode, so a recycled row is reused only in the mode it was
 * built for.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;

import java.util.List;

/**
 * A {@link android.widget.SpinnerAdapter} over a list of id/name items.
 */
public class WoSpinnerAdapter implements SpinnerAdapter {
	
	/**
	 * Held by reference and may be null, which getCount treats as zero rows.
	 */
	private List<WoSpinner> items;
	private LayoutInflater inflater;
	
	WoSpinnerAdapter(Context context, List<WoSpinner> items){
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

    
    public void registerDataSetObserver(DataSetObserver observer) {
    }
    
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    
    public int getCount() {
    	return items == null ? 0 : items.size();
    }

    
    public Object getItem(int position) {
    	return items.get(position).getName();
    }

    
    /**
     * A spinner passes this id to its item-selected listener, so callers get the entry's id rather
     * than its position.
     */
    public long getItemId(int position) {
    	return items.get(position).getId();
    }

    
    public boolean hasStableIds() {
    	return false;
    }

    
    public View getView(int position, View convertView, ViewGroup parent) {
    	// A row tagged "DROPDOWN" came from the other layout, so a new row is inflated instead of
    	// reusing it.
    	if (convertView == null || 
    			!convertView.getTag().toString().equals("NON_DROPDOWN")) {
    		convertView = inflater.inflate(R.layout.spinner_item_actionbar, parent, false);
    		convertView.setTag("NON_DROPDOWN");
    	}
    	((TextView)convertView).setText(getItem(position).toString());
    	return convertView;
    }

    
    public int getItemViewType(int position) {
    	return 0;
    }

    
    public int getViewTypeCount() {
    	return 1;
    }

    
    public boolean isEmpty() {
    	return false;
    }

    
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || 
        		!convertView.getTag().toString().equals("DROPDOWN")) {
        	convertView = inflater.inflate(R.layout.spinner_item_dropdown, parent, false);
        	convertView.setTag("DROPDOWN");
		}
    	((TextView)convertView).setText(getItem(position).toString());
    	return convertView;
    }
    
    
    /**
     * One spinner entry, holding a numeric id and a display name.
     */
    public static class WoSpinner{
    	
    	int id;
    	String name;
    	
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
    	
    }
}
