/*
 * Holds the views of a designer's submission form row. The row has a product header, an
 * add-content action, and checkboxes that pick manuscript and/or stone designs. Each design has
 * its own sub-view with an image, a caption and an image-grid RecyclerView, and there is an
 * editable declared-price field. Five views share this holder as their click listener: the add
 * action, the content block, both checkboxes and the root. Every click goes to the
 * WoItemClickListener with positions -1. The listener must therefore branch on the clicked view,
 * for example by its id, to know which control fired.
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

public class BPDesignerSubmitContentViewHolder extends WoViewHolder implements View.OnClickListener {

    /**
     * The included content block is made clickable apart from the rest of the row, so a tap there
     * reaches the listener with this view rather than the root.
     */
    public View itemContentView;
    public ImageView icon;
    public TextView title;
    public TextView subTitleLeft;
    public TextView subTitleRight;
    public TextView submitContentSection;
    /**
     * A tap on this text is reported with the text view itself as v.
     */
    public TextView submitContentAdd;
    /**
     * Android toggles a CheckBox before it calls its OnClickListener, so the listener reads the
     * new checked state.
     */
    public CheckBox manuscriptCheckBox;
    public CheckBox stoneCheckBox;
    public View manuscriptDesignView;
    public View stoneDesignView;
    public ImageView manuscriptImage;
    public ImageView stoneImage;
    public RecyclerView manuscriptRecyclerView;
    public RecyclerView stoneRecyclerView;

    public RelativeLayout declaredPriceLayout;
    /**
     * Free-text entry. Its contents are read by whoever handles the form; this holder does not
     * check them.
     */
    public EditText declaredPriceEdit;

    public TextView manuscriptImageText;

    public WoItemClickListener itemClickListener;

    public BPDesignerSubmitContentViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView);
        itemContentView = itemView.findViewById(R.id.inc_item_wo_content);
        icon = itemView.findViewById(R.id.iv_icon);
        title = itemView.findViewById(R.id.tv_title);
        subTitleLeft = itemView.findViewById(R.id.tv_sub_title_left);
        subTitleRight = itemView.findViewById(R.id.tv_sub_title_right);

        View goodsSectionView = itemView.findViewById(R.id.inc_shop_order_goods_section);
        submitContentSection = itemView.findViewById(R.id.tv_wo_submit_content_section);
        submitContentAdd = itemView.findViewById(R.id.tv_wo_submit_content_add);
        manuscriptCheckBox = itemView.findViewById(R.id.cb_manuscript_design);
        stoneCheckBox = itemView.findViewById(R.id.cb_stone_design);
        manuscriptDesignView = itemView.findViewById(R.id.view_manuscript_design);
        stoneDesignView = itemView.findViewById(R.id.view_stone_design);
        // Both design sub-views share child ids, so each lookup goes through its own parent to get
        // that sub-view's copy.
        manuscriptImage = manuscriptDesignView.findViewById(R.id.iv_image);
        stoneImage = stoneDesignView.findViewById(R.id.iv_image);
        manuscriptRecyclerView = manuscriptDesignView.findViewById(R.id.recycler_view_image_show);
        stoneRecyclerView = stoneDesignView.findViewById(R.id.recycler_view_image_show);

        declaredPriceLayout = itemView.findViewById(R.id.rl_declared_price);
        declaredPriceEdit = itemView.findViewById(R.id.et_declared_price);
        manuscriptImageText = manuscriptDesignView.findViewById(R.id.tv_image);
        TextView stoneImageText = stoneDesignView.findViewById(R.id.tv_image);
        // The registration order does not matter, because each view passes itself as v to the same
        // onClick.
        submitContentAdd.setOnClickListener(this);
        itemContentView.setOnClickListener(this);
        manuscriptCheckBox.setOnClickListener(this);
        stoneCheckBox.setOnClickListener(this);
        itemView.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // No row index is reported; v alone tells which control was tapped.
            itemClickListener.onItemClick(v, -1, -1);
        }
    }
}
