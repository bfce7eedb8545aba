/*
 * Loads one product, shows its name and category, and saves it back when the submit button is
 * pressed. loadData fetches the product by the id of the serialized "wo_model" argument, and
 * prepareLoad fills the two text views. A submit click calls the base class's startLoading.
 * fetchData saves the product and returns a boolean, which onResult turns into a "Success" or
 * "Failed" toast, while onError shows an exception's message instead.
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
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;

public class PFProductSimpleFragment extends WoSimpleFragment<PFProduct> {
    protected TextView nameView;
    protected TextView categoryView;

    protected Button submitButton5;

    private void submitClick(View v) {
        startLoading();
    }

    @Override
    protected boolean fetchData() {
        // Before each save, the remark is overwritten with the fixed value "Wo_Test".
        data.setRemark("Wo_Test");
        // Reports true only when savePFProduct returns a non-null result.
        return service.savePFProduct(data) != null;
    }

    @Override
    protected void prepareLoad() {
        // Leaves the views unchanged while no product has been loaded.
        if (data != null) {
            nameView.setText(data.getName());
            categoryView.setText(data.getCategory());
        }
    }

    @Override
    protected void onError(Exception e) {
        Toaster.showShort(getActivity(), e.getMessage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pf_product_simple, null);

        nameView = (TextView) view.findViewById(R.id.tv_name);
        // The category is shown in the tv_parent_name view.
        categoryView = (TextView) view.findViewById(R.id.tv_parent_name);

        submitButton5 = (Button) view.findViewById(R.id.btn_submit);
        submitButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick(v);
            }
        });

        return view;
    }


    @Override
    protected void onResult(Boolean o) {
        if (o) {
            Toaster.showShort(getActivity(), "Success");
        } else {
            Toaster.showShort(getActivity(), "Failed");
        }
    }

    @Override
    protected PFProduct loadData(int index, Bundle pageWork, FragmentActivity activity) throws AccountsException, IOException {
        // Only the id is taken from the argument; the displayed and saved fields come from the
        // copy the service returns.
        PFProduct model = (PFProduct) pageWork.getSerializable("wo_model");
        return service.getPFProductById(model.getId());
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_product);
    }
}
