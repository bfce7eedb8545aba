/*
 * Shows one product's name and price with a submit button. loadData fetches the product by the id
 * in the "wo_model" argument, and prepareLoad fills the two text views once data is set. fetchData
 * saves data through the service, and onResult reports the outcome with a toast.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;

public class PFGoldenSimpleFragment extends WoSimpleFragment<PFGolden> {

    protected TextView nameView;
    protected TextView parentNameView;
    protected Button submitButton4;

    private void onSubmitClick(View view) {
        // Submitting only calls the base class's startLoading.
        startLoading();
    }

    public PFGoldenSimpleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_pf_diamond_simple, null);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        parentNameView = (TextView) rootView.findViewById(R.id.tv_parent_name);

        submitButton4 = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClick(view);
            }
        });

        return rootView;
    }

    @Override
    protected PFGolden loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The arguments must hold a PFGolden under "wo_model"; only its id is used, and the full
        // record is fetched again from the service.
        final PFGolden item = (PFGolden) args.getSerializable("wo_model");
        return service.getPFGolden(item.getId());
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_product);
    }

    @Override
    protected void prepareLoad() {
        // Nothing is shown until data is set; the price text fills the price_format string with
        // the marketing price A.
        if (data != null) {
            nameView.setText(data.getTitle());
            parentNameView.setText(String.format(getContext().getString(R.string.price_format), data.getMarketingPriceA()));
        }
    }

    @Override
    protected boolean fetchData() {
        data.setTitle("Wo_Test");
        // Success is judged only by the service returning a non-null object.
        PFGolden ret = service.savePFGolden(data);
        return ret != null ? true : false;
    }

    @Override
    protected void onError(Exception e) {
        Toaster.showShort(getActivity(), e.getMessage());
    }

    @Override
    protected void onResult(Boolean result) {
        // Reports "Success" or "Failed" as a short toast.
        if (result) {
            Toaster.showShort(getActivity(), "Success");
        } else {
            Toaster.showShort(getActivity(), "Failed");
        }
    }
}
