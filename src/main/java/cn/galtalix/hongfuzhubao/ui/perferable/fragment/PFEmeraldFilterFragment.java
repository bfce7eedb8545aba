package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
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
 * Emerald search form. Four multi-choice toggle groups and a price range bar are turned into a
 * query string. The search button then opens a product list with that query and the filter title.
 * Each help icon looks up one guide entry by title in a background task and opens it in a web
 * view, or shows an error toast when none exists. Views are bound in onCreateView and released in
 * onDestroyView, and the toggles and price bar are configured in onViewCreated, once the bound
 * fields exist.
 */
public class PFEmeraldFilterFragment extends WoFragment {

    /**
     * The labels show on the range bar pins and the values are the numbers used in the filter. The
     * two arrays are read by the same index, so they must stay the same length and order.
     */
    private static final CharSequence[] priceLabels = {"0", "3k", "5k", "7k", "10k", "15k", "20k", "30k", "50k", "50k+"};
    private static final CharSequence[] priceValues = {"0", "3000", "5000", "7000", "10000", "15000", "20000", "30000", "50000", "50000"};

    @BindView(R.id.toggle_emerald_category_filter)
    WoMultiStateToggleButton toggleEmeraldCategoryFilter;
    @BindView(R.id.toggle_emerald_varieties_filter)
    WoMultiStateToggleButton toggleEmeraldVarietiesFilter;
    @BindView(R.id.toggle_emerald_color_filter)
    WoMultiStateToggleButton toggleEmeraldColorFilter;
    @BindView(R.id.toggle_emerald_kind_filter)
    WoMultiStateToggleButton toggleEmeraldKindFilter;
    @BindView(R.id.rb_price)
    RangeBar rbPrice;
    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.ic_emerald_category_help)
    ImageView ic_emerald_category_help;
    @BindView(R.id.ic_emerald_varieties_help)
    ImageView ic_emerald_varieties_help;
    @BindView(R.id.ic_emerald_color_help)
    ImageView ic_emerald_color_help;
    @BindView(R.id.ic_emerald_kind_help)
    ImageView ic_emerald_kind_help;

    /**
     * Non-null while a guide request is running. It doubles as the lock that stops a second help
     * request from starting.
     */
    private SafeAsyncTask<CMGuide> guideTask;

    private Unbinder unbinder;

    private void initToggles() {
        toggleEmeraldCategoryFilter.setMultipleChoice(true);
        toggleEmeraldVarietiesFilter.setMultipleChoice(true);
        toggleEmeraldColorFilter.setMultipleChoice(true);
        toggleEmeraldKindFilter.setMultipleChoice(true);
    }

    private void initPriceBar() {
        rbPrice.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                                 int rightPinIndex,
                                                 String leftPinValue, String rightPinValue) {
            }
        });

        rbPrice.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String input) {
                // Pin text arrives as an index and is mapped to its label. For example, "2" gives
                // "5k" and "9" gives "50k+". Out-of-range numbers, non-numeric text and empty text
                // are returned as they are.
                if (!input.isEmpty()) {
                    try {
                        int indexValue = Integer.parseInt(input);
                        if (indexValue >= 0 && indexValue < priceLabels.length) {
                            return priceLabels[indexValue].toString();
                        }
                    } catch (NumberFormatException ex) {
                        // do nothing
                    }
                }
                return input;
            }
        });
    }

    private void loadGuide(String title) {
        // Taps while a request is pending are ignored instead of queuing another guide screen.
        if (guideTask != null) return;

        final String guideQuery = "Module:优选定制,SubModule:翡翠,Title:" + title;

        guideTask = new SafeAsyncTask<CMGuide>() {

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // Retrofit errors are dropped silently. Any other failure shows the message of its
                // cause, or of the exception itself when there is no cause.
                if (!(e instanceof RetrofitError)) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null)
                        Toaster.showLong(getActivity(), cause.getMessage());
                }
            }

            @Override
            public CMGuide call() throws Exception {
                // Asks for page 0 with one item and uses only the first match. Both an empty list
                // and a null list give null, which showGuide reports as "no guide".
                List<CMGuide> guides = service.getCMGuidePage(guideQuery, 0, 1);
                if (guides != null && guides.size() > 0)
                    return guides.get(0);
                return null;
            }

            @Override
            public void onResult(CMGuide guide) {
                showGuide(guide);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {

                // Cleared after every run, success or failure, so the next help tap can start a
                // new request.
                guideTask = null;
            }
        };
        guideTask.execute();
    }

    private String getFilters() {
        // Each builder receives the string built so far and returns it extended with one filter.
        // The price range maps pin labels to values through the parallel arrays.
        String filterString = "Perferable:翡翠,";
        filterString = Strings.buildSelectFilter(filterString, toggleEmeraldCategoryFilter, "Category__in", "$");
        filterString = Strings.buildSelectFilter(filterString, toggleEmeraldColorFilter, "Color__in", "$");
        filterString = Strings.buildSelectFilter(filterString, toggleEmeraldKindFilter, "Kind__in", "$");
        filterString = Strings.buildSelectFilter(filterString, toggleEmeraldVarietiesFilter, "Varieties__in", "$");
        filterString = Strings.appendRangeFilterWithAlt(filterString, priceLabels, priceValues, rbPrice, "MinPrice", "MaxPrice");
        // The last character is dropped. If no builder appended anything, that character is the
        // comma ending the seed.
        if (filterString.length() >= 1) {
            filterString = filterString.substring(0, filterString.length() - 1);
        }
        return filterString;
    }

    @OnClick({R.id.ic_emerald_category_help, R.id.ic_emerald_varieties_help, R.id.ic_emerald_color_help, R.id.ic_emerald_kind_help})
    public void onClick(View v) {
        // Each icon passes its own title, which becomes the Title part of the guide query.
        switch (v.getId()) {
            case R.id.ic_emerald_category_help:
                loadGuide("款式");
                break;
            case R.id.ic_emerald_varieties_help:
                loadGuide("品类");
                break;
            case R.id.ic_emerald_color_help:
                loadGuide("颜色");
                break;
            case R.id.ic_emerald_kind_help:
                loadGuide("种类");
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone. Any later use of them, such as
        // getFilters, would hit null views.
        unbinder.unbind();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pf_emerald_filter, container, false);
        // Binding must come before the code below, because btnSearch and the toggles are null
        // until bind assigns them.
        unbinder = ButterKnife.bind(this, rootView);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The host activity must be an AppCompatActivity, or these casts fail. The up arrow is
            // routed to the activity's back handling.
            toolbar.setTitle(R.string.title_pf_emerald_filter);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                // The filters are read when the button is tapped, not when the view is built, so
                // the current toggle and pin positions are used.
                args.putString("wo_section_query", getFilters());
                args.putString("wo_toolbar_title", getString(R.string.title_pf_emerald_filter));
                showFragment(new PFProductMoreFragment(), args);
            }
        });

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the views, which both init methods need.
        initToggles();
        initPriceBar();
    }

    private void showGuide(CMGuide guide) {
        // A null guide means the query found no entry or the task returned nothing, so an error
        // toast is shown instead of an empty page.
        if (guide != null) {
            Bundle args = new Bundle();
            args.putString("wo_html", guide.getDescriptions());
            args.putString("wo_toolbar_title", guide.getTitle());
            showFragment(new WoWebViewFragment(), args);
        } else {
            Toaster.showLong(getActivity(), getString(R.string.error_cm_guide_require));
        }
    }
}
