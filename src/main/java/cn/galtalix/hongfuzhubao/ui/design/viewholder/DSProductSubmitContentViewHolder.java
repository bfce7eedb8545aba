/*
 * Holds the views of a product submission row that offers only the stone design option. The
 * product header fields are looked up inside the productView block, and the submit-content label
 * inside the goods section nested in that block. The stone checkbox, its design sub-view with
 * image and image grid, and the declared-price field sit directly under the root. The checkbox and
 * the root share one click handler, and it reports -1 positions. The listener must therefore tell
 * the two apart by the view it receives.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

public class DSProductSubmitContentViewHolder extends WoViewHolder implements View.OnClickListener {

    /**
     * The product block's children are looked up through it, so ids repeated elsewhere in the row
     * resolve to this block's copy.
     */
    public View productView;
    public ImageView icon;
    public TextView title;
    public TextView subTitleLeft;
    public TextView subTitleRight;
    /**
     * Kept as a field because the submit-content label below is found inside it, two levels down
     * from itemView.
     */
    public View goodsSectionView;
    public TextView submitContentSection;
    /**
     * The checkbox is already toggled when onClick runs, so its isChecked value is the new state.
     */
    public CheckBox stoneCheckBox;
    public View stoneDesignView;
    public ImageView stoneImage;
    public RecyclerView stoneRecyclerView;

    public RelativeLayout declaredPriceLayout;
    public EditText declaredPriceEdit;

    public WoItemClickListener itemClickListener;

    public DSProductSubmitContentViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView);
        productView = itemView.findViewById(R.id.view_product);
        icon = productView.findViewById(R.id.iv_icon);
        title = productView.findViewById(R.id.tv_title);
        subTitleLeft = productView.findViewById(R.id.tv_sub_title_left);
        subTitleRight = productView.findViewById(R.id.tv_sub_title_right);
        goodsSectionView = productView.findViewById(R.id.inc_shop_order_goods_section);
        // This lookup is narrowed to the goods section, so it cannot match a view with the same id
        // outside it.
        submitContentSection = goodsSectionView.findViewById(R.id.tv_wo_submit_content_section);

        stoneCheckBox = itemView.findViewById(R.id.cb_stone_design);
        // The stone image and grid are looked up inside this sub-view because their ids are shared
        // by the included layout.
        stoneDesignView = itemView.findViewById(R.id.view_stone_design);
        stoneImage = stoneDesignView.findViewById(R.id.iv_image);
        stoneRecyclerView = stoneDesignView.findViewById(R.id.recycler_view_image_show);

        declaredPriceLayout = itemView.findViewById(R.id.rl_declared_price);
        declaredPriceEdit = itemView.findViewById(R.id.et_declared_price);
        TextView stoneImageText = stoneDesignView.findViewById(R.id.tv_image);
        // The checkbox handles its own tap, so the tap is reported with the checkbox as v and is
        // not also passed on as a root click.
        stoneCheckBox.setOnClickListener(this);
        itemView.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The holder gives no index, so the listener relies only on v.
            itemClickListener.onItemClick(v, -1, -1);
        }
    }
}
