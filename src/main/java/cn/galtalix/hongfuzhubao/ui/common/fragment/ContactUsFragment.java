/*
 * Shows a contact screen with a toolbar, a back arrow and a text view holding the WeChat number
 * from a string resource. A long press on that text copies it to the clipboard and shows a toast
 * only when the copy succeeds. The options menu is replaced with a single go-home action that
 * opens MainActivity.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoFragment;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.WoUtils;

public class ContactUsFragment extends WoFragment implements View.OnLongClickListener {

  @BindView(R.id.tv_wechat) TextView tvWechat;


  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
    Toolbar toolbar = view.findViewById(R.id.toolbar);
    toolbar.setTitle(getString(R.string.contact_us));
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // 左上角的返回按钮的作用
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });
    toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

    // Must come before tvWechat is used just below, since the field stays null until the binding
    // runs.
    ButterKnife.bind(this, view);
    // Without this call, onCreateOptionsMenu is never invoked for this fragment.
    setHasOptionsMenu(true);
    tvWechat.setOnLongClickListener(this);
    tvWechat.setText(R.string.wechat_no);
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_goto_home) {
      startActivity(new Intent(getActivity(), MainActivity.class));
    }
    return true;
  }

  @Override
  public boolean onLongClick(View v) {
    int i = v.getId();
    if (i == R.id.tv_wechat) {
      if (WoUtils.copyToClipboard(getContext(), tvWechat.getText().toString())) {
        Toaster.showLong(getActivity(), "内容已复制");
      }
    }
    return false;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first removes items the activity or other fragments added, so only the go-home
    // entry is left.
    menu.clear();
    inflater.inflate(R.menu.menu_goto_home, menu);
  }
}
