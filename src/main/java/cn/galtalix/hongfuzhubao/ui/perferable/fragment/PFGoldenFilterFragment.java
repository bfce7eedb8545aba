/*
 * Builds a product search filter from two multi-select toggle groups and two range bars, then
 * opens PFGoldenMoreFragment with the finished filter string under "wo_section_query".
 * onCreateView inflates and binds the views through ButterKnife, onViewCreated configures the
 * toggles and bars on the bound fields, and onDestroyView releases the binding. The two help icons
 * fetch a single guide record in a background task and show its HTML in a WoWebViewFragment. The
 * guideTask field acts as a guard, so only one guide fetch runs at a time.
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

public class PFGoldenFilterFragment extends WoFragment {

    /**
     * Display labels for the price bar, read by pin index, so index 3 shows "3k"; each entry pairs
     * with the priceValues entry at the same position, e.g. "20k" with "20000".
     */
    private static final CharSequence[] priceLabels = new CharSequence[]{"0", "1k", "2k", "3k", "4k",
            "5k", "6k", "7k", "8k", "9k", "10k", "20k", "30k", "40k", "50k", "50k+"};

    /**
     * Numbers handed to the range filter helper together with the labels; the last two entries are
     * both 50000, so the open-ended "50k+" pin carries the same number as "50k".
     */
    private static final CharSequence[] priceValues = new CharSequence[]{"0", "1000", "2000",
            "3000", "4000", "5000", "6000", "7000", "8000", "9000", "10000", "20000", "30000",
            "40000", "50000", "50000"};

    /**
     * Weight pin labels; the last index, 6, shows "30g+".
     */
    private static final CharSequence[] weightLabels = new CharSequence[]{"0", "5g", "10g",
            "15g", "20g", "30g", "30g+"};

    /**
     * Weight numbers paired with weightLabels by position; as with price, the open-ended last pin
     * repeats the value 30.
     */
    private static final CharSequence[] weightValues = new CharSequence[]{"0", "5", "10",
            "15", "20", "30", "30"};

    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder binder;

    /**
     * Non-null only while a guide request is running: loadGuide checks it to ignore further help
     * taps, and onPostExecute sets it back to null.
     */
    private SafeAsyncTask<CMGuide> guideTask;

    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.ic_material_help)
    ImageView icMaterialHelp;

    @BindView(R.id.ic_category_help)
    ImageView icCategoryHelp;

    @BindView(R.id.toggle_material_filter)
    WoMultiStateToggleButton toggleMaterialFilter;

    @BindView(R.id.toggle_category_filter)
    WoMultiStateToggleButton toggleCategoryFilter;

    @BindView(R.id.rb_price)
    RangeBar rbPrice;

    @BindView(R.id.rb_weight)
    RangeBar rbWeight;

    public PFGoldenFilterFragment() {

    }

    /**
     * Lets the user pick several categories and several materials at the same time.
     */
    private void initToggles() {
        toggleMaterialFilter.setMultiSelect(true);
        toggleCategoryFilter.setMultiSelect(true);
    }

    private void initPriceBar() {
        // The change listener does nothing; the pins are only read when getFilters passes the bar
        // to the range helper.
        rbPrice.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {

            }
        });

        // Treats the pin's text as an index into priceLabels, so "10" shows as "10k"; empty text,
        // non-numeric text and indexes outside 0..15 come back unchanged.
        rbPrice.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {
                if (!value.isEmpty()) {
                    try {
                        int index = Integer.parseInt(value);
                        if (index >= 0 && index < priceLabels.length) {
                            value = priceLabels[index].toString();
                        }
                    } catch (NumberFormatException e) {

                    }
                }
                return value;
            }
        });
    }

    private void initWeightBar() {
        rbWeight.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {

            }
        });

        // Same index-to-label mapping as the price bar, over weightLabels: "2" becomes "10g",
        // while "7" (past the last index) or "abc" pass through as they are.
        rbWeight.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {
                if (!value.isEmpty()) {
                    try {
                        int index = Integer.parseInt(value);
                        if (index >= 0 && index < weightLabels.length) {
                            value = weightLabels[index].toString();
                        }
                    } catch (NumberFormatException e) {

                    }
                }
                return value;
            }
        });
    }

    private void loadGuide(String title) {
        // A tap while an earlier guide fetch is still in flight is ignored.
        if (guideTask != null) {
            return;
        }

        // The guide is looked up by a fixed module and sub-module plus the title passed in, e.g.
        // ending in "Title:品类" for the category help icon.
        final String query = "Module:优选定制,SubModule:素金,Title:" + title;

        // Fire off the task the fetch data
        guideTask = new SafeAsyncTask<CMGuide>() {

            @Override
            public CMGuide call() throws Exception {
                // Asks for only the first record (skip 0, take 1); a null or empty list yields
                // null, which showGuide turns into an error toast.
                List<CMGuide> items = service.getCMGuidePage(query, 0, 1);
                if (items != null && items.size() > 0) {
                    return items.get(0);
                }
                return null;
            }

            @Override
            public void onResult(CMGuide result) {
                showGuide(result);
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // Retrofit errors get no toast here; any other failure shows the message of its
                // cause, or of the exception itself when it has no cause.
                if (!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                // Clearing the field after either success or failure lets the next help tap start
                // a new fetch.
                guideTask = null;
            }

        };
        guideTask.execute();
    }

    private void showGuide(final CMGuide guide) {
        // The guide's description goes to the web view as HTML and its title becomes that
        // fragment's toolbar title.
        if (guide != null) {
            Bundle bundle = new Bundle();
            bundle.putString("wo_html", guide.getDescriptions());
            bundle.putString("wo_toolbar_title", guide.getTitle());
            showFragment(new WoWebViewFragment(), bundle);
        } else {
            Toaster.showLong(getActivity(), getString(R.string.error_cm_guide_require));
        }
    }

    /**
     * Threads one string through four helpers in order (category, material, weight, price); each
     * takes the string built so far and returns the extended one.
     */
    private String getFilters() {
        String query = "";
        //品类过滤
        query = Strings.buildSelectFilter(query, toggleCategoryFilter, "PCategoryName__in", "$");

        //材质过滤
        query = Strings.buildSelectFilter(query, toggleMaterialFilter, "PpCategoryName__in", "$");

        //重量过滤
        query = Strings.appendRangeFilterWithAlt(query, weightLabels, weightValues, rbWeight, "WeightA", "WeightB");

        //零售价过滤
        query = Strings.appendRangeFilterWithAlt(query, priceLabels, priceValues, rbPrice, "MarketingPriceA", "MarketingPriceB");

        // Drop the trailing separator character
        if (query.length() >= 1) {
            // The length check above keeps an empty query, where no helper added anything, from
            // calling substring with an end of -1.
            query = query.substring(0, query.length() - 1);
        }
        return query;
    }

    /**
     * Both help icons share this handler; the view id decides which guide title is requested.
     */
    @OnClick({R.id.ic_category_help, R.id.ic_material_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_category_help:
                loadGuide("品类");
                break;
            case R.id.ic_material_help:
                loadGuide("材质");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so nothing may touch them after this
        // point.
        binder.unbind();
    }

    /**
     * Returning false leaves menu items, including home, to other handlers; the toolbar's own
     * navigation listener handles back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pf_golden_filter, container, false);
        // Binding has to come before btnSearch is used below and before onViewCreated configures
        // the toggles and bars.
        binder = ButterKnife.bind(this, rootView);
        // The toolbar is optional in the layout; when present it becomes the action bar with an up
        // arrow that acts as back, and the casts require the host to be an AppCompatActivity.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_pf_golden_filter);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The filter is built at tap time, so it reflects the toggles and pins as they
                // stand when Search is pressed.
                bundle.putString("wo_section_query", getFilters());
                showFragment(new PFGoldenMoreFragment(), bundle);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the views, so the fields used by these three setup
        // calls are already set.
        initToggles();
        initWeightBar();
        initPriceBar();
    }

}
