/*
 * Builds the diamond search screen and turns its widget state into a query string. onCreateView
 * binds the views, sets up the toolbar and search button, and configures the shape toggle and five
 * range bars. Each range bar's formatter maps a pin index to a label from a static array. Tapping
 * search calls getFilters, which chains Strings helpers over the current selections and hands the
 * result to PFDiamondMoreFragment as "wo_section_query". The two help icons fetch a guide through
 * one in-flight SafeAsyncTask and open it in a web view.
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

/**
 * 定钻Fragment
 */
public class PFDiamondFilterFragment extends WoFragment {
    /**
     * These view fields are set by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.ic_shape_help)
    ImageView icShapeHelp;
    @BindView(R.id.ic_carat_help)
    ImageView icCaratHelp;
    @BindView(R.id.toggle_shape_filter)
    WoMultiStateToggleButton toggleShapeFilter;
    @BindView(R.id.rb_carat)
    RangeBar rbCarat;
    @BindView(R.id.rb_clarity)
    RangeBar rbClarity;
    @BindView(R.id.rb_cut)
    RangeBar rbCut;
    @BindView(R.id.rb_color)
    RangeBar rbColor;
    @BindView(R.id.rb_price)
    RangeBar rbPrice;

    /**
     * Holds the binding created in onCreateView, so onDestroyView can release the views and click
     * listeners.
     */
    private Unbinder unbinder;

    /**
     * 克拉
     */
    private static final CharSequence caratLabels[] = {
            "0.3",
            "0.4",
            "0.5",
            "0.6",
            "0.7",
            "0.8",
            "0.9",
            "1.0",
            "1.5",
            "2.0",
            "2.5",
            "3.0",
            "3.0+"
    };

    /**
     * 净度
     */
    private static final CharSequence clarityLabels[] = {
            "SI2",
            "SI1",
            "VS2",
            "VS1",
            "VVS2",
            "VVS1",
            "IF",
            "FL"
    };

    /**
     * 颜色
     */
    private static final CharSequence colorLabels[] = {
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J"
    };

    /**
     * 切工
     */
    private static final CharSequence cutLabels[] = {
            "EX",
            "VG",
            "GD",
            "FR",
            "PR"
    };

    /**
     * 售价范围
     */
    private static final CharSequence priceLabels[] = {
            "2千",
            "5千",
            "1万",
            "2万",
            "5万",
            "10万",
            "15万",
            "20万",
            "20万以上"
    };

    /**
     * 售价区间
     */
    private static final CharSequence priceValues[] = {
            "2000",
            "5000",
            "10000",
            "20000",
            "50000",
            "100000",
            "150000",
            "200000",
            "200000"
    };

    /**
     * Both help icons are routed here by the binding, and each requests the guide whose title
     * names its topic (carat or shape).
     */
    @OnClick({R.id.ic_carat_help, R.id.ic_shape_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_carat_help:
                requestGuide("克拉");
                break;
            case R.id.ic_shape_help:
                requestGuide("形状");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field and detaches the help icons' listeners, so no bound
        // field may be touched after this.
        unbinder.unbind();
    }

    /**
     * The carat formatter turns a pin index into a label with a "ct" suffix. For example, "7"
     * becomes "1.0ct" and "12" becomes "3.0+ct".
     */
    private void setupCaratRange() {
        rbClarity.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {

            }
        });
        rbCarat.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {
                // A non-numeric value or an index outside the array is returned unchanged. The
                // NumberFormatException is swallowed so the bar still shows something.
                if (!value.isEmpty()) {
                    try {
                        int index = Integer.parseInt(value);
                        if (index >= 0 && index < caratLabels.length) {
                            value = caratLabels[index].toString() + "ct";
                        }
                    } catch (NumberFormatException nfe) {
                    }
                }
                return value;
            }
        });
    }

    /**
     * Pin indexes map to clarity grades in array order, so "0" shows "SI2" and "7" shows "FL".
     */
    private void setupClarityRange() {
        rbClarity.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {

            }
        });
        rbClarity.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {
                if (!value.isEmpty()) {
                    try {
                        int index = Integer.parseInt(value);
                        if (index >= 0 && index < clarityLabels.length) {
                            value = clarityLabels[index].toString();
                        }
                    } catch (NumberFormatException nfe) {
                    }
                }
                return value;
            }
        });
    }

    /**
     * Pin indexes map to color letters, so "0" shows "D" and "6" shows "J". An index of 7 or more
     * is shown as the raw number.
     */
    private void setupColorRange() {
        rbColor.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {

            }
        });
        rbColor.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {
                if (!value.isEmpty()) {
                    try {
                        int index = Integer.parseInt(value);
                        if (index >= 0 && index < colorLabels.length) {
                            value = colorLabels[index].toString();
                        }
                    } catch (NumberFormatException nfe) {
                    }
                }
                return value;
            }
        });
    }

    /**
     * Pin indexes map to cut grades, so "0" shows "EX" and "4" shows "PR".
     */
    private void setupCutRange() {
        rbCut.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {

            }
        });
        rbCut.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {
                if (!value.isEmpty()) {
                    try {
                        int index = Integer.parseInt(value);
                        if (index >= 0 && index < cutLabels.length) {
                            value = cutLabels[index].toString();
                        }
                    } catch (NumberFormatException nfe) {
                    }
                }
                return value;
            }
        });
    }

    private void setupShapeFilter() {
        // Multiple choice lets several shapes be selected at once, and buildSelectFilter later
        // reads all of them into Shape__in.
        toggleShapeFilter.setMultipleChoice(true);
        populateShapeButtons();
    }

    /**
     * 配置售价区间
     */
    private void setupPriceRange() {
        // Only the display labels are set here. getFilters maps the same indexes through
        // priceValues, so index 8 ("20万以上") and index 7 both yield 200000.
        rbPrice.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {

            }
        });
        rbPrice.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {
                if (!value.isEmpty()) {
                    try {
                        int index = Integer.parseInt(value);
                        if (index >= 0 && index < priceLabels.length) {
                            value = priceLabels[index].toString();
                        }
                    } catch (NumberFormatException nfe) {
                    }
                }
                return value;
            }
        });
    }

    /**
     * 初始化外形按键
     */
    private void populateShapeButtons() {
        // Each of the nine buttons is inflated against the toggle with attachToRoot false, so none
        // is added to the view tree until setButtons receives them.
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageButton btnRound = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnRound.setImageResource(R.drawable.shape_round);

        ImageButton btnAsscher = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnAsscher.setImageResource(R.drawable.shape_asscher);

        ImageButton btnPear = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnPear.setImageResource(R.drawable.shape_pear);

        ImageButton btnPrincess = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnPrincess.setImageResource(R.drawable.shape_princess);

        ImageButton btnHeart = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnHeart.setImageResource(R.drawable.shape_heart);

        ImageButton btnOval = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnOval.setImageResource(R.drawable.shape_oval);

        ImageButton btnEmerald = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnEmerald.setImageResource(R.drawable.shape_emerald);

        ImageButton btnRadiant = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnRadiant.setImageResource(R.drawable.shape_radiant);

        ImageButton btnMarquise = (ImageButton) inflater.inflate(
                R.layout.item_wo_toggle_button_image, toggleShapeFilter, false);
        btnMarquise.setImageResource(R.drawable.shape_marquise);

        // add to views
        View buttons[] = {
                btnRound,
                btnAsscher,
                btnPear,
                btnPrincess,
                btnHeart,
                btnOval,
                btnEmerald,
                btnRadiant,
                btnMarquise
        };
        // The toggle reads an image button's description as its text: the buttons follow the order
        // of diamond_shape_names, so each one carries its Chinese shape name into Shape__in.
        String shapeNames[] = getResources().getStringArray(R.array.diamond_shape_names);
        // This loop reads one name per button, so diamond_shape_names needs at least nine entries
        // or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setContentDescription(shapeNames[i]);
        }
        // A new boolean array is all false, so the screen opens with no shape preselected.
        boolean initSelectedStates[] = new boolean[buttons.length];

        toggleShapeFilter.setButtons(buttons, initSelectedStates);
    }

    /**
     * Non-null only while a guide request is running. It doubles as the guard that blocks a second
     * request.
     */
    private SafeAsyncTask<CMGuide> guideTask;

    private void requestGuide(String title) {
        // A tap while a request is in flight is ignored rather than queued.
        if (guideTask != null) {
            return;
        }

        // The section key combines module, submodule and the tapped title, so each help icon looks
        // up its own guide.
        String section = "Module:优选定制,SubModule:钻石,Title:" + title;
        guideTask = new SafeAsyncTask<CMGuide>() {
            @Override
            public CMGuide call() throws Exception {
                // The request asks for page 0 with size 1, so only the first match is used, and a
                // null or empty list yields a null guide.
                List<CMGuide> guides = service.getCMGuidePage(section, 0, 1);
                return guides != null && guides.size() > 0 ? guides.get(0) : null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // A RetrofitError is dropped without a toast. Any other exception shows the
                // message of its cause when one exists, or its own message otherwise.
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    if (e.getCause() != null) {
                        cause = e.getCause();
                    }
                    if (cause != null) {
                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }

            @Override
            public void onResult(CMGuide guide) {
                openGuide(guide);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                // Clearing the field here lets a later tap start a new request.
                guideTask = null;
            }
        };
        guideTask.execute();
    }

    private void openGuide(CMGuide guide) {
        // A null guide (no match found) shows an error toast instead of opening an empty page.
        if (guide != null) {
            Bundle bundle = new Bundle();
            // The guide's HTML description becomes the web view's content, and its title becomes
            // the toolbar title.
            bundle.putString("wo_html", guide.getDescriptions());
            bundle.putString("wo_toolbar_title", guide.getTitle());
            showFragment(new WoWebViewFragment(), bundle);
        } else {
            Toaster.showLong(getActivity(), getString(R.string.error_cm_guide_require));
        }
    }

    /**
     * Each Strings helper takes the string built so far and returns it extended, so the clause
     * order here is the order in the final query. Price is the only range mapped through
     * priceValues, while the other bars append their selected labels.
     */
    private String getFilters() {
        String filters = "";

        // 形状
        filters = Strings.buildSelectFilter(filters, toggleShapeFilter,
                "Shape__in",
                "$");

        // 售价
        filters = Strings.appendRangeFilter(filters, priceLabels, priceValues, rbPrice, "Price");

        // 颜色
        filters = Strings.appendSelectedRange(filters, colorLabels, rbColor,
                "Color__in",
                "$");

        // 净度
        filters = Strings.appendSelectedRange(filters, clarityLabels, rbClarity,
                "Clarity__in",
                "$");

        // 克拉
        filters = Strings.appendSelectedRange(filters, caratLabels, rbCarat,
                "CaratWeight__in",
                "$");

        // 切工、对称、抛光
        filters = Strings.appendSelectedRange(filters, cutLabels, rbCut,
                "CutCode__in",
                "$");
        // The same cut bar also drives Symmetry__in and Polish__in, so one slider constrains all
        // three grades together.
        filters = Strings.appendSelectedRange(filters, cutLabels, rbCut,
                "Symmetry__in",
                "$");
        filters = Strings.appendSelectedRange(filters, cutLabels, rbCut,
                "Polish__in",
                "$");

        // Drops the last character of any non-empty result, and an empty string is returned as is.
        return filters.length() >= 1 ? filters.substring(0, filters.length() - 1) : filters;
    }

    @Override
    public View onCreateView(LayoutInflater inlfater, ViewGroup root, Bundle savedBundle) {
        View view = inlfater.inflate(R.layout.fragment_pf_diamond_filter, root, false);
        // Binding must happen before any @BindView field is used, including in the setup calls
        // below.
        unbinder = ButterKnife.bind(this, view);

        // 附加工具栏
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The toolbar is optional in the layout. When present, it becomes the support action bar,
        // which requires the host to be an AppCompatActivity, and its navigation icon acts as
        // Back.
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_pf_diamond_filter);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // 返回按钮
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
                Bundle args = new Bundle();
                // Filters are read from the widgets at tap time, so each search reflects the
                // current selections.
                args.putString("wo_section_query", getFilters());
                showFragment(new PFDiamondMoreFragment(), args);
            }
        });

        // These setups run after binding because they configure the bound toggle and range bars.
        setupShapeFilter();
        setupCaratRange();
        setupColorRange();
        setupClarityRange();
        setupCutRange();
        setupPriceRange();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Returning false leaves every menu item to other handlers.
        return false;
    }
}
