/*
 * Shows a dealer edit screen: a toolbar with a back arrow above content inflated into a view stub
 * from getContentViewStubLayout. Its data hooks return false or null and its other callbacks do
 * nothing, so the screen only displays the layout. Nothing is loaded or submitted.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoImageSelectorFragment;
import cn.galtalix.hongfuzhubao.model.Member;

import java.io.IOException;

public class DealerEditFragment extends WoImageSelectorFragment<Member> {

  /**
   * Placeholder from the shared stub layout, replaced by the dealer edit content once inflated.
   */
  protected ViewStub contentStub;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_wo_view_stub, null);
    final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setTitle(getString(R.string.dealer_edit));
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
    // A return of 0 keeps the layout that the stub declares in XML. Any other value replaces it
    // before inflation.
    if (getContentViewStubLayout() != 0) {
      contentStub.setLayoutResource(getContentViewStubLayout());
    }
    // ViewStub.inflate works only once, because the stub removes itself, so onCreateView must not
    // inflate it again. It runs before ButterKnife.bind so views from the inflated content can be
    // found.
    contentStub.inflate();

    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected boolean fetchData() throws AccountsException, IOException {
    return false;
  }

  @Override
  protected void prepareLoad() {

  }

  @Override
  protected void onLoadComplete() {

  }

  @Override
  protected Member loadData(final int id, final Bundle args, final FragmentActivity activity) throws AccountsException, IOException {
    return null;
  }

  @Override
  protected String getErrorMessage(Exception error) {
    return null;
  }

  @Override
  protected void onResult(Boolean result) {
  }

  @Override
  protected void onError(Exception error) {

  }

  /**
   * Subclasses can override this to put other content into the same shell.
   */
  protected int getContentViewStubLayout() {
    return R.layout.view_dealer_edit;
  }
}
