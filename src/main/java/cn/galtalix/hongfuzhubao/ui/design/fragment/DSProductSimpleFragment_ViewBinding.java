/*
 * Connects each bound field of DSProductSimpleFragment to its view. The constructor first lets the
 * base binding handle inherited fields, then looks up every field's view in source, failing on a
 * missing or wrongly typed view. unbind clears the same set of fields and then the base bindings.
 * The target reference doubles as the bound/unbound flag, so unbind may run only once.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoTVPSimpleFragment_ViewBinding;

public class DSProductSimpleFragment_ViewBinding extends WoTVPSimpleFragment_ViewBinding {
    /**
     * Non-null while bound; set to null by unbind.
     */
    private DSProductSimpleFragment target;

    public DSProductSimpleFragment_ViewBinding(DSProductSimpleFragment target, View source) {
        // Inherited fields are bound first, then the fields declared on DSProductSimpleFragment.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or not of the given class; the
        // quoted field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvDesignType = Utils.findRequiredViewAsType(source, R.id.tv_design_type, "field 'tvDesignType'", TextView.class);
        target.tvDesignDate = Utils.findRequiredViewAsType(source, R.id.tv_design_date, "field 'tvDesignDate'", TextView.class);
        target.ivDesignerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_designer_avatar, "field 'ivDesignerAvatar'", ImageView.class);
        target.tvDesignerName = Utils.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'tvDesignerName'", TextView.class);
        target.tvDesignerTitle = Utils.findRequiredViewAsType(source, R.id.tv_designer_title, "field 'tvDesignerTitle'", TextView.class);
        target.btnStone = Utils.findRequiredViewAsType(source, R.id.btn_stone, "field 'btnStone'", Button.class);
        target.btnManuscript = Utils.findRequiredViewAsType(source, R.id.btn_manuscript, "field 'btnManuscript'", Button.class);
        target.tvDesignDescription = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvDesignDescription'", TextView.class);
        // Dividers are plain View fields, so no type cast is requested.
        target.dividerRelation = Utils.findRequiredView(source, R.id.divider_relation, "field 'dividerRelation'");
        target.ivLikeTotal = Utils.findRequiredViewAsType(source, R.id.iv_like_total, "field 'ivLikeTotal'", ImageView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.ivJewelryType = Utils.findRequiredViewAsType(source, R.id.iv_jewelry_type, "field 'ivJewelryType'", ImageView.class);
        target.tvJewelryType = Utils.findRequiredViewAsType(source, R.id.tv_jewelry_type, "field 'tvJewelryType'", TextView.class);
        target.ivSameBespoke = Utils.findRequiredViewAsType(source, R.id.iv_same_bespoke, "field 'ivSameBespoke'", ImageView.class);
        target.tvSameBespoke = Utils.findRequiredViewAsType(source, R.id.tv_same_bespoke, "field 'tvSameBespoke'", TextView.class);
        target.dividerMore = Utils.findRequiredView(source, R.id.divider_more, "field 'dividerMore'");
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.dividerBespokeDesigns = Utils.findRequiredView(source, R.id.divider_bespoke_designs, "field 'dividerBespokeDesigns'");
        target.recyclerBespokeDesigns = Utils.findRequiredViewAsType(source, R.id.recycler_bespoke_designs, "field 'recyclerBespokeDesigns'", RecyclerView.class);
        // Uses the framework empty id, not an app resource.
        target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        DSProductSimpleFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so the guard holds even if a later step
        // fails.
        this.target = null;

        // The 22 fields nulled here match the 22 assigned in the constructor; a new @BindView
        // field needs a line in both places.
        target.tvTitle = null;
        target.ivLike = null;
        target.tvDesignType = null;
        target.tvDesignDate = null;
        target.ivDesignerAvatar = null;
        target.tvDesignerName = null;
        target.tvDesignerTitle = null;
        target.btnStone = null;
        target.btnManuscript = null;
        target.tvDesignDescription = null;
        target.dividerRelation = null;
        target.ivLikeTotal = null;
        target.tvLikeCount = null;
        target.ivJewelryType = null;
        target.tvJewelryType = null;
        target.ivSameBespoke = null;
        target.tvSameBespoke = null;
        target.dividerMore = null;
        target.tvMore = null;
        target.dividerBespokeDesigns = null;
        target.recyclerBespokeDesigns = null;
        target.empty = null;

        // Base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
