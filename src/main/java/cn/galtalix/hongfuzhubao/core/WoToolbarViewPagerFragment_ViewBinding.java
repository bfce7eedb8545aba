package cn.galtalix.hongfuzhubao.core;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

/**
 * ButterKnife binding for WoToolbarViewPagerFragment: the constructor fills its toolbar and vp
 * fields from the view tree, failing if a view is missing or of the wrong type, and unbind clears
 * them.
 */
public class WoToolbarViewPagerFragment_ViewBinding implements Unbinder {
    private WoToolbarViewPagerFragment target;


    public WoToolbarViewPagerFragment_ViewBinding(WoToolbarViewPagerFragment target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.wo_view_pager, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WoToolbarViewPagerFragment target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.vp = null;
    }
}
