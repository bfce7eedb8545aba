/*
 * Prices platinum recycling. The screen loads platinum recycling rates, lets the user type a
 * weight and pick one purity, and shows (latest price minus service price) times weight as the
 * payable amount. Edits to the weight field and changes to the purity toggle both run recalculate,
 * which caches the matched rate, its prices and the weight in fields that submit later reads.
 * Submitting either hands a BPRenovateSubmit back to the target fragment, when one started this
 * screen with a request code, or opens RNValuationSubmitFragment with it. The help icons look up a
 * guide entry by title and show it in a web view.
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
 * 铂金回收
 */
public class RNValuationPlatinumFragment extends WoListFragment<BPRenovate> implements TextWatcher {

    /**
     * ButterKnife binds the help icons in onCreateView, and all three route their clicks to
     * onClick.
     */
    @BindView(R.id.ic_weight_help)
    ImageView ic_weight_help;
    @BindView(R.id.ic_purity_help)
    ImageView ic_purity_help;
    /**
     * This field holds the view with id ic_formula_help, whose click opens the recycling price
     * guide.
     */
    @BindView(R.id.ic_formula_help)
    ImageView ic_type_help;


    private TextView emptyView;
    private ProgressBar progressBar7;
    /**
     * True once updateViewState has shown the loaded state. A repeat call with the same state then
     * only switches between the empty and content views, without fading again.
     */
    private boolean loading;
    private ScrollView contentScroll;
    private RelativeLayout bottomLayout;

    private Unbinder unbinder;
    /** 克重 */
    private float weight;
    /** 加工费 */
    private float servicePrice;
    /**
     * The rate and service price of the matched purity keep their last values until recalculate
     * finds a new match, so showResult and submit use whatever was matched last.
     */
    private float latestPrice = 0f;
    /**
     * The target request code is read in onCreate. Zero means no target fragment expects a result,
     * so submit opens the submit screen instead.
     */
    private int requestCode = 0;
    private EditText etWeight;

    private Button btnConfirm;
    private TextView tvPayableAmount;

    private WoMultiStateToggleButton purityFilter;

    /**
     * The rate whose name equals the single selected purity. It is null until recalculate finds
     * one, and submit refuses to go on while it is null.
     */
    private BPRenovate selectedRenovate;

    /**
     * The running guide lookup, or null. A non-null value blocks further lookups until
     * onPostExecute clears it.
     */
    private SafeAsyncTask<CMGuide> guideTask;

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_rn_valuation_platinum);
    }

    @Override
    protected void onDataLoaded() {
        // The loaded state is shown, with fading passed as true only while the fragment is
        // resumed.
        updateViewState(true, isResumed());
    }

    @Override
    protected List<BPRenovate> loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // A fixed filter string, requested with the arguments 0 and 10. The returned rates become
        // items, which recalculate searches by name.
        String formString = "Varieties:铂金";
        return service.getBPRenovatePage(formString, null, null, null, 0, 10);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These views are looked up here rather than bound by ButterKnife, and updateViewState
        // switches between them.
        contentScroll = view.findViewById(R.id.sv_content);
        bottomLayout = view.findViewById(R.id.rl_bottom);
        progressBar7 = view.findViewById(R.id.wo_progressbar);
        emptyView = view.findViewById(android.R.id.empty);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit of the weight field recomputes the amount.
        recalculate();
    }

    @OnClick({R.id.ic_weight_help, R.id.ic_purity_help, R.id.ic_formula_help})
    public void onClick(View v) {
        // Each help icon looks up the guide whose title matches its topic. A title with no entry
        // yields an error toast in showGuide.
        switch (v.getId()) {
            case R.id.ic_weight_help:
                loadGuide("克重");
                break;
            case R.id.ic_purity_help:
                loadGuide("纯度");
                break;
            case R.id.ic_formula_help:
                loadGuide("回收价格");
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the progress, empty and content views. The first argument is true when data
     * has loaded, and the second is passed to fadeView. When the requested state equals the
     * loading flag, only a loaded state is refreshed: items picks the content or empty view, with
     * no fade. Otherwise the flag is updated and the matching views are faded and shown.
     */
    public RNValuationPlatinumFragment updateViewState(boolean animate, boolean list) {

        // Without an attached activity there are no views to change.
        if (!hasActivity()) {
            return this;
        }

        if (animate == loading) {
            if (animate) {
                if (!items.isEmpty()) {
                    hideView(emptyView)
                            .showView(contentScroll)
                            .showView(bottomLayout);
                } else {
                    hideView(contentScroll)
                            .hideView(bottomLayout)
                            .showView(emptyView);
                }
            }
            return this;
        }
        loading = animate;
        if (animate) {
            if (!items.isEmpty()) {
                hideView(progressBar7)
                        .hideView(emptyView)
                        .fadeView(contentScroll, list)
                        .fadeView(bottomLayout, list)
                        .showView(contentScroll)
                        .showView(bottomLayout);
            } else {
                hideView(progressBar7)
                        .hideView(contentScroll)
                        .hideView(bottomLayout)
                        .fadeView(emptyView, list)
                        .showView(emptyView);
            }
        } else {
            // Not loaded: only the progress bar stays visible.
            hideView(contentScroll)
                    .hideView(bottomLayout)
                    .hideView(emptyView)
                    .fadeView(progressBar7, list)
                    .showView(progressBar7);
        }
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, which sets the help icon fields
        // to null.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, so submit knows whether to return a result.
        requestCode = getTargetRequestCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_rn_valuation_platinum, null);
        unbinder = ButterKnife.bind(this, view);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.rn_valuation_platenum));
            // The host must be an AppCompatActivity for this cast and for the action bar setup.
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

        etWeight = (EditText) view.findViewById(R.id.et_weight);
        etWeight.addTextChangedListener(this);

        tvPayableAmount = (TextView) view.findViewById(R.id.tv_payable_amount);

        purityFilter = view.findViewById(R.id.toggle_purity_filter);
        // Changing the purity selection recomputes the amount, and this is also how the matching
        // rate gets selected.
        purityFilter.setOnValueChangedListener(new WoToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                recalculate();
            }
        });

        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        return view;
    }

    /**
     * 重新计算转换结果
     */
    private void recalculate() {
        // An empty field zeroes the weight but returns before showResult, so the shown amount
        // keeps its previous value.
        if (etWeight.getText().toString().isEmpty()) {
            weight = 0f;
            return;
        }

        // With no purity selected nothing is computed, and the weight field keeps its previous
        // value.
        if (purityFilter.getSelectTexts().size() == 0) {
            return;
        }

        // Text that does not parse as a float clears the weight and leaves the result as it is.
        try {
            weight = Float.valueOf(etWeight.getText().toString());
        } catch (NumberFormatException e) {
            weight = 0f;
            return;
        }

        ArrayList<CharSequence> purityFilterTexts = purityFilter.getSelectTexts();
        // Only a single selection picks a rate. With several selections, or when no item name
        // equals the selection, the previously matched rate and prices stay in use.
        if (purityFilterTexts.size() == 1) {
            for (int i = 0; i < items.size(); i++) {
                BPRenovate item = items.get(i);
                if (purityFilterTexts.get(0).equals(item.getName())) {
                    selectedRenovate = item;
                    servicePrice = item.getServicePrice();
                    item.getGoldenExchangeLatestPrice();
                    latestPrice = item.getLatestPrice();
                    break;
                }
            }
        }

        showResult();
    }

    private void showResult() {
        // The amount is computed fresh from the cached fields and formatted with the result string
        // resource.
        tvPayableAmount.setText(String.format(getString(R.string.rn_renovate_renovate_result),
                calculatePrice(latestPrice, servicePrice, weight)));
    }

    private float calculatePrice(float latestPrice, float servicePrice, float weight) {
        // Example: a latest price of 200, a service price of 20 and a weight of 3 give (200 - 20)
        // * 3 = 540.
        return (latestPrice - servicePrice) * weight;
    }

    private void submit() {
        BPRenovateSubmit renovateSubmit = new BPRenovateSubmit();

        renovateSubmit.setBpRenovate(selectedRenovate);
        renovateSubmit.setWeight(weight);

        ArrayList<CharSequence> purityFilterTexts = purityFilter.getSelectTexts();
        // Purity is checked first. Anything other than exactly one selection shows a toast and
        // stops.
        if (purityFilterTexts.size() == 1) {
            renovateSubmit.setPurity(purityFilterTexts.get(0).toString());
        } else {
            Toaster.showLong(getActivity(), getContext().getString(R.string.empty_rn_valuation_purity));
            return;
        }

        // A zero or negative weight, or no matched rate, moves focus to the weight field without a
        // message.
        if (weight <= 0 || selectedRenovate == null) {
            etWeight.requestFocus();
            return;
        }

        renovateSubmit.setTotalPrice(calculatePrice(latestPrice, servicePrice, weight));

        renovateSubmit.setName(getContext().getString(R.string.rn_valuation_platenum));

        // A non-zero request code means a target fragment started this screen for a result.
        if (requestCode != 0) {
            returnResult(renovateSubmit);
        } else {
            Bundle bundle = new Bundle();
            // The submit screen reads the model back under this same key in prepareLoad.
            bundle.putSerializable("wo_model", renovateSubmit);
            showFragment(new RNValuationSubmitFragment(), bundle);
        }

    }

    private void returnResult(BPRenovateSubmit submit) {
        Intent intent = new Intent();
        intent.putExtra("wo_model", submit);
        // The target receives the model under "wo_model", and this screen is then popped.
        getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, intent);
        getFragmentManager().popBackStack();
    }

    private void loadGuide(String title) {
        // Only one lookup runs at a time, so taps during a running lookup are ignored.
        if (guideTask != null) {
            return;
        }
        String formStr = "Module:改款回收,SubModule:铂金回收,Title:" + title;
        guideTask = new SafeAsyncTask<CMGuide>() {
            @Override
            public CMGuide call() throws Exception {
                List<CMGuide> cmGuides = service.getCMGuidePage(formStr, 0, 1);
                // A null or empty list yields null, which showGuide turns into an error toast.
                return cmGuides != null && cmGuides.size() > 0 ? cmGuides.get(0) : null;
            }

            @Override
            public void onResult(final CMGuide cmGuide) {
                showGuide(cmGuide);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                // Clearing the task here allows the next lookup.
                guideTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // Retrofit errors are dropped without a message. Other exceptions show their
                // cause's message, or their own message when they have no cause.
                Throwable cause = e;

                //不是网络异常
                if (!(e instanceof RetrofitError)) {
                    if (e.getCause() != null) {
                        cause = e.getCause();
                    }
                    if (cause != null) {
                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }
        };
        guideTask.execute();
    }

    private void showGuide(CMGuide guide) {
        if (guide != null) {
            Bundle bundle = new Bundle();
            // The guide's description goes to the web view as HTML, with the guide's title as the
            // toolbar title.
            bundle.putString("wo_html", guide.getDescriptions());
            bundle.putString("wo_toolbar_title", guide.getTitle());
            showFragment(new WoWebViewFragment(), bundle);
        } else {
            Toaster.showLong(getActivity(), getString(R.string.error_cm_guide_require));
        }
    }
}
