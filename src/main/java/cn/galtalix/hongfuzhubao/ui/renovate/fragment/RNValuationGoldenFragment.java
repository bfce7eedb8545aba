/*
 * A list of BPRenovate price rows is loaded (up to ten), and the user enters a weight and picks a
 * purity and a type. Every weight edit or purity change runs recalculate, which takes prices from
 * the row whose name equals the chosen purity and shows (latestPrice - servicePrice) * weight.
 * Confirm checks the inputs and builds a BPRenovateSubmit. It hands the result back to a target
 * fragment when one was set; otherwise it opens RNValuationSubmitFragment. Help icons fetch a
 * guide on a background task, and setLoading switches between progress, empty and content views.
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

public class RNValuationGoldenFragment extends WoListFragment<BPRenovate> implements TextWatcher{
    /**
     * weight, servicePrice and latestPrice hold the last successful recalculation and are read
     * again by showPayableAmount and submitValuation.
     */
    private float weight;
    private float servicePrice;
    private float latestPrice = 0.0F;
    private EditText weightInput;
    private TextView payableAmountView;
    private WoMultiStateToggleButton purityFilter;
    private WoMultiStateToggleButton typeFilter;
    private Button confirmButton;
    private BPRenovate selectedRenovate;

    @BindView(R.id.ic_weight_help)
    ImageView ic_weight_help;
    @BindView(R.id.ic_purity_help)
    ImageView ic_purity_help;
    @BindView(R.id.ic_type_help)
    ImageView ic_type_help;
    @BindView(R.id.ic_formula_help)
    ImageView ic_formula_help;

    /**
     * Stays 0 when no target fragment was set; any other value makes submitValuation return the
     * result instead of opening the submit page.
     */
    private int targetRequestCode = 0;

    /**
     * Non-null while a guide lookup runs; openGuide ignores further help taps until onPostExecute
     * clears it.
     */
    private SafeAsyncTask<CMGuide> guideTask;

    private void recalculate() {
        // Returns early, leaving the shown amount unchanged, when the weight is empty or no purity
        // is selected.
        if (weightInput.getText().toString().isEmpty()) {
            return;
        }
        if (purityFilter.getSelectTexts().size() == 0) {
            return;
        }
        try {
            // If the text does not parse as a float, the method returns early and weight keeps its
            // previous value.
            weight = Float.valueOf(weightInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        ArrayList<CharSequence> purityValues = purityFilter.getSelectTexts();
        // Prices are refreshed only when exactly one purity is selected and a row has that purity
        // as its name. Otherwise the previous prices and selectedRenovate are kept and only the
        // weight changes the result.
        if (purityValues.size() == 1) {
            for (int i = 0; i < items.size(); i++) {
                if (purityValues.get(0).equals(items.get(i).getName())) {
                    selectedRenovate = items.get(i);
                    servicePrice = items.get(i).getServicePrice();
                    items.get(i).getGoldenExchangeLatestPrice();
                    latestPrice = items.get(i).getLatestPrice();
                    break;
                }
            }
        }
        showPayableAmount();
    }

    private void showPayableAmount() {
        // Formats the current amount with the result template, using whatever prices and weight
        // the fields hold now.
        payableAmountView.setText(String.format(getString(R.string.rn_renovate_renovate_result), calculatePrice(latestPrice, servicePrice, weight)));
    }

    private float calculatePrice(float latestPrice, float servicePrice, float weight) {
        // For example, latestPrice 400, servicePrice 20 and weight 10 give (400 - 20) * 10 = 3800.
        // A servicePrice above latestPrice gives a negative amount.
        return (latestPrice - servicePrice) * weight;
    }

    private void submitValuation() {
        BPRenovateSubmit renovate = new BPRenovateSubmit();
        renovate.setBpRenovate(selectedRenovate);
        renovate.setWeight(weight);
        ArrayList<CharSequence> purityValues = purityFilter.getSelectTexts();
        // The checks run in order: exactly one purity, then exactly one type, then a matched price
        // row and a non-empty weight. The first failure shows a toast or focuses the weight field
        // and stops.
        if (purityValues.size() != 1) {
            Toaster.showLong(getActivity(), getContext().getString(R.string.empty_rn_valuation_purity));
            return;
        }
        renovate.setPurity(purityValues.get(0).toString());
        ArrayList<CharSequence> typeValues = typeFilter.getSelectTexts();
        if (typeValues.size() != 1) {
            Toaster.showLong(getActivity(), getContext().getString(R.string.empty_rn_valuation_golden_type));
            return;
        }

        if (selectedRenovate == null || weightInput.getText().toString().isEmpty()) {
            weightInput.requestFocus();
            return;
        }
        renovate.setGoldenType(typeValues.get(0).toString());
        renovate.setTotalPrice(calculatePrice(latestPrice, servicePrice, weight));
        // The name is set to the same string the diamond list fragment matches in
        // openValuationFragment, which is how its edit link finds this page again.
        renovate.setName(getContext().getString(R.string.rn_valuation_golden));
        if (targetRequestCode != 0) {
            returnResult(renovate);
        } else {
            Bundle args = new Bundle();
            args.putSerializable("wo_model", renovate);
            showFragment(new RNValuationSubmitFragment(), args);
        }
    }
    /**
     * Each help icon asks for the guide whose title is the label passed to openGuide.
     */
    @OnClick({R.id.ic_weight_help, R.id.ic_purity_help, R.id.ic_type_help, R.id.ic_formula_help})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ic_weight_help:
                this.openGuide( "克重");
                break;
            case R.id.ic_purity_help:
                this.openGuide( "纯度");
                break;
            case R.id.ic_type_help:
                this.openGuide( "类型");
                break;
            case R.id.ic_formula_help:
                this.openGuide( "回收价格");
                break;
        }
    }
    /**
     * 打开指南
     */
    private void openGuide(String name) {
        if (guideTask != null) {
            return;
        }
        // The name fills only the Title part of a filter whose module and submodule are fixed for
        // this page.
        final String filter = "Module:改款回收,SubModule:黄金回收,Title:" + name;
        guideTask = new SafeAsyncTask<CMGuide>() {
            @Override
            protected void onPostExecute() throws RuntimeException {
                guideTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // RetrofitError is passed over here with no toast. For any other exception, the
                // cause's message is shown when there is a cause, and otherwise the exception's
                // own message.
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
            public CMGuide call() throws Exception {
                // Requests page 0 with size 1 and returns the first match, or null when the list
                // is null or empty.
                List<CMGuide> cmGuides = service.getCMGuidePage(filter, 0, 1);
                if (cmGuides != null && cmGuides.size() > 0) {
                    return cmGuides.get(0);

                }
                return null;
            }

            @Override
            public void onResult(CMGuide cmGuide) {
                showGuideDetail(cmGuide);
            }
        };
        guideTask.execute();
    }

    /**
     * 显示指南详情
     *
     * @param cmGuide 指南
     */
    private void showGuideDetail(CMGuide cmGuide) {
        // A null guide, meaning no match was found, shows an error toast instead of opening the
        // web view.
        if (cmGuide != null) {
            Bundle args = new Bundle();
            args.putString("wo_html", cmGuide.getDescriptions());
            args.putString("wo_toolbar_title", cmGuide.getTitle());
            showFragment(new WoWebViewFragment(), args);
        } else {
            Toaster.showLong(getActivity(), getString(R.string.error_cm_guide_require));
        }
    }
    @Override
    protected void onDataLoaded() {
        // Shows content once the list has loaded, animating only if the fragment is resumed.
        setLoading(true, isResumed());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once at creation so later code can branch on whether a caller is waiting for a
        // result.
        targetRequestCode = this.getTargetRequestCode();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_rn_valuation_golden, null);
        // Binds the four help icons and their click handler; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, layout);
        Toolbar toolbar = (Toolbar) layout.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.rn_valuation_golden));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        weightInput = (EditText) layout.findViewById(R.id.et_weight);
        weightInput.addTextChangedListener(this);
        payableAmountView = (TextView) layout.findViewById(R.id.tv_payable_amount);
        purityFilter = (WoMultiStateToggleButton) layout.findViewById(R.id.toggle_purity_filter);
        typeFilter = (WoMultiStateToggleButton) layout.findViewById(R.id.toggle_type_filter);
        // Only purity changes trigger recalculation; the type choice does not affect the price and
        // is read only at submit.
        purityFilter.setOnValueChangedListener(new WoToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                recalculate();
            }
        });
        confirmButton = (Button) layout.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitValuation();
            }
        });
        return layout;
    }

    /**
     * Calls the target's onActivityResult directly with RESULT_OK and the submit under "wo_model",
     * then pops this page off the back stack.
     */
    private void returnResult(BPRenovateSubmit renovateSubmit) {
        Intent intent = new Intent();
        intent.putExtra("wo_model", renovateSubmit);
        getTargetFragment().onActivityResult(targetRequestCode, Activity.RESULT_OK, intent);
        getFragmentManager().popBackStack();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recalculates after every edit of the weight text.
        recalculate();
    }

    @Override
    protected List<BPRenovate> loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The id, args and activity are not used; the first ten rows matching the variety filter
        // are loaded.
        return service.getBPRenovatePage("Varieties:黄金", null, null, null, 0, 10);
    }


    /**
     * These views are looked up in onViewCreated and are switched only by setLoading.
     */
    private ScrollView contentScrollView;
    private RelativeLayout bottomLayout;
    private ProgressBar progressBar;
    private TextView emptyView;
    private boolean contentShown;
    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentScrollView = (ScrollView) view.findViewById(R.id.sv_content);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        progressBar = (ProgressBar) view.findViewById(R.id.wo_progressbar);
        emptyView = (TextView) view.findViewById(android.R.id.empty);

    }

    /**
     * Does nothing without an attached activity and returns this so calls can be chained.
     */
    public RNValuationGoldenFragment setLoading(boolean shown, boolean animate) {
        if (!this.hasActivity()) {
            return this;
        }

        // When the requested state is already current and is "shown", it still checks items again
        // and picks the empty view or the content. A reload with a different number of items
        // therefore updates the screen.
        if (shown == contentShown) {
            if (shown) {
                if (this.items.isEmpty()) {
                    this.hideView(contentScrollView).hideView(bottomLayout).showView(emptyView);
                } else {
                    this.hideView(emptyView).showView(contentScrollView).showView(bottomLayout);
                }
            }
            return this;
        }

        this.contentShown = shown;
        // On a real change, shown fades in the content and bottom bar, or the empty view when
        // items is empty; hidden shows only the progress bar. For example, the first load with
        // three items fades in the content.
        if (shown) {
            if (!this.items.isEmpty()) {
                this.hideView(progressBar).hideView(emptyView).fadeView(contentScrollView, animate).fadeView(bottomLayout, animate)
                        .showView(contentScrollView).showView(bottomLayout);
            } else {
                this.hideView(progressBar).hideView(contentScrollView).hideView(bottomLayout).fadeView(emptyView, animate).showView(emptyView);
            }
        } else {
            this.hideView(contentScrollView).hideView(bottomLayout).hideView(emptyView).fadeView(progressBar, animate).showView(progressBar);
        }
        return this;
    }

    @Override
    protected String getErrorMessage(Exception e) {
        // The same message is returned whatever the exception is.
        return getString(R.string.error_rn_valuation_golden);
    }

}
