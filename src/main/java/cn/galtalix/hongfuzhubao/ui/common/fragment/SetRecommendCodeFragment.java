/*
 * Lets a newly registered user enter a recommend code, sends it to the backend on a background
 * task, and opens the main screen if the server accepts it. A text watcher enables OK only while
 * the field has text. The options menu gives a way to skip straight to the main screen. One
 * request runs at a time, guarded by recommendCodeTask.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoFragment;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import retrofit.RetrofitError;

public class SetRecommendCodeFragment extends WoFragment implements TextWatcher {
    @BindView(R.id.tv_recommend_code)
    EditText tvRecommendCode;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Non-null while a submission is running; cleared in onPostExecute so the user can retry after
     * a failure.
     */
    private SafeAsyncTask<Boolean> recommendCodeTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_set_recommend_code, container, false);
        ButterKnife.bind(this, view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("填写推荐码");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        tvRecommendCode.setFocusable(true);
        tvRecommendCode.addTextChangedListener(this);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Returns early while a submission is running; the code is taken from the field at click time
     * and captured for the task.
     */
    private void submitRecommendCode(final String code){
        if (recommendCodeTask != null) {
            return;
        }

        recommendCodeTask = new SafeAsyncTask<Boolean>(){

            @Override
            public Boolean call() throws Exception {
                // Gets the service through serviceProvider for this call. Only the exact reply
                // "OK" counts as success, so a reply such as "ok" is a failure.
                String result = serviceProvider.getService(getActivity()).fetchByRecommendCode(code);
                return result.equals("OK");
            }

            // Retrofit errors are dropped silently; for other errors, the cause's message is
            // shown, or the exception's own message if there is no cause.
            @Override
            protected void handleException(Exception ex)
                    throws RuntimeException {
                if (ex instanceof RetrofitError) {
                    // Retrofit errors are not shown to the user.
                } else {
                    Throwable message = ex;
                    if(ex.getCause() != null){
                        message = ex.getCause();
                    }
                    if(message != null){
                        Toaster.showLong(getActivity(), message.getMessage());
                    }
                }
            }

            @Override
            protected void onPostExecute()
                    throws RuntimeException {
                // No spinner is used here; only the guard is reset.
                recommendCodeTask = null;
            }

            @Override
            public void onResult(Boolean success) {
                onSubmitResult(success);
            }
        };
        recommendCodeTask.execute();
    }

    /**
     * On failure the user stays on this screen and can edit the code and submit again.
     */
    private void onSubmitResult(Boolean success){
        if(success){
            Toaster.showLong(getActivity(), "注册成功");
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }else{
            Toaster.showLong(getActivity(), "推荐码设置失败。");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the host before inflating, so only this fragment's menu is shown.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_set_recommend_code, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_goto_home) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
        // Returns true for every item, so all menu selections are consumed here, including
        // unrecognised ones.
        return true;
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view){
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_ok:
                submitRecommendCode(tvRecommendCode.getText().toString());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(TextUtils.isEmpty(tvRecommendCode.getText().toString())){
            btnOk.setEnabled(false);
        }else{
            btnOk.setEnabled(true);
        }
    }
}
