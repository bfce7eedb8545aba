/*
 * Shows the account-closing terms in a web view and runs the closing flow: a verification-code
 * screen, then a confirmation dialog, then a sign-out request. loadData stores the member record
 * in memberInfo and returns the first terms record whose Code matches a string resource.
 * prepareLoad renders that record's descriptions and enables submit only when memberInfo exists.
 * The submit click opens CheckByVerifycodeFragment with this fragment as target, and its result
 * puts a guid into verifyGuid. The dialog's positive button then calls startLoading, and fetchData
 * sends that guid; a true result shows a toast, logs out through the hosting WoActivity and
 * finishes it.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoActivity;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.core.WoWebView;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.model.WoTerms;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.WoViewUtils;

import java.io.IOException;
import java.util.List;

/**
 * 注销
 */
public class LogoutFragment extends WoSimpleFragment<WoTerms> {

    @BindView(R.id.wo_webview)
    WoWebView woWebView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    protected ViewStub contentStub;
    /**
     * Used both in setTargetFragment and in the check in onActivityResult, so the two sides always
     * agree on the value.
     */
    private int requestCode = 1;
    private Unbinder unbinder;
    /**
     * Stays null until onActivityResult receives RESULT_OK for requestCode; fetchData sends it
     * exactly as received.
     */
    private String verifyGuid;
    private Member memberInfo;

    protected int getContentViewStubLayout() {
        return R.layout.view_logout;
    }

    private void showCheckVerifycode() {

        Bundle bundle = new Bundle();
        // The type key tells the verification screen which code to request; memberInfo is non-null
        // here because only prepareLoad enables submit, and only when memberInfo is set.
        bundle.putString("VerifycodeType", "logout_validate_code");
        bundle.putString("mobile", memberInfo.getMobile());
        Fragment checkByVerifycodeFragment = new CheckByVerifycodeFragment();
        // Setting the target is what routes the verification screen's result back to
        // onActivityResult with this requestCode.
        checkByVerifycodeFragment.setTargetFragment(this, requestCode);
        showFragment(checkByVerifycodeFragment, bundle);
    }

    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        // Only the exact reply OK counts as success; any other string is a failed sign-out.
        return serviceProvider.getService(getActivity()).signOutByGuid(verifyGuid).equals("OK");
    }

    @Override
    protected void prepareLoad() {

        if (item != null) {
            // Without descriptions nothing is rendered, and submit keeps the disabled state set in
            // onCreateView.
            if (item.getDescriptions() == null) {
                return;
            }
            WoViewUtils.loadHtml(woWebView, item.getDescriptions());

            if (memberInfo!=null){
                btnSubmit.setEnabled(true);
            }else {
                btnSubmit.setEnabled(false);
            }
        }
    }

    @Override
    protected void onError(Exception error) {
        // Shows the exception's own message as a long toast.
        Toaster.showLong(getActivity(), error.getMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_submit:
                showCheckVerifycode();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        //防止内存泄露
        woWebView.removeAllViews();
        // The web view must be destroyed before unbind, because unbind sets woWebView to null.
        woWebView.destroy();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates a shared shell that holds a toolbar and a ViewStub; this page's layout is put
        // into the stub below.
        View v = inflater.inflate(R.layout.fragment_wo_view_stub, null);

        Toolbar toolbar = v.findViewById(R.id.toolbar);

        if (toolbar != null) {

            toolbar.setTitle(getString(R.string.logout));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        contentStub = (ViewStub) v.findViewById(R.id.vs_content);
        // A zero layout id leaves the stub with whatever layout it already declares.
        if (getContentViewStubLayout() != 0) {
            contentStub.setLayoutResource(getContentViewStubLayout());
        }

        contentView = contentStub.inflate();
        // Binding runs after the stub is inflated so that wo_webview and btn_submit exist inside
        // v.
        unbinder = ButterKnife.bind(this, v);



        // Submit starts disabled and is enabled only by prepareLoad, once both terms and member
        // data are present.
        btnSubmit.setEnabled(false);
        return v;
    }

    protected void showConfirmDialog(Activity activity, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button starts the sign-out request; the negative button only lets
                // the dialog close.
                startLoading();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected WoTerms loadData(int id, Bundle args, FragmentActivity fa) throws AccountsException, IOException {
        memberInfo = serviceProvider.getService(getActivity()).getMemberInfo();
        // Builds a query of the form Code:<resource value> and keeps only the first record of the
        // result; a null or empty list returns null, and prepareLoad skips a null item.
        String where = "Code:"+getString(R.string.logout_protocol_code);
        List<WoTerms> terms = serviceProvider.getService(getActivity()).getWoTermsPage(where, "", "", "", 0, 1);
        if (terms != null && terms.size() > 0) {
            return terms.get(0);
        } else {
            return null;
        }
    }

    @Override
    protected void onResult(Boolean success) {
        // A false result shows nothing.
        if (success) {
            Toaster.showLong(getActivity(), R.string.logout_success);
            ((WoActivity) getActivity()).logout();

            getActivity().finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // The guid arrives under the check_verifycode_guid extra; any other request code, or a
            // result that isn't RESULT_OK, leaves verifyGuid unchanged and shows no dialog.
            verifyGuid = data.getStringExtra("check_verifycode_guid");
            showConfirmDialog(getActivity(), "确认要注销当前账号吗？", getString(R.string.logout_protocol_confirm));
        }
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return null;
    }
}
