/*
 * Assigns the fragment's required recycler view when constructed and clears it on unbind.
 * Butterknife's Utils.findRequiredViewAsType throws if the id is missing or the view has another
 * type.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class CommentAddFragment_ViewBinding implements Unbinder {
  private CommentAddFragment target;

  public CommentAddFragment_ViewBinding(CommentAddFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wo_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentAddFragment target = this.target;
    // unbind can run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
