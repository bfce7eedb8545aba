/*
 * Shows a filter screen for pearl products. Five multi-state toggle groups and two range bars
 * collect the user's choices. The search button turns them into one query string and passes it as
 * "wo_section_query" to a product list fragment. Each help icon fetches one guide entry in a
 * background task and then either opens it as HTML in a web view fragment or shows an error toast.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, and toggles and
 * bars are initialised only afterwards, in onViewCreated.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoFragment;
import cn.galtalix.hongfuzhubao.core.WoMultiStateToggleButton;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.CMGuide;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Strings;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.appyvet.rangebar.IRangeBarFormatter;
import com.appyvet.rangebar.RangeBar;

import java.util.List;

import retrofit.RetrofitError;

/**
 * A simple {@link WoFragment} subclass showing a customized filter selector for the perferable module.
 *
 */
public class PFPearlFilterFragment extends WoFragment {

    /**
     * Non-null while a guide request is running. loadGuide returns early while it is set, so taps
     * made during a request are dropped.
     */
    private SafeAsyncTask<CMGuide> guideTask;
    /**
     * Kept from ButterKnife.bind so the bindings can be released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.toggle_pearl_varieties_filter) WoMultiStateToggleButton togglePearlVarietiesFilter;
    @BindView(R.id.toggle_pearl_category_filter) WoMultiStateToggleButton togglePearlCategoryFilter;
    @BindView(R.id.toggle_pearl_shape_filter) WoMultiStateToggleButton togglePearlShapeFilter;
    @BindView(R.id.toggle_pearl_flaws_filter) WoMultiStateToggleButton togglePearlFlawsFilter;
    @BindView(R.id.toggle_pearl_origin_filter) WoMultiStateToggleButton togglePearlOriginFilter;
    @BindView(R.id.rb_price) RangeBar rbPrice;
    @BindView(R.id.rb_pearl_spec) RangeBar rbPearlSpec;

    @BindView(R.id.ic_pearl_varieties_help) ImageView ic_pearl_varieties_help;
    @BindView(R.id.ic_pearl_category_help) ImageView ic_pearl_category_help;
    @BindView(R.id.ic_pearl_shape_help) ImageView ic_pearl_shape_help;
    @BindView(R.id.ic_pearl_flaws_help) ImageView ic_pearl_flaws_help;
    @BindView(R.id.ic_pearl_origin_help) ImageView ic_pearl_origin_help;

    @BindView(R.id.btn_search) Button btnSearch;

    /**
     * The screen starts with every option of every toggle group selected.
     */
    private void selectAllToggles() {
        togglePearlVarietiesFilter.setAllSelected(true);
        togglePearlCategoryFilter.setAllSelected(true);
        togglePearlShapeFilter.setAllSelected(true);
        togglePearlFlawsFilter.setAllSelected(true);
        togglePearlOriginFilter.setAllSelected(true);
    }

    private void setupRangeBars() {
        rbPrice.setOnRangeBarChangeListener(
            new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftIndex, int rightIndex,
                                                  String leftValue, String rightValue) {
                }
            }
        );

        // The price bar's values are shown as short labels. A numeric value is used as an index
        // into shortPriceLabels, so "3" shows as "1.5k" and "12" as "8k+". A value outside 0 to
        // 12, a non-numeric value or an empty value is shown unchanged.
        rbPrice.setFormatter(
            new IRangeBarFormatter() {
                @Override
                public String format(String value) {
                    if (!value.isEmpty()) {
                        try {
                            int index = Integer.parseInt(value);
                            if (index >= 0 && index < shortPriceLabels.length) {
                                value = shortPriceLabels[index].toString();
                            }
                        } catch (NumberFormatException ne) {
                            // not an index: keep the value as is
                        }
                    }
                    return value;
                }
            }
        );
    }

    private void loadGuide(final String keyTitle) {
        if (guideTask != null) {
            return;
        }

        // The guide is looked up by a fixed module and submodule plus the title passed by the
        // tapped help icon, for example Title:形状 for the shape icon.
        final String filter = "Module:优选定制,SubModule:珍珠,Title:" + keyTitle;
        guideTask = new SafeAsyncTask<CMGuide>() {

            @Override
            public CMGuide call() throws Exception {
                // Only the first entry is used. A null or empty list yields null, which showGuide
                // reports with an error toast.
                List<CMGuide> items = service.getCMGuidePage(filter, 0, 1);
                if (items != null && items.size() > 0) {
                    return items.get(0);
                } else {
                    return null;
                }
            }

            @Override
            protected void handleException(Exception error) throws RuntimeException {
                // A RetrofitError shows nothing. For any other error, the message of its cause is
                // shown if it has one, otherwise the error's own message.
                if (!(error instanceof RetrofitError)) {
                    Throwable actual = error;
                    if (error.getCause() != null) {
                        actual = error.getCause();
                    }

                    if (actual != null) {
                        Toaster.showLong(PFPearlFilterFragment.this.getActivity(), actual.getMessage());
                    }
                }
            }

            @Override
            public void onResult(CMGuide result) {
                showGuide(result);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                // Clearing the task here lets the next help tap start a new request.
                guideTask = null;
            }
        };

        guideTask.execute();
    }

    /**
     * The two arrays pair up by index: the bar shows a short label, and fullPriceLabels holds the
     * matching plain number, so index 4 is "2k" on the bar and "2000" in full.
     * appendRangeFilterWithAlt receives both arrays, so they must keep the same length and order.
     */
    private static final CharSequence[] shortPriceLabels = new CharSequence[] {
        "0", "500", "1k", "1.5k", "2k", "2.5k", "3k", "4k", "5k",
        "6k", "7k", "8k", "8k+", };
    private static final CharSequence[] fullPriceLabels = new CharSequence[] {
        "0", "500", "1000", "1500", "2000", "2500", "3000", "4000", "5000",
        "6000", "7000", "8000", "8000", };

    private String getFilters() {

        // The query starts from a fixed clause that ends in a comma, and each builder below takes
        // the string built so far and returns it with its own filter added.
        String filters = "Perferable:珍珠,";
        filters = Strings.buildSelectFilter(filters, togglePearlCategoryFilter,
            "Category__in", "$");
        filters = Strings.buildSelectFilter(filters, togglePearlFlawsFilter,
            "Flaws__in", "$");
        filters = Strings.buildSelectFilter(filters, togglePearlOriginFilter,
            "Origin__in", "$");
        filters = Strings.buildSelectFilter(filters, togglePearlShapeFilter,
            "Shape__in", "$");
        filters = Strings.buildSelectFilter(filters, togglePearlVarietiesFilter,
            "Varieties__in", "$");

        filters = Strings.appendRangeFilterWithAlt(filters, shortPriceLabels,
            fullPriceLabels, rbPrice, "MinPrice", "MaxPrice");

        filters = Strings.appendBarFilter(filters, rbPearlSpec, "MinSpec", "MaxSpec");

        // Drops the final character. If no builder added anything, that character is the seed's
        // trailing comma, and the result is just "Perferable:珍珠".
        int length = filters.length();
        if (length >= 1) {
            filters = filters.substring(0, length - 1);
        }

        return filters;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pf_pearl_filter, container, false);
        unbinder = ButterKnife.bind(this, view);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The toolbar is optional in the layout. When present, it becomes the support action bar
        // with an up arrow that triggers the activity's back handling, which requires the host
        // activity to be an AppCompatActivity.
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_pf_pearl_filter);
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示珍珠列表
                Bundle args = new Bundle();
                // The filters are read when the button is tapped, so the query reflects the
                // toggles and bars as they are at that moment.
                args.putString("wo_section_query", getFilters());
                args.putString("wo_toolbar_title", getString(R.string.title_pf_pearl_filter));
                showFragment(new PFProductMoreFragment(), args);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after the binding in onCreateView, so the bound toggles and range bars are
        // available here.
        selectAllToggles();
        setupRangeBars();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu selection to other handlers.
        return false;
    }

    @OnClick({ R.id.ic_pearl_varieties_help, R.id.ic_pearl_category_help, R.id.ic_pearl_shape_help,
               R.id.ic_pearl_flaws_help, R.id.ic_pearl_origin_help, })
    public void onClick(View view) {

        // Each help icon maps to one guide title, and any other view id does nothing.
        switch (view.getId()) {

        case R.id.ic_pearl_varieties_help:
            loadGuide("品种");
            break;

        case R.id.ic_pearl_category_help:
            loadGuide("款式");
            break;

        case R.id.ic_pearl_shape_help:
            loadGuide("形状");
            break;

        case R.id.ic_pearl_flaws_help:
            loadGuide("瑕疵");
            break;

        case R.id.ic_pearl_origin_help:
            loadGuide("产地");
            break;

        default:
            break;
        }
    }

    private void showGuide(CMGuide guide) {

        // A null guide shows error_cm_guide_require instead of opening a page.
        if (guide != null) {
            Bundle args = new Bundle();
            // The guide's descriptions are passed as the HTML to display, and its title becomes
            // the web view's toolbar title.
            args.putString("wo_html", guide.getDescriptions());
            args.putString("wo_toolbar_title", guide.getTitle());
            showFragment(new WoWebViewFragment(), args);
        } else {
            Toaster.showLong(getActivity(), getString(R.string.error_cm_guide_require));
        }
    }

}
