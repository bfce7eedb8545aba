/*
 * Shows the signed-in member's avatar, nickname, mobile number and email, and offers two actions:
 * editing the profile and logging out. The base class calls loadData to fetch member info from the
 * service, and prepareLoad then copies the loaded data field into the views. onCreateView inflates
 * a toolbar layout with a ViewStub, fills the stub with the member layout and only then binds
 * views with ButterKnife. The edit screen is opened with this fragment as its target, and a
 * returning result with the matching request code restarts the loader to fetch the member again.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

public class MemberSimpleFragment extends WoSimpleFragment<Member> {

    /**
     * Passed to the edit fragment and matched in onActivityResult to trigger a reload.
     */
    private int editRequestCode = 1;

    @BindView(R.id.iv_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    protected TextView tvNickName;
    @BindView(R.id.tv_mobile)
    protected TextView tvMobile;
    @BindView(R.id.tv_email)
    protected TextView tvEmail;

    @BindView(R.id.btn_submit)
    protected Button btnSubmit;
    @BindView(R.id.tv_logout)
    TextView tvLogout;


    /**
     * Placeholder in the shell layout that onCreateView replaces with the layout from
     * getContentViewStubLayout.
     */
    protected ViewStub contentViewStub;
    /**
     * Returning 0 keeps the stub's own layout resource; any other id replaces it before inflation.
     */
    protected int getContentViewStubLayout() {
        return R.layout.view_member_simple;
    }

    /**
     * Builds the Picasso request: scale to fit the view, center inside it, apply
     * CircleStrokeTransformation with white and 0, and show the mine drawable until the image
     * arrives.
     */
    private void setAvatar(String avatar) {
        CircleStrokeTransformation circleTransformation = new CircleStrokeTransformation(WoApplication.getInstance(),
                Color.WHITE, 0);
        RequestCreator creator = Picasso.get().load(avatar);
        creator.fit();
        creator.centerInside();
        creator.transform(circleTransformation);
        creator.placeholder(R.drawable.mine);
        creator.into(ivAvatar);
    }

    @Override
    protected void prepareLoad() {
        // Nothing is shown until data has been loaded.
        if (data == null) return;
        final String avatar = data.getAvatar();
        // relative avatar paths are resolved against the api base url
        if(avatar == null || avatar.startsWith("http")){
            setAvatar(avatar);
        }else{
            // Example: an avatar of "/img/a.png" becomes the api images base URL followed by
            // "/img/a.png". Because the check is startsWith("http"), https URLs are also used
            // unchanged.
            setAvatar(WoUtils.getImagesUrl(getContext(),"api") + avatar);
        }


        // A null nickname is shown as empty text; mobile and email are set exactly as returned.
        if (data.getNickName() == null) {
            tvNickName.setText("");
        } else {
            tvNickName.setText(data.getNickName());
        }
        tvMobile.setText(data.getMobile());
        tvEmail.setText(data.getEmail());

    }

    @Override
    protected boolean fetchData() {
        return false;
    }

    @Override
    protected void onResult(Boolean isFromCache) {



    }

    @Override
    protected void onError(Exception e) {

    }

    protected void reload(int id, Bundle args) {
        // getLoaderManager needs an attached fragment, so reloads are skipped once the fragment is
        // detached.
        if (!isAdded()) return;
        // Restarting discards the loader's previous result and runs loadData again with this
        // fragment as callbacks.
        getLoaderManager().restartLoader(id, args, this);
    }

    @OnClick({R.id.btn_submit, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                Fragment fragment = new MemberEditFragment();
                // Making this fragment the target lets the edit screen report back through
                // onActivityResult with editRequestCode.
                fragment.setTargetFragment(this,editRequestCode);
                startFragment(fragment, new Bundle());
                break;
            case R.id.tv_logout:
                startFragment(new LogoutFragment(), new Bundle());
                break;
            default:
                break;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_view_stub, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.member_info));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }

        contentViewStub = (ViewStub) view.findViewById(R.id.vs_content);
        if (getContentViewStubLayout() != 0) {
            contentViewStub.setLayoutResource(getContentViewStubLayout());
        }
        // The stub must be inflated before ButterKnife.bind, because ivAvatar and the other bound
        // ids live in the stub's layout.
        contentViewStub.inflate();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Member loadData(int id, Bundle args, FragmentActivity activity)
            throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getMemberInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled one, triggers a reload of loader 0 with the
        // fragment's arguments.
        if (requestCode == editRequestCode) {
            reload(0, getArguments());
        }
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return null;
    }
}
