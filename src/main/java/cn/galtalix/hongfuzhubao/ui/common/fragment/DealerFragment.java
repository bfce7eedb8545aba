/*
 * Shows the logged-in member's avatar, real name and mobile number, and lets the user replace the
 * avatar. loadData gets the member from the service, and prepareLoad fills the three views from
 * it. Tapping the avatar asks the base class to pick one image through pickImages(1).
 * onLoadComplete then shows the chosen file and calls startLoading, and fetchData uploads that
 * first file. onResult reports the outcome in a toast, and selectedImages is the state shared
 * across these steps.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

public class DealerFragment extends WoImageSelectorFragment<Member> {

  /**
   * These three views live in the stubbed view_dealer layout and are bound by
   * DealerFragment_ViewBinding, which also wires the avatar tap to onClick.
   */
  @BindView(R.id.iv_avatar) protected ImageView ivAvatar;
  @BindView(R.id.tv_realname) protected TextView tvRealname;
  @BindView(R.id.tv_mobile) protected TextView tvMobile;

  protected ViewStub contentStub;

  /**
   * Wraps the file at filePath in one part named "Images", with "multipart/form-data" given as
   * that part's type.
   */
  private MultipartTypedOutput buildAvatarUpload(String filePath) {
    File file = new File(filePath);
    String mime = "multipart/form-data";
    MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
    multipartTypedOutput.addPart("Images", new TypedFile(mime, file));
    return multipartTypedOutput;
  }

  /**
   * Picasso scales the image to fit the view, keeps it inside, crops it into a circle with a white
   * stroke of width 0, and shows R.drawable.mine until loaded. With a null url, Picasso starts no
   * request and just sets the placeholder.
   */
  private void setAvatar(String url) {
    CircleStrokeTransformation t = new CircleStrokeTransformation(
        WoApplication.getInstance(), Color.WHITE, 0);
    RequestCreator r = Picasso.get().load(url);
    r = r.fit();
    r = r.centerInside();
    r = r.transform(t);
    r = r.placeholder(R.drawable.mine);
    r.into(ivAvatar);
  }

  @Override
  protected boolean fetchData() throws AccountsException, IOException {
    // Only the first selected path is uploaded. onLoadComplete calls startLoading only when the
    // selection is non-empty.
    MultipartTypedOutput multipartTypedOutput = buildAvatarUpload(selectedImages.get(0));
    return serviceProvider.getService(getActivity()).uploadMemberData(multipartTypedOutput).equals("OK");
  }

  @Override
  protected void prepareLoad() {
    // Views keep their layout defaults until the member has been loaded.
    if (data == null) return;
    String fullAvatar = data.getAvatar();
    // Relative avatar paths get the api image base (from the app config) prefixed. Values starting
    // with "http" are used as is, and null is passed through unchanged.
    if (fullAvatar != null && !fullAvatar.startsWith("http")) {
      // For example, an avatar of "upload/a.png" becomes the "api" image base followed by
      // "upload/a.png".
      fullAvatar = WoUtils.getImagesUrl(getContext(), "api") + fullAvatar;
    }
    setAvatar(fullAvatar);
    tvRealname.setText(data.getRealname());
    tvMobile.setText(data.getMobile());
  }

  @Override
  protected void onLoadComplete() {
    if (selectedImages.size() > 0) {
      setAvatar(Uri.fromFile(new File(selectedImages.get(0))).toString());
      startLoading();
    }
  }

  @OnClick(R.id.iv_avatar)
  public void onClick(View view) {
    int viewId = view.getId();
    // Below Jelly Bean, taps on the avatar do nothing.
    if (viewId == R.id.iv_avatar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      pickImages(1);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_wo_view_stub, null);
    final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setTitle(getString(R.string.dealer));
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // 左上角的返回按钮的作用
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getActivity().onBackPressed();
        }
      });
    }

    contentStub = view.findViewById(R.id.vs_content);
    if (getContentViewStubLayout() != 0) {
      contentStub.setLayoutResource(getContentViewStubLayout());
    }
    // The stub must be inflated before binding. Otherwise the required views in view_dealer do not
    // exist yet and ButterKnife's findRequiredView throws.
    contentStub.inflate();

    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected Member loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
    return serviceProvider.getService(getActivity()).getMemberInfo();
  }

  @Override
  protected void onResult(Boolean remoteData) {
    if (remoteData) {
      Toaster.showLong(getActivity(), getString(R.string.upload_avatar));
    } else {
      Toaster.showLong(getActivity(), getString(R.string.error_upload_avatar));
    }
  }

  @Override
  protected String getErrorMessage(Exception error) {
    // The same dealer error text is shown whatever the exception.
    return getString(R.string.error_dealer);
  }

  @Override
  protected void onError(Exception error) {

  }

  protected int getContentViewStubLayout() {
    return R.layout.view_dealer;
  }
}
