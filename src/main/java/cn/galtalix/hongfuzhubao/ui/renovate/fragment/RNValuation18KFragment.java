/*
 * Lets the user value 18K gold for recycling. A list fragment loads renovate records from the
 * service, and the first record supplies the service price and the latest unit price. Each edit of
 * the weight field and each change of the purity toggle reruns recalculate. That method caches the
 * weight and both prices in fields and shows (latest price − service price) × weight. The confirm
 * button packs the cached values into a BPRenovateSubmit and either hands it back to the fragment
 * that opened this one or opens the submit screen with it, while three help icons fetch a guide
 * entry by title and show it in a web view.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoListFragment;
import cn.galtalix.hongfuzhubao.core.WoMultiStateToggleButton;
import cn.galtalix.hongfuzhubao.core.WoToggleButton;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.BPRenovate;
import cn.galtalix.hongfuzhubao.model.BPRenovateSubmit;
import cn.galtalix.hongfuzhubao.model.CMGuide;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Implements TextWatcher itself so that onCreateView can register this fragment directly on the
 * weight field.
 */
public class RNValuation18KFragment extends WoListFragment<BPRenovate> implements TextWatcher {
    @BindView(R.id.ic_formula_help)
    ImageView ic_formula_help;
    @BindView(R.id.ic_purity_help)
    ImageView ic_purity_help;
    @BindView(R.id.ic_weight_help)
    ImageView ic_weight_help;
    /**
     * These views are found in onViewCreated and switched by setLoading: the content and bottom
     * bar when items exist, the empty view when there are none, and the progress bar otherwise.
     */
    private ScrollView contentScrollView;
    private RelativeLayout bottomLayout;
    private ProgressBar progressBar;
    private EditText weightInput;
    private WoMultiStateToggleButton purityFilter;
    private TextView payableAmountView;
    private Button confirmButton;
    private TextView emptyView;
    /**
     * Inputs of the last successful recalculate. submitValuation reuses them instead of reading
     * the field again, and latestPrice and servicePrice stay 0 until a record has been loaded.
     */
    private float weight;
    private float servicePrice;
    private float latestPrice = 0f;
    private boolean loading;
    /**
     * The first loaded record, set by recalculate. While it is null, submitValuation refuses to
     * submit and focuses the weight field.
     */
    private BPRenovate selectedRenovate;
    /**
     * Nonzero only when the opener set a target fragment; it decides between returning a result
     * and opening the submit screen.
     */
    private int targetRequestCode = 0;
    /**
     * Pending guide lookup. It is non-null while a lookup runs, which makes further help taps do
     * nothing.
     */
    private SafeAsyncTask<CMGuide> guideTask;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only this watcher callback acts: each finished edit of the weight text reruns the price
     * calculation.
     */
    @Override
    public void afterTextChanged(Editable s) {
        recalculate();
    }

    /**
     * Bound through the generated view binding, which wraps each icon in a debouncing listener;
     * each icon asks for the guide entry with its own title.
     */
    @OnClick({R.id.ic_formula_help, R.id.ic_purity_help, R.id.ic_weight_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_formula_help:
                openGuide("回收价格");
                break;
            case R.id.ic_purity_help:
                openGuide("纯度");
                break;
            case R.id.ic_weight_help:
                openGuide("克重");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the help-icon fields and their click listeners once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; Fragment reports 0 when no target was set, and submitValuation treats 0
        // as standalone use.
        targetRequestCode = getTargetRequestCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bindings are made right after inflation, before the other views are looked up.
        View rootView = inflater.inflate(R.layout.fragment_rn_valuation_18k, null);
        unbinder = ButterKnife.bind(this, rootView);
        // toolbar.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The toolbar is optional in the layout. When present it becomes the activity's action bar
        // and its up arrow acts as Back, and the casts assume the host is an AppCompatActivity.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.rn_valuation_18k));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        // text watcher
        weightInput = (EditText) rootView.findViewById(R.id.et_weight);
        weightInput.addTextChangedListener(this);
        // payable amount view.
        payableAmountView = (TextView) rootView.findViewById(R.id.tv_payable_amount);
        // purity toggle button.
        purityFilter = (WoMultiStateToggleButton) rootView.findViewById(R.id.toggle_purity_filter);
        purityFilter.setOnValueChangedListener(new WoToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                recalculate();
            }
        });
        // click event.
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitValuation();
            }
        });

        return rootView;
    }

    @Override
    protected List<BPRenovate> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Ignores page and args and always sends a fixed filter string with the numbers 0 and 10,
        // so every load repeats the same query.
        return this.service.getBPRenovatePage("Varieties:黄金,Name:Au750", null, null, null, 0, 10);
    }

    @Override
    protected void onDataLoaded() {
        // Passing true here swaps the progress bar for either the content or the empty view,
        // depending on whether items arrived, and animates only when the fragment is resumed.
        setLoading(true, isResumed());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.contentScrollView = (ScrollView) view.findViewById(R.id.sv_content);
        this.bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        this.progressBar = (ProgressBar) view.findViewById(R.id.wo_progressbar);
        this.emptyView = (TextView) view.findViewById(android.R.id.empty);
    }

    /**
     * Returns this so calls can be chained. true shows the loaded content, or the empty view when
     * items is empty, and false shows only the progress bar; without an activity the call does
     * nothing.
     */
    public RNValuation18KFragment setLoading(boolean loading, boolean animated) {
        if (!hasActivity()) {
            return this;
        }
        // Repeating true still re-checks items, so a reload that empties or fills the list updates
        // which view is shown; repeating false changes nothing.
        if (loading == this.loading) {
            if (loading) {
                if (this.items.isEmpty()) {
                    hideView(this.contentScrollView).hideView(this.bottomLayout).showView(this.emptyView);
                } else {
                    hideView(this.emptyView).showView(this.contentScrollView).showView(this.bottomLayout);
                }
            }
            return this;
        }
        this.loading = loading;
        if (loading) {
            if (!this.items.isEmpty()) {
                hideView(this.progressBar).hideView(this.emptyView).fadeView(this.contentScrollView, animated).fadeView(this.bottomLayout, animated).showView(this.contentScrollView).showView(this.bottomLayout);
            } else {
                hideView(this.progressBar).hideView(this.contentScrollView).hideView(this.bottomLayout).fadeView(this.emptyView, animated).showView(this.emptyView);
            }
        } else {
            // Hides the content, bottom bar and empty view before fading in the progress bar.
            hideView(this.contentScrollView).hideView(this.bottomLayout).hideView(this.emptyView).fadeView(this.progressBar, animated).showView(this.progressBar);
        }
        return this;
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        // Every load failure shows the same fixed message, whatever the exception.
        return getString(R.string.error_rn_valuation_18k);
    }

    private void recalculate() {
        // Each early return leaves the amount view showing its previous text and the cached fields
        // unchanged.
        if (this.weightInput.getText().toString().isEmpty()) {
            return;
        }
        if (purityFilter.getSelectTexts().size() == 0) {
            return;
        }
        // Weight text that does not parse as a float is skipped like an empty field.
        try {
            this.weight = Float.valueOf(weightInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        this.purityFilter.getSelectTexts();
        // Only the first record is used. With no records the prices keep their previous values, 0
        // at first, so the shown amount is 0.
        if (this.items.size() >= 1) {
            selectedRenovate = this.items.get(0);
            this.servicePrice = this.items.get(0).getServicePrice();
            this.items.get(0).getGoldenExchangeLatestPrice();
            this.latestPrice = this.items.get(0).getLatestPrice();
        }
        showPayableAmount();
    }

    private float calculatePrice(float unitPrice, float servicePrice, float weight) {
        // Example: a unit price of 300, a service price of 20 and a weight of 2.5 give (300 − 20)
        // × 2.5 = 700. A service price above the unit price gives a negative total.
        return (unitPrice - servicePrice) * weight;
    }

    private void showPayableAmount() {
        this.payableAmountView.setText(String.format(getString(R.string.rn_renovate_renovate_result), calculatePrice(this.latestPrice, this.servicePrice, this.weight)));
    }

    private void submitValuation() {
        BPRenovateSubmit renovateSubmit = new BPRenovateSubmit();
        renovateSubmit.setBpRenovate(selectedRenovate);
        renovateSubmit.setWeight(weight);
        ArrayList<CharSequence> selectTexts = purityFilter.getSelectTexts();
        // Exactly one purity must be selected; zero or several selections show a toast instead.
        if (selectTexts.size() == 1) {
            // A missing record or empty weight text stops here and puts focus on the weight field.
            if (selectedRenovate == null || weightInput.getText().toString().isEmpty()) {
                weightInput.requestFocus();
                return;
            }
            renovateSubmit.setPurity(selectTexts.get(0).toString());
            renovateSubmit.setTotalPrice(calculatePrice(latestPrice, servicePrice, weight));
            renovateSubmit.setName(getContext().getString(R.string.rn_valuation_18k));
            // When opened with a target, as RNValuationDiamondSubmitFragment does with code 999,
            // the result goes back to that fragment. Otherwise the submit screen opens with the
            // same model under wo_model.
            if (targetRequestCode != 0) {
                returnResult(renovateSubmit);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("wo_model", renovateSubmit);
                showFragment(new RNValuationSubmitFragment(), bundle);
            }
        } else {
            Toaster.showLong(getActivity(), getContext().getString(R.string.empty_rn_valuation_purity));
        }
    }

    // 返回结果
    private void returnResult(BPRenovateSubmit renovateSubmit) {
        Intent intent = new Intent();
        intent.putExtra("wo_model", renovateSubmit);
        // Delivers the result by calling the target's onActivityResult directly with RESULT_OK,
        // then pops this fragment off the back stack. It relies on the target fragment having been
        // set together with the request code.
        getTargetFragment().onActivityResult(targetRequestCode, Activity.RESULT_OK, intent);
        getFragmentManager().popBackStack();
    }

    private void openGuide(String title) {
        if (guideTask != null) {
            return;
        }
        // Builds the guide query from fixed module and sub-module parts plus the tapped icon's
        // title.
        final String query = "Module:改款回收" + "," + "SubModule:18K金回收" + "," + "Title:" + title;
        guideTask = new SafeAsyncTask<CMGuide>() {
            @Override
            protected void onPostExecute() throws RuntimeException {
                // Clearing the handle lets the next help tap start a new lookup.
                guideTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                java.lang.Throwable throwable = e;
                // Retrofit errors are dropped without a message. Other failures show the message
                // of their cause, or of the exception itself when there is no cause.
                if (!(e instanceof RetrofitError)) {
                    if (e.getCause() != null)
                        throwable = e.getCause();

                    if (throwable != null)
                        Toaster.showLong(getActivity(), throwable.getMessage());
                }
            }

            @Override
            public CMGuide call() throws Exception {
                List<CMGuide> list = service.getCMGuidePage(query, 0, 1);
                // Asks for one guide and takes the first, or null when the list is null or empty.
                return list != null && list.size() > 0 ? list.get(0) : null;
            }

            @Override
            public void onResult(CMGuide result) {
                showGuideDetail(result);
            }
        };
        guideTask.execute();
    }

    private void showGuideDetail(CMGuide guide) {
        // A null guide, meaning nothing matched, shows an error toast; otherwise the guide's HTML
        // and title open in a web view fragment.
        if (guide != null) {
            WoWebViewFragment fragment = new WoWebViewFragment();
            Bundle b = new Bundle();
            b.putString("wo_html", guide.getDescriptions());
            b.putString("wo_toolbar_title", guide.getTitle());
            showFragment(fragment, b);
        } else {
            Toaster.showLong(getActivity(), getString(R.string.error_cm_guide_require));
        }
    }
}
