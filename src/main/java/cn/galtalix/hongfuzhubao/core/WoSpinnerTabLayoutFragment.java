/*
 * Turns loaded list items into a two-level category picker: a spinner in the toolbar holding one
 * group of categories, and a tab strip paired with a pager for the chosen category. When loading
 * ends, onDataLoaded asks the subclass for categories and groups them by parent id. It then fills
 * the spinner from the group of the configured parent id and builds the pager for that parent id.
 * Picking a spinner entry rebuilds the pager and tabs from that entry's id.
 */
package cn.galtalix.hongfuzhubao.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.Category;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WoSpinnerTabLayoutFragment<D> extends WoListFragment<D> implements TabLayout.OnTabSelectedListener{
	
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private Spinner spinner;
	private List<WoSpinnerAdapter.WoSpinner> spinnerItems;
	
	protected Map<Long, List<Category>> categoryMap;
	private int parentId = 0;
	private boolean showAllItem = false;
	private int allTitleRes = 0;
	
	public abstract WoPagerAdapter createPagerAdapter(long parentId);
	public abstract List<Category> setWoPagerTabs(List<D> items);
	
	
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The pager follows tab taps here, while the page-change listener added in
		// setWoPagerAdapter moves the tabs when the pager is swiped.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}

	
	private void initSpinner(){
	    WoSpinnerAdapter spinnerAdapter = new WoSpinnerAdapter(getActivity(), spinnerItems);
	    spinner.setAdapter(spinnerAdapter);
	    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// id is the WoSpinner id from WoSpinnerAdapter.getItemId, not the position.
				setWoPagerAdapter(id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	private List<WoSpinnerAdapter.WoSpinner> getSpinnerData(){
		
		List<WoSpinnerAdapter.WoSpinner> woSpinners = new ArrayList<WoSpinnerAdapter.WoSpinner>();
		if (categoryMap != null && categoryMap.size() != 0) {
			// The key is cast to long because the map holds Long keys, and an Integer key would
			// never match.
			List<Category> categories = categoryMap.get((long) parentId);
			if (categories != null) {
				for (int i = 0; i < categories.size(); i++) {
					WoSpinnerAdapter.WoSpinner woSpinner = new WoSpinnerAdapter.WoSpinner();
					woSpinner.setId(categories.get(i).getId());
					woSpinner.setName(categories.get(i).getTitle());
					woSpinners.add(woSpinner);
				}
			}
		}
		return woSpinners;
	}
	
	private void setWoPagerAdapter(long parentId){
		WoPagerAdapter adapter = createPagerAdapter(parentId);
    	tabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabsFromPagerAdapter(adapter);
		TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = 
        		new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);
        viewPager.setAdapter(adapter);
	}
	
	
	@Override
	protected void onDataLoaded() {
		categoryMap = buildCategoryMap(setWoPagerTabs(items));
		spinnerItems = getSpinnerData();
		initSpinner();
		setWoPagerAdapter(parentId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wo_tab_layout, container, false);

		tabLayout = (TabLayout) view.findViewById(R.id.tl);
		viewPager = (ViewPager) view.findViewById(R.id.wo_view_pager);
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		toolbar.setTitle("");
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener((v) -> {
					getActivity().onBackPressed();
				});
        // set title color in toolbar
		toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
		// Inflated without attaching, then inserted at index 0 so the spinner is the toolbar's
		// first child.
		spinner = (Spinner) inflater.inflate(R.layout.toolbar_spinner, toolbar, false);
		toolbar.addView(spinner, 0);
		
		return view;
	}
	
	
	/**
	 * Stores values read later by buildCategoryMap and getSpinnerData, so this must be called
	 * before data finishes loading to have any effect.
	 */
	protected void setSpinnerOptions(int parentId, boolean showAllItem, int allTitleRes){
		this.parentId = parentId;
		this.showAllItem = showAllItem;
		this.allTitleRes = allTitleRes;
	}
	
	
	// Groups categories by parent id; optionally each group starts with an "all" entry
	private Map<Long, List<Category>> buildCategoryMap(List<Category> categories) {
		Map<Long, List<Category>> categoryMap = new HashMap<Long, List<Category>>();
		// Example with showAllItem set and parentId 0: categories A (id 5, parent 0) and B (id 6,
		// parent 0) give {0: [all (id 0, parent 0), A, B]}. The spinner then shows all, A and B
		// with ids 0, 5 and 6, and picking A builds the pager for 5.
		for (int i = 0; i < categories.size(); i++) {
			Category category = categories.get(i);
			if (categoryMap.containsKey((long) category.getParentId())) {
				categoryMap.get((long) category.getParentId()).add(category);
			} else {
				List<Category> children = new ArrayList<>();
				Category allCategory = new Category();
				if (!showAllItem) {
					children.add(category);
					categoryMap.put((long) category.getParentId(), children);
				} else {
					String allTitle;
					// An allTitleRes of 0 falls back to the default spinner_all_title string.
					if (allTitleRes == 0) {
						allTitle = getString(R.string.spinner_all_title);
					} else {
						allTitle = getString(allTitleRes);
					}
					// The all entry takes the group's parent id as its own id, so selecting it
					// builds the pager for the whole group.
					allCategory.setId(category.getParentId());
					allCategory.setTitle(allTitle);
					allCategory.setParentId(parentId);
					children.add(allCategory);
					children.add(category);
					categoryMap.put((long) category.getParentId(), children);
				}
			}
		}
		return categoryMap;
	}
	
}
