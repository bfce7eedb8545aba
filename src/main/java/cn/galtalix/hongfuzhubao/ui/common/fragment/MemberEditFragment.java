/*
 * Lets the signed-in member view and edit nickname, email and avatar, then sends them as one
 * multipart request. loadData fetches the member, and prepareLoad fills in the avatar and the text
 * fields. A click on the avatar opens the image picker; onLoadComplete takes the first picked
 * image as avatarPath. Submit calls startLoading, and fetchData copies the edited email and
 * nickname into item, serialises it with Gson and sends it with the optional image. On success a
 * dialog appears whose back button, like the toolbar arrow, reports RESULT_OK to the target
 * fragment and pops the back stack.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoImageSelectorFragment;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Description:个人信息编辑
 */
public class MemberEditFragment extends WoImageSelectorFragment<Member> implements TextWatcher {


    @BindView(R.id.iv_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.et_nick_name)
    protected EditText etNickName;
    @BindView(R.id.et_mobile)
    protected EditText etMobile;
    @BindView(R.id.et_email)
    protected EditText etEmail;
    @BindView(R.id.btn_submit)
    protected Button btnSubmit;

    protected ViewStub contentStub;
    /**
     * Passed back to the target fragment when leaving; stays 0 unless the fragment was created
     * with arguments.
     */
    private int requestCode = 0;
    /**
     * Local path of a newly picked image; the empty string means the avatar is unchanged and no
     * file part is sent.
     */
    private String avatarPath = "";

    protected int getContentViewStubLayout() {
        return R.layout.view_member_edit;
    }

    private void setAvatar(String avatar) {
        // Loads into ivAvatar scaled to fit and centred, passes the image through
        // CircleStrokeTransformation built with Color.WHITE and 0, and shows R.drawable.mine until
        // it arrives.
        CircleStrokeTransformation circleStroke = new CircleStrokeTransformation(WoApplication.getInstance(), Color.WHITE, 0);
        RequestCreator requestCreator = Picasso.get().load(avatar);
        requestCreator.fit();
        requestCreator.centerInside();
        requestCreator.transform(circleStroke);
        requestCreator.placeholder(R.drawable.mine);
        requestCreator.into(ivAvatar);
    }

    private MultipartTypedOutput setMemberInfo(Member member) {
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // The file part and the UploadAtavar flag are added together only after a pick. For
        // example, avatarPath "/sdcard/a.jpg" sends Images plus UploadAtavar=true; otherwise only
        // the Member part is sent.
        if (!avatarPath.equals("")) {
            File file = new File(avatarPath);
            TypedFile typedFile = new TypedFile("multipart/form-data", file);
            multipartTypedOutput.addPart("Images", typedFile);
            multipartTypedOutput.addPart("UploadAtavar", new TypedString("true"));
        }

        // Only email and nickname are read from the form; the mobile field is displayed but never
        // copied back, so every other field goes out as it was loaded.
        member.setEmail(etEmail.getText().toString());
        member.setNickName(etNickName.getText().toString());

        Gson gson = new Gson();
        // The whole member, including fields not shown on this screen, is sent as a JSON string in
        // the Member part.
        String strMemberInfo = gson.toJson(member);
        multipartTypedOutput.addPart("Member", new TypedString(strMemberInfo));

        return multipartTypedOutput;
    }

    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        // Changes item before sending, so item keeps the edited values even if the request fails;
        // success means the reply equals OK.
        return serviceProvider.getService(getActivity()).setMemberInfo(setMemberInfo(item)).equals("OK");
    }

    @Override
    protected void prepareLoad() {
        if (item == null) return;

        String url = item.getAvatar();
        // A relative avatar path gets the api image base in front of it, so "up/1.png" becomes
        // base + "up/1.png". URLs that start with http pass through unchanged, and so does null.
        if (url != null && !url.startsWith("http")) {
            url = WoUtils.getImagesUrl(getContext(), "api") + url;
        }
        setAvatar(url);

        if (item.getNickName() == null) {
            etNickName.setText("");
        } else {
            etNickName.setText(item.getNickName());
        }

        etMobile.setText(item.getMobile());
        etEmail.setText(item.getEmail());
    }

    @Override
    protected void onLoadComplete() {
        if (selectedImages != null && selectedImages.size() > 0) {
            avatarPath = selectedImages.get(0);
            setAvatar("file://" + avatarPath);
        }
    }

    @Override
    protected void onError(Exception error) {
        // Every failure shows the same generic submit-error text, never the exception message.
        Toaster.showLong(getActivity(), getString(R.string.error_submit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target request code is read only when arguments exist; otherwise requestCode stays
        // 0.
        if (getArguments() != null) {
            requestCode = getTargetRequestCode();
        }
    }

    /**
     * The three text-watcher callbacks are empty, so the listeners registered in onCreateView
     * change no state.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnClick({R.id.iv_avatar, R.id.btn_submit})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_avatar:
                // Below JELLY_BEAN the avatar click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    pickImages(1);
                }
                break;
            case R.id.btn_submit:
                startLoading();
                break;
        }
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return null;
    }

    @Override
    protected Member loadData(int id, Bundle args, FragmentActivity fa) throws AccountsException, IOException {
        //获取个人信息
        return serviceProvider.getService(getActivity()).getMemberInfo();
    }

    @Override
    protected void onResult(Boolean success) {
        if (success) {
            // The success text is the title; the message is empty.
            showBackDialog(getString(R.string.wo_submit_success), "");
        } else {
            Toaster.showLong(getActivity(), getString(R.string.wo_submit_failed));
        }
    }


    private void showBackDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent();
                // Sends RESULT_OK with an empty intent straight to the target fragment before
                // leaving; the positive button only closes the dialog.
                getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, intent);
                getFragmentManager().popBackStack();
            }
        });
        builder.setPositiveButton("留在此页", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same shell as the other pages: a toolbar plus a ViewStub that receives view_member_edit.
        View v = inflater.inflate(R.layout.fragment_wo_view_stub, null);

        Toolbar toolbar = v.findViewById(R.id.toolbar);

        if (toolbar != null) {

            toolbar.setTitle(getString(R.string.member_info_edit));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The up arrow reports back to the target exactly like the dialog's back button,
            // instead of calling onBackPressed.
            toolbar.setNavigationOnClickListener((final View v1) -> {
                Intent intent = new Intent();
                getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, intent);
                getFragmentManager().popBackStack();
            });
        }
        contentStub = (ViewStub) v.findViewById(R.id.vs_content);
        if (getContentViewStubLayout() != 0) {
            contentStub.setLayoutResource(getContentViewStubLayout());
        }
        // The stub must be inflated before binding so that the form views exist in v.
        contentStub.inflate();
        ButterKnife.bind(this, v);

        //添加监听器
        etNickName.addTextChangedListener(this);
        etMobile.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);

        return v;
    }
}
