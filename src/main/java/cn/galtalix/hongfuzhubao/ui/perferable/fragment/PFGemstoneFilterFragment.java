/*
 * Builds a product filter screen with six multi-choice toggle groups, a price bar and a weight
 * bar, plus help icons that fetch a guide article. onCreateView binds the views and wires up the
 * toolbar and the search button. onViewCreated then switches every toggle group to multiple
 * choice, fills the shape group with image buttons and installs the price label formatter. On
 * search, getFilters folds each control's state into one query string and hands it to
 * PFProductMoreFragment. Help clicks go through loadGuide, which keeps at most one request in
 * guideTask and shows the result in a web view fragment or a toast.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

public class PFGemstoneFilterFragment extends WoFragment {

    /**
     * Labels shown on the price pins, indexed by position; PRICE_VALUES holds the number for the
     * same index, so index 3 shows "2k" and stands for 2000.
     */
    private static final CharSequence[] PRICE_LABELS = {"500", "1k", "1.5k", "2k", "3k", "5k", "10k", "25k", "50k", "50k+"};
    /**
     * Passed with PRICE_LABELS to appendRangeFilterWithAlt, so entries pair by index; the last two
     * entries are both 50000, which gives the "50k" and "50k+" pins the same number.
     */
    private static final CharSequence[] PRICE_VALUES = {"500", "1000", "1500", "2000", "3000", "5000", "10000", "25000", "50000", "50000"};

    /**
     * Set by PFGemstoneFilterFragment_ViewBinding in onCreateView and reset to null by unbind in
     * onDestroyView, so these fields hold views only between those two calls.
     */
    @BindView(R.id.btn_search) Button btnSearch;
    @BindView(R.id.toggle_gemstone_varieties_filter) WoMultiStateToggleButton toggleGemstoneVarietiesFilter;
    @BindView(R.id.toggle_gemstone_shape_filter) WoMultiStateToggleButton toggleGemstoneShapeFilter;
    @BindView(R.id.toggle_gemstone_color_filter) WoMultiStateToggleButton toggleGemstoneColorFilter;
    @BindView(R.id.toggle_gemstone_technics_filter) WoMultiStateToggleButton toggleGemstoneTechnicsFilter;
    @BindView(R.id.toggle_gemstone_origin_filter) WoMultiStateToggleButton toggleGemstoneOriginFilter;
    @BindView(R.id.toggle_gemstone_cut_filter) WoMultiStateToggleButton toggleGemstoneCutFilter;
    @BindView(R.id.rb_price) RangeBar rbPrice;
    @BindView(R.id.rb_gemstone_weight) RangeBar rbGemstoneWeight;
    @BindView(R.id.ic_gemstone_varieties_help) ImageView icGemstoneVarietiesHelp;
    @BindView(R.id.ic_gemstone_shape_help) ImageView icGemstoneShapeHelp;
    @BindView(R.id.ic_gemstone_color_help) ImageView icGemstoneColorHelp;
    @BindView(R.id.ic_gemstone_technics_help) ImageView icGemstoneTechnicsHelp;
    @BindView(R.id.ic_gemstone_cut_help) ImageView icGemstoneCutHelp;
    @BindView(R.id.ic_gemstone_origin_help) ImageView icGemstoneOriginHelp;

        /**
         * Returned by ButterKnife.bind; it must be unbound exactly once, because a second unbind
         * throws IllegalStateException.
         */
        private Unbinder unbinder;

    /**
     * Holds the running guide request, or null when none is pending.
     */
    private SafeAsyncTask<CMGuide> guideTask;

    /**
     * Switches all six toggle groups to multiple choice and then builds the shape group's buttons.
     * It is called from onViewCreated, after binding, so none of the toggle fields is null here.
     */
    private void selectAllToggles() {
        toggleGemstoneShapeFilter.setMultipleChoice(true);
        toggleGemstoneColorFilter.setMultipleChoice(true);
        toggleGemstoneTechnicsFilter.setMultipleChoice(true);
        toggleGemstoneCutFilter.setMultipleChoice(true);
        toggleGemstoneVarietiesFilter.setMultipleChoice(true);
        toggleGemstoneOriginFilter.setMultipleChoice(true);
        setupShapeButtons();
    }

    /**
     * Only the price bar gets a listener and a formatter here; the weight bar is left as the
     * layout defines it.
     */
    private void setupRangeBars() {
        // Setup price filter.
        rbPrice.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {}
        });
        // Treats the incoming pin text as an index into PRICE_LABELS: "3" becomes "2k", while "12"
        // or any non-number text is shown unchanged.
        rbPrice.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {

                // Empty text skips parsing and is returned as it came.
                if (!value.isEmpty()) {
                    try {
                        int index = Integer.parseInt(value);
                        if (index >= 0 && index < PRICE_LABELS.length) {
                            value = PRICE_LABELS[index].toString();
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                return value;
            }
        });
    }

    /**
     * Inflates six image buttons against the shape toggle so each gets that parent's layout
     * params, but with attachToRoot false. setButtons then adds all of them with an all-false
     * state array, so no shape starts out selected.
     */
    private void setupShapeButtons() {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ImageButton round = (ImageButton) inflater.inflate(R.layout.item_wo_toggle_button_image, toggleGemstoneShapeFilter, false);
        round.setImageResource(R.drawable.shape_round);
            ImageButton pear = (ImageButton) inflater.inflate(R.layout.item_wo_toggle_button_image, toggleGemstoneShapeFilter, false);
        pear.setImageResource(R.drawable.shape_pear);
            ImageButton princess = (ImageButton) inflater.inflate(R.layout.item_wo_toggle_button_image, toggleGemstoneShapeFilter, false);
        princess.setImageResource(R.drawable.shape_princess);
            ImageButton heart = (ImageButton) inflater.inflate(R.layout.item_wo_toggle_button_image, toggleGemstoneShapeFilter, false);
        heart.setImageResource(R.drawable.shape_heart);
            ImageButton oval = (ImageButton) inflater.inflate(R.layout.item_wo_toggle_button_image, toggleGemstoneShapeFilter, false);
        oval.setImageResource(R.drawable.shape_oval);
            ImageButton emerald = (ImageButton) inflater.inflate(R.layout.item_wo_toggle_button_image, toggleGemstoneShapeFilter, false);
        emerald.setImageResource(R.drawable.shape_emerald);
            View[] shapeButtons = {round, pear, princess, heart, oval, emerald};
            // The toggle reads an image button's description as its text, so each button carries
            // its Chinese shape name (by its index in diamond_shape_names) into Shape__in.
            String[] shapeNames = getResources().getStringArray(R.array.diamond_shape_names);
            // Maps a button's position to a position in the names array: pear, the second button,
            // takes shapeNames[2], and entry 1 of the array goes to no button.
            int[] nameIndexes = {0, 2, 3, 4, 5, 6};
            for (int i = 0; i < shapeButtons.length; i++) {
                shapeButtons[i].setContentDescription(shapeNames[nameIndexes[i]]);
            }
        toggleGemstoneShapeFilter.setButtons(shapeButtons, new boolean[shapeButtons.length]);
    }

    /**
     * Only one guide request runs at a time. Help clicks made while one is in flight are ignored
     * until onPostExecute clears guideTask.
     */
    private void loadGuide(final String title) {
        if (guideTask != null) {
            return;
        }

        // The title picks the guide; the color icon, for example, requests Title:颜色 within this
        // module and submodule.
        final String filter = "Module:优选定制,SubModule:彩宝,Title:" + title;

        guideTask = new SafeAsyncTask<CMGuide>() {
            @Override
            public CMGuide call() throws Exception {
                // Keeps only the first guide in the list; a null or empty list yields null, which
                // showGuide turns into an error toast.
                List<CMGuide> guides = service.getCMGuidePage(filter, 0, 1);
                if (guides != null && guides.size() > 0) {
                    return guides.get(0);
                } else {
                    return null;
                }
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // A RetrofitError ends here with no toast; any other exception shows the message
                // of its cause, or of the exception itself when it has no cause.
                if (!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }

            @Override
            public void onResult(CMGuide guide) {
                showGuide(guide);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                guideTask = null;
            }
        };
        guideTask.execute();
    }

    /**
     * Builds the search query by passing the string built so far through each builder in turn,
     * starting from a fixed prefix that ends in a comma.
     */
    private String getFilters() {
        final String prefix = "Perferable:彩宝,";
        String filters = Strings.buildSelectFilter(prefix, toggleGemstoneVarietiesFilter, "Varieties__in", "$");
        filters = Strings.buildSelectFilter(filters, toggleGemstoneColorFilter, "Color__in", "$");
        filters = Strings.buildSelectFilter(filters, toggleGemstoneCutFilter, "Cut__in", "$");
        filters = Strings.buildSelectFilter(filters, toggleGemstoneOriginFilter, "Origin__in", "$");
        filters = Strings.buildSelectFilter(filters, toggleGemstoneShapeFilter, "Shape__in", "$");
        filters = Strings.buildSelectFilter(filters, toggleGemstoneTechnicsFilter, "Technics__in", "$");
        filters = Strings.appendRangeFilterWithAlt(filters, PRICE_LABELS, PRICE_VALUES, rbPrice, "MinPrice", "MaxPrice");
        filters = Strings.appendBarFilter(filters, rbGemstoneWeight, "MinWeight", "MaxWeight");
        // Drops the last character; if no builder appended anything, that is the prefix's own
        // comma, leaving "Perferable:彩宝".
        return filters.length() >= 1 ? filters.substring(0, filters.length() - 1) : filters;
    }

    /**
     * ButterKnife routes all six help icons here, and each icon maps to the guide title for its
     * section.
     */
    @OnClick({R.id.ic_gemstone_color_help, R.id.ic_gemstone_cut_help, R.id.ic_gemstone_origin_help, R.id.ic_gemstone_shape_help, R.id.ic_gemstone_technics_help, R.id.ic_gemstone_varieties_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_gemstone_color_help:
                loadGuide("颜色");
                break;
            case R.id.ic_gemstone_cut_help:
                loadGuide("切工");
                break;
            case R.id.ic_gemstone_origin_help:
                loadGuide("产地");
                break;
            case R.id.ic_gemstone_shape_help:
                loadGuide("形状");
                break;
            case R.id.ic_gemstone_technics_help:
                loadGuide("工艺");
                break;
            case R.id.ic_gemstone_varieties_help:
                loadGuide("种类");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; calling unbind again without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled, and returning false lets the selection go on to other handlers.
        switch (item.getItemId()) {
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pf_gemstone_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The toolbar is optional in the layout. When it is present it becomes the activity's
        // action bar, which requires the host to be an AppCompatActivity, and its up arrow acts as
        // Back.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_pf_gemstone_filter);

            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        // The query is built at click time, so it reflects the controls' current state; it opens
        // PFProductMoreFragment together with this screen's title.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bundle arguments = new Bundle();
                arguments.putString("wo_section_query", getFilters());
                arguments.putString("wo_toolbar_title", getString(R.string.title_pf_gemstone_filter));
                showFragment(new PFProductMoreFragment(), arguments);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
                // Runs after onCreateView has bound the views, which both setup methods need.
                selectAllToggles();
                setupRangeBars();
            }

    /**
     * A null guide, which comes from an empty result, becomes an error toast; otherwise the
     * guide's HTML descriptions and title open a WoWebViewFragment.
     */
    private void showGuide(final CMGuide guide) {
        if (guide != null) {
            final Bundle arguments = new Bundle();
            arguments.putString("wo_html", guide.getDescriptions());
            arguments.putString("wo_toolbar_title", guide.getTitle());
            showFragment(new WoWebViewFragment(), arguments);
        } else {
            Toaster.showLong(getActivity(), getString(R.string.error_cm_guide_require));
        }
    }
}
