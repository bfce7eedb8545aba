/*
 * Looks up the toolbar and wo_view_pager views for a WoTVPSimpleFragment and stores them in its
 * fields. unbind clears both fields and throws IllegalStateException if called a second time.
 */
package cn.galtalix.hongfuzhubao.core;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class WoTVPSimpleFragment_ViewBinding implements Unbinder {
    private WoTVPSimpleFragment target;

    public WoTVPSimpleFragment_ViewBinding(WoTVPSimpleFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field name if the view is absent or of another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.wo_view_pager, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WoTVPSimpleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.vp = null;
    }
}
