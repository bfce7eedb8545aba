/*
 * Builds the order form for an appraisal service. After the detail data loads, service full names
 * are sorted by code, reduced to distinct runs, and shown in a spinner. A radio group supplies the
 * certificate text. The selected service is the first one whose full name and certificate both
 * match these two choices. That lookup drives the unit-price label, the check before submitting,
 * and the order goods line.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.APService;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.ui.appraise.viewholder.APServiceSubmitContentViewHolder;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class APServiceSubmitFragment extends WoSubmitFragment<WoSubmitDetailComplex> {

    /**
     * Spinner entries. They are filled once by buildFullNames, before the adapter copies them.
     */
    private ArrayList<CharSequence> fullNames = new ArrayList<>();
    private APServiceSubmitContentViewHolder contentViewHolder;
    /**
     * Text of the checked certificate radio button. getProject compares it with each service's
     * certificate.
     */
    private CharSequence selectedCertificate;

    /**
     * The view holder is built over contentView and bound at once, so contentView must already be
     * inflated.
     */
    private void setupRecyclerView() {
        contentViewHolder = new APServiceSubmitContentViewHolder(contentView, null);
        bindContentViewHolder(contentViewHolder, null);
    }

    /**
     * Sorts the list returned by getApServices in place by code, then drops a name only when it
     * equals the name just before it. For example, codes A1 "X", A2 "X", B1 "Y" give ["X","Y"].
     * Equal names left non-adjacent after sorting would both stay.
     */
    private void buildFullNames() {
        List<APService> apServices = data.getApServices();
        if (apServices != null) Collections.sort(apServices, new Comparator<APService>() {
            @Override
            public int compare(APService o1, APService o2) {
                return o1.getCode().compareTo(o2.getCode());
            }
        });

        if (apServices != null && apServices.size() > 0) {
            for (int i = 0; i < apServices.size(); i++) {
                if (i == 0) {
                    fullNames.add(apServices.get(i).getFullName());
                } else {
                    String name = apServices.get(i).getFullName();
                    if (!name.equals(fullNames.get(fullNames.size() - 1))) {
                        fullNames.add(apServices.get(i).getFullName());
                    }
                }
            }
        }
    }

    /**
     * Does a linear scan and returns the first service matching both the spinner text and the
     * certificate. It returns null when nothing matches, including when the spinner has no
     * selection.
     */
    private APService getProject() {
        CharSequence projectName = (CharSequence) contentViewHolder.projectSpinner.getSelectedItem();

        for (int i = 0; i < data.getApServices().size(); i++) {
            APService service = data.getApServices().get(i);
            if (service.getFullName().equals(projectName)) {
                if (service.getCertificate().equals(selectedCertificate)) {
                    return service;
                }
            }
        }

        return null;
    }

    /**
     * Stops submitting with a toast when the current choices match no service.
     */
    @Override
    protected boolean shouldStartLoading() {
        if (getProject() == null) {
            Toaster.showLong(getActivity(), getString(R.string.error_ap_service_none_project));
            return false;
        }

        return super.shouldStartLoading();
    }

    /**
     * setupRecyclerView must follow buildFullNames because the spinner adapter copies fullNames at
     * bind time.
     */
    @Override
    protected void prepareLoad() {
        // We need first to prepare the service full names, so that the content view holder can make use of them.
        buildFullNames();
        setupRecyclerView();
        super.prepareLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An optional argument sets the toolbar title. If there are no arguments, the base class
        // value is kept.
        Bundle bundle = getArguments();
        if (bundle != null) {
            toolbarTitle = bundle.getString("wo_submit_title");
        }
    }

    @Override
    protected String getBespokeModule() {
        return getString(R.string.ap_appraise);
    }

    @Override
    protected String getBespokeType() {
        return getString(R.string.ap_appraise_certificate);
    }

    @Override
    protected List<Payment> getPayments() {
        return data.getPayments();
    }

    @Override
    protected ShopAddress getShopAddress() {
        return data.getShopAddress();
    }

    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        APService apService = getProject();
        ShopOrderGoods goods = new ShopOrderGoods();
        goods.setRefTable("ap_service");
        goods.setRefRecordId(-1);
        // If no service matches, the name and price stay unset and the snapshot becomes the Gson
        // text "null".
        if (apService != null) {
            goods.setOptionname(apService.getFullName());
            goods.setPrice(apService.getUnitprice());
        }
        goods.setTotal(1);
        goods.setTitle(getContext().getString(R.string.ap_appraise_certificate));
        goods.setSnapshot(new Gson().toJson(apService));

        return goods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        return new ShopOrderSubmit();
    }

    @Override
    protected WoSubmitDetailComplex loadData(int i, Bundle bundle, FragmentActivity fragmentActivity) throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getAPServiceSubmitDetailComplex();
    }

    protected void bindContentViewHolder(final APServiceSubmitContentViewHolder holder, WoItemClickListener itemClickListener) {
        getContext();
        // The adapter gets its own copy of fullNames, so later changes to the field do not affect
        // the spinner.
        ArrayAdapter<CharSequence> projectAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1,
                new ArrayList<>(new ArrayList<>(fullNames)));

        holder.projectSpinner.setAdapter(projectAdapter);
        holder.projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is first reset to the no-project message and replaced only when a
                // service matches. This keeps a stale price from a previous match from showing.
                holder.unitPrice.setText(getString(R.string.error_ap_service_none_project));
                APService apService = getProject();
                if (apService != null) {
                    holder.unitPrice.setText(String.format(getContext().getString(R.string.price_format),
                            apService.getUnitprice())
                            + "/"
                            + apService.getUnit());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        holder.certificateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The certificate is read from the group's checked button, not from checkedId. It
                // is resolved in contentView.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton radioButton = contentView.findViewById(radioButtonId);
                selectedCertificate = radioButton.getText();
                holder.unitPrice.setText(getString(R.string.error_ap_service_none_project));
                APService apService = getProject();
                if (apService != null) {
                    holder.unitPrice.setText(String.format(getContext().getString(R.string.price_format),
                            apService.getUnitprice())
                            + "/"
                            + apService.getUnit());
                }
            }
        });

        // Sets selectedCertificate from the button checked at start, without waiting for a change
        // event. This requires the layout to begin with one certificate button checked.
        int certificateId = holder.certificateGroup.getCheckedRadioButtonId();
        RadioButton radioButton = contentView.findViewById(certificateId);
        selectedCertificate = radioButton.getText();
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_ap_service;
    }

    @Override
    protected int getOrderType() {
        return 1;
    }

}
