/*
 * Shows the about screen: a toolbar with back navigation, a label with the app name and version,
 * and two rows that each fetch a terms record from the service and open it in ContentActivity. A
 * tap on either row calls loadTerms with a code string read from resources. The termsTask field
 * guards requests: while it is set, further taps are ignored. The first returned record is passed
 * to openTermsContent, which hands its HTML and title on as extras.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoFragment;
import cn.galtalix.hongfuzhubao.model.WoTerms;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.util.List;

import retrofit.RetrofitError;

/**
 * “关于我们”页面
 */
public class AboutUsFragment extends WoFragment {

    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_service_terms)
    TextView tvServiceTerms;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        //toolbar设置
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_us));//添加标题
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());//添加返回事件监听
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // Binding has to happen before tvName is used on the next line; it also wires both rows'
        // clicks to onClick.
        ButterKnife.bind(this, view);
        tvName.setText(getName());
        return view;
    }

    @OnClick({R.id.tv_about_us, R.id.tv_service_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_us://关于我们
                loadTerms(getString(R.string.about_us_code));
                break;
            case R.id.tv_service_terms://服务条款
                loadTerms(getString(R.string.action_protocol_code));
                break;
        }
    }

    /**
     * Non-null while a request is in flight; loadTerms returns early until onPostExecute clears
     * it.
     */
    private SafeAsyncTask<WoTerms> termsTask;

    private void loadTerms(final String terms) {
        if (termsTask != null) {
            return;
        }
        termsTask = new SafeAsyncTask<WoTerms>() {

            @Override
            public WoTerms call() {
                // The query is 'Code:' followed by the code, so code X gives 'Code:X'. Only the
                // first record is used, and a null or empty list yields null, which
                // openTermsContent ignores.
                List<WoTerms> woTerms = service.getWoTermsPage("Code:" + terms, "", "", "", 0, 1);
                if (woTerms != null && woTerms.size() > 0) {
                    return woTerms.get(0);
                }
                return null;
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                // Clearing the field lets the next tap start a new request.
                termsTask = null;
            }

            @Override
            protected void handleException(final Exception e) throws RuntimeException {
                // Retrofit errors are dropped without a message. For any other exception, the
                // message of its cause is shown as a long toast, or the exception's own message
                // when it has no cause.
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    if (e.getCause() != null) {
                        cause = e.getCause();
                    }
                    if (cause != null) {
                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }

            @Override
            public void onResult(WoTerms woTerms) {
                openTermsContent(woTerms);
            }
        };
        termsTask.execute();
    }

    /**
     * A null record opens nothing. Otherwise the record's description HTML and title go into the
     * bundle with an 'inflate' value of WoWebViewFragment for ContentActivity to read.
     */
    private void openTermsContent(WoTerms woTerms) {
        if (woTerms != null) {
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("inflate", "WoWebViewFragment");
            bundle.putString("wo_html", woTerms.getDescriptions());
            bundle.putString("wo_toolbar_title", woTerms.getTitle());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Returns the app name, a space, then the package versionName, e.g. 'App 1.2'. If the package
     * lookup fails, it returns an empty string rather than just the name.
     */
    public String getName() {
        try {
            return getString(R.string.app_name) + " " + getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
