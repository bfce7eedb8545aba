/*
 * Finds MemberEditFragment's avatar image, three text fields and submit button in a root view and
 * assigns them to the fragment's fields. Avatar and submit clicks go to the fragment's onClick
 * through debouncing listeners. Each required lookup throws, naming the field, if the id is
 * missing or the view has the wrong type. unbind clears the fields and detaches both listeners,
 * and a second call throws.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class MemberEditFragment_ViewBinding implements Unbinder {
  private MemberEditFragment target;

  /**
   * The clickable views are held separately so that unbind can detach their listeners after the
   * fragment's fields are set to null.
   */
  private View viewIvAvatar;

  private View viewBtnSubmit;

  public MemberEditFragment_ViewBinding(final MemberEditFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // Both listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberEditFragment target = this.target;
    // target is cleared first, so any repeat call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etNickName = null;
    target.etMobile = null;
    target.etEmail = null;
    target.btnSubmit = null;

    // The listeners are removed only after the fragment's references are dropped; the views are
    // then released as well.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
