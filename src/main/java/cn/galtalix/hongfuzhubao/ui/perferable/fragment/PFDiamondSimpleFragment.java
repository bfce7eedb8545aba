/*
 * Shows one diamond's shape and cut code and saves the diamond when the submit button is tapped.
 * loadData takes the PFDiamond passed in the arguments and fetches a fresh copy by its id.
 * prepareLoad copies that copy's fields into the two text views. The button only calls the
 * inherited startLoading. fetchData counts a non-null reply from savePFDiamond as success, and
 * onResult turns the Boolean into a short "Success" or "Failed" toast. Load errors are shown as a
 * toast of the exception message.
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
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;

public class PFDiamondSimpleFragment
    extends WoSimpleFragment<PFDiamond> {
    protected TextView nameText;
    protected TextView parentNameText;
    protected Button submitButton3;

    /**
     * Does not save anything itself; it only calls the inherited startLoading.
     */
    private void onSubmitClicked(View view) {
        startLoading();
    }

    @Override
    protected boolean fetchData() {
        // A null reply from the save call is reported as false (failure), not thrown as an error.
        return service.savePFDiamond(data) != null;
    }

    @Override
    protected void prepareLoad() {
        // With null data both views keep whatever text the layout gave them. nameText shows the
        // shape and parentNameText shows the cut code.
        if(data != null) {
            nameText.setText(data.getShape());
            parentNameText.setText(data.getCutCode());
        }
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_product);
    }
    @Override
    protected void onError(Exception exception){
        Toaster.showShort(getActivity(),exception.getMessage());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_pf_diamond_simple, null);

        nameText =  (TextView) layout.findViewById(R.id.tv_name);
        parentNameText =  (TextView) layout.findViewById(R.id.tv_parent_name);
        submitButton3 =  (Button) layout.findViewById(R.id.btn_submit);
        submitButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClicked(view);
            }
        });

        return layout;
    }


    @Override
    protected void onResult( Boolean fetchedData) {
        if(fetchedData)
        {
            Toaster.showShort(getActivity(),"Success");
        }
        else {
            Toaster.showShort(getActivity(),"Failed");
        }

    }
    @Override
    protected PFDiamond loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The arguments must hold a PFDiamond under "wo_model". If they do not, model is null and
        // getId throws. Only the id is used, and the full record comes from the service.
        PFDiamond model = (PFDiamond)args.getSerializable("wo_model");
        return service.getPFDiamondById(model.getId());
    }
}
