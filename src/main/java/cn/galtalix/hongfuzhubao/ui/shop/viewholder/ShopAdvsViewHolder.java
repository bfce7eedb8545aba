/*
 * Finds the advert pager, its circle indicator and six shortcut icons, and routes taps on every
 * shortcut block and icon through a single onClick to the header listener. Twelve views share that
 * handler, so the listener receives the tapped view and must branch on its id; the holder position
 * and -1 are passed with it. The pager and indicator get no setup here, so their adapter and
 * binding are left to the caller.
 */
package cn.galtalix.hongfuzhubao.ui.shop.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Home header: the advert pager with its indicator and the six shortcut entries below it. Each
 * shortcut (its block and its icon) reports onItemClick(view, position, -1), and the listener
 * tells them apart by view id.
 */
public class ShopAdvsViewHolder extends WoHeaderViewHolder implements View.OnClickListener {
    public ViewPager advsViewPager;
    public CirclePageIndicator advsIndicator;

    /**
     * The icon ids do not all match the field names: ivBuyBack reads iv_bespoke_renovate and
     * ivMaterial reads iv_shop_goods, so keep this pairing when the layout changes.
     */
    public ImageView ivRenovate;
    public ImageView ivAppraise;
    public ImageView ivDesign;
    public ImageView ivPerferable;
    public ImageView ivBuyBack;
    public ImageView ivMaterial;

    public ShopAdvsViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);
        advsViewPager = (ViewPager) itemView.findViewById(R.id.wo_view_pager);
        advsIndicator = (CirclePageIndicator) itemView.findViewById(R.id.wo_indicator);

        ivRenovate = (ImageView) itemView.findViewById(R.id.iv_bespoke_maintaince);
        ivAppraise = (ImageView) itemView.findViewById(R.id.iv_bespoke_appraise);
        ivDesign = (ImageView) itemView.findViewById(R.id.iv_bespoke_design);
        ivPerferable = (ImageView) itemView.findViewById(R.id.iv_bespoke_perferable);
        ivBuyBack = (ImageView) itemView.findViewById(R.id.iv_bespoke_renovate);
        ivMaterial = (ImageView) itemView.findViewById(R.id.iv_shop_goods);

        // The shortcut blocks and their icons all share this holder's onClick.
        itemView.findViewById(R.id.bespoke_maintaince).setOnClickListener(this);
        itemView.findViewById(R.id.bespoke_appraise).setOnClickListener(this);
        itemView.findViewById(R.id.bespoke_design).setOnClickListener(this);
        itemView.findViewById(R.id.bespoke_perferably).setOnClickListener(this);
        itemView.findViewById(R.id.bespoke_renovate).setOnClickListener(this);
        itemView.findViewById(R.id.shop_goods).setOnClickListener(this);
        // The icons are wired as well as their blocks because a clickable icon takes the tap
        // itself; the listener may therefore see either id for one shortcut.
        ivRenovate.setOnClickListener(this);
        ivAppraise.setOnClickListener(this);
        ivDesign.setOnClickListener(this);
        ivPerferable.setOnClickListener(this);
        ivBuyBack.setOnClickListener(this);
        ivMaterial.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The third argument is -1 for every shortcut, so the view id is the only thing that
            // tells them apart.
            listener.onItemClick(v, getPosition(), -1);
        }
    }
}
