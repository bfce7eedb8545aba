/*
 * Diamond renovation menu with a toolbar that has back navigation and two buttons: one opens the
 * valuation submit list and the other the contact-us screen.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.ContactUsFragment;

public class RNDiamondFragment extends WoFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rn_dimaond, null);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // When the layout has a toolbar it becomes the support action bar, so the host must be an
        // AppCompatActivity. The up arrow calls the activity's back handling.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.rn_diamond));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener((view1) -> getActivity().onBackPressed());
        }
        final Button btnRenovate = view.findViewById(R.id.btn_diamond_renovate);
        // Each button opens its screen through showFragment with no arguments.
        btnRenovate.setOnClickListener((view1) -> showFragment(new RNValuationDiamondSubmitListFragment(), null));
        final Button btnRecovery = view.findViewById(R.id.btn_diamond_recovery);
        btnRecovery.setOnClickListener((view1) -> showFragment(new ContactUsFragment(), null));
        return view;
    }
}
