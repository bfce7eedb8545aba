/*
 * Shows the fragment_recommend_code_require layout under a toolbar with a white title and a back
 * arrow. loadData returns no data and prepareLoad does nothing, so no member details are written
 * into the screen.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.Member;

import java.io.IOException;

public class RecommendCodeRequireFragment extends WoSimpleFragment<Member> {

    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        return false;
    }

    @Override
    protected void onResult(Boolean isFromCache) {

    }

    @Override
    protected void onError(Exception e) {

    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return null;
    }
    /**
     * Nothing is copied into views, because this screen declares no bound fields.
     */
    @Override
    protected void prepareLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is discarded in favor of this layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recommend_code_require, container, false);
        // No title is set here; the toolbar id must exist, because it is used without a null
        // check.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Member loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Returns no member to the base class.
        return null;
    }
}
