/*
 * Loads one category and lets the user save it back through the service. loadData takes the
 * category stored under "wo_model" in the arguments and refetches it by id, so the arguments must
 * carry that key. prepareLoad copies the loaded name and parent name into the views built in
 * onCreateView. The submit button calls the base class's startLoading. fetchData tags the category
 * and reports whether the save returned an object, and onResult turns a Boolean into a Success or
 * Failed toast.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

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
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;

public class WoCategorySimpleFragment extends WoSimpleFragment<WoCategory> {

    protected TextView nameView;
    protected TextView parentNameView;
    protected Button submitButton2;

    @Override
    protected boolean fetchData() {
        // The reference table is set on the loaded object itself, so the change stays on this.data
        // after the save.
        this.data.setRefTable("Wo_Test");
        // Success means only that the service returned a non-null object; the returned copy is
        // discarded.
        return service.saveWoCategory(this.data) != null;
    }

    @Override
    protected WoCategory loadData(
            int id,
            Bundle args,
            FragmentActivity activity)
            throws AccountsException, IOException {

        // args is dereferenced without a check. Opening this fragment without a "wo_model"
        // category therefore fails before any service call.
        WoCategory category = (WoCategory) args.getSerializable("wo_model");
        // Only the id of the passed category is used; the service copy replaces it so the fields
        // are current.
        WoCategory d = this.service.getWoCategory(category.getId());

        return d;
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return this.getString(R.string.error_wo_category);
    }

    @Override
    protected void prepareLoad() {
        // The views are filled only once data exists, so a call made before loading finishes
        // leaves them unchanged.
        if (this.data != null) {
            this.nameView.setText(this.data.getName());
            this.parentNameView.setText(this.data.getParentName());
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // With a null parent, the layout's root layout parameters are not applied against the
        // container.
        final View view = inflater.inflate(R.layout.fragment_wo_category_simple, null);
        this.nameView = view.findViewById(R.id.tv_name);
        this.parentNameView = view.findViewById(R.id.tv_parent_name);
        this.submitButton2 = view.findViewById(R.id.btn_submit);
        this.submitButton2.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                onSubmitClicked(v);
            }
        });

        return view;
    }

    @Override
    protected void onError(Exception e) {
        // The raw exception message is shown, not the text from getErrorMessage.
        Toaster.showShort(this.getActivity(), e.getMessage());
    }

    private void onSubmitClicked(View view) {
        this.startLoading();
    }

    @Override
    protected void onResult(Boolean result) {
        if (result) {
            Toaster.showShort(this.getActivity(), "Success");
        } else {
            Toaster.showShort(this.getActivity(), "Failed");
        }
    }
}
