/*
 * Fragment that shows an HTML string in a WoWebView under an optional toolbar. onCreate reads the
 * HTML and title from the arguments; onCreateView inflates the view, binds the web view, sets up
 * the toolbar if the layout has one and loads the HTML; onDestroyView tears the web view down.
 */
package cn.galtalix.hongfuzhubao.core;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;

@SuppressLint("ValidFragment")
public class WoWebViewFragment extends Fragment {

    private String toolbarTitle;
    private String html;
    @BindView(R.id.wo_webview)
    WoWebView webview;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_webview, container,
                false);
        unbinder = ButterKnife.bind(this, view);
        // Looked up by hand rather than bound, so a layout without a toolbar gives null instead of
        // failing the binding.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        /**
         * 有些页面没有
         */
        if (toolbar != null) {
            toolbar.setTitle(toolbarTitle);
            //激活Actionbar
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener((v) -> {
                getActivity().onBackPressed();
            });
        }
        // With no HTML argument the web view stays empty.
        if (html != null) {
            webview.loadDataWithBaseURL("about:blank", html,
                    "text/html", "utf-8", null);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Runs before onCreateView, so these values are ready when the views are set up;
            // missing keys leave them null.
            html = bundle.getString("wo_html");
            toolbarTitle = bundle.getString("wo_toolbar_title");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //在释放的时候有必要把它移除和销毁，我们会拥有一个可预期的问题[WebView泄露]
        webview.removeAllViews();
        // The web view is destroyed before unbinding, because unbind sets the webview field to
        // null.
        webview.destroy();
        unbinder.unbind();
    }

}
