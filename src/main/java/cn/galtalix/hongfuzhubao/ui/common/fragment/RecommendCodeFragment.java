/*
 * Shows the member's recommend code and lets the user share it or open the list of recommended
 * members. loadData fetches the code from the service, and prepareLoad writes it into the text
 * view once data is set. onCreateView inflates the layout, sets up a toolbar with a white title
 * and a back arrow, and binds the views. Taps on the share button and on the member image arrive
 * through onClick.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.RecommendCode;

import java.io.IOException;

public class RecommendCodeFragment extends WoSimpleFragment<RecommendCode> {

    @BindView(R.id.btn_recommend_code)
    Button btnRecommendCode;
    @BindView(R.id.tv_recommend_code)
    TextView tvRecommendCode;
    @BindView(R.id.iv_recommend_member)
    ImageView ivRecommendMember;

    @Override
    protected void prepareLoad() {
        // The text stays unchanged until the code has loaded.
        if (data == null) return;
        tvRecommendCode.setText(data.getRecommendCode());
    }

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

    @OnClick({R.id.btn_recommend_code, R.id.iv_recommend_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recommend_code:
                // Before the code has loaded, the share button does nothing.
                if (data == null) break;
                // falls back to the bare code when no share text is set
                shareText(data.getRecommendCodeShareText() == null ? data.getRecommendCode() : data.getRecommendCodeShareText());
                break;

            case R.id.iv_recommend_member:
                // Opens the list of members who used this code, with empty arguments.
                startFragment(new RecommendMemberFragment(), new Bundle());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is discarded; this fragment's own layout is used
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing container with attachToRoot false gives correct layout params and leaves it to
        // the fragment manager to attach the view.
        View view = inflater.inflate(R.layout.fragment_recommend_code, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The layout must contain the toolbar id, because the toolbar is used without a null
        // check.
        toolbar.setTitle(getString(R.string.recommend_code));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // Binding must follow inflation so that the three bound ids can be found in view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected RecommendCode loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getRecommendCode();
    }
}
