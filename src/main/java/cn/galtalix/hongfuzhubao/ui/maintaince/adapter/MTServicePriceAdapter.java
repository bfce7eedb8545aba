/*
 * Builds a price table for maintenance services from a list of MTService records and shows it as
 * rows in a RecyclerView. The constructor chooses the table shape by kind. Kind 3 makes a
 * three-column table (name, gold labour price, stone setting price) and kind 2 a two-column table
 * (name, price). Any other kind leaves lineItems null, so the list is empty. Each LineItem carries
 * its own view type, which getItemViewType reports and onCreateViewHolder maps to a layout and
 * holder class; onBindViewHolder then dispatches on the holder class.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.MTService;

import java.util.ArrayList;
import java.util.List;

public class MTServicePriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One table row: viewType is -1 or -2 for a header, and 1 or 2 for a three- or two-column data
     * row. settingPrice is only shown in three-column rows.
     */
    private static class LineItem {
        public String label;
        public String goldPrice;
        public String settingPrice;
        public int viewType;

        public LineItem(String label, String goldPrice, String settingPrice, int viewType) {
            this.label = label;
            this.goldPrice = goldPrice;
            this.settingPrice = settingPrice;
            this.viewType = viewType;
        }
    }

    /**
     * Null until a builder runs, and a list built by either builder starts with one header row.
     */
    private ArrayList<LineItem> lineItems;
    private String title;

    private class BodyViewHolder1R3C extends RecyclerView.ViewHolder {
        TextView categoryView;
        TextView goldPriceView;
        TextView settingPriceView;

        public BodyViewHolder1R3C(View itemView) {
            super(itemView);

            categoryView = itemView.findViewById(R.id.tv_category);
            goldPriceView = itemView.findViewById(R.id.tv_price_gold);
            settingPriceView = itemView.findViewById(R.id.tv_price_setting);
        }
    }

    private class BodyViewHolder1R2C extends RecyclerView.ViewHolder {
        TextView categoryView;
        TextView priceView;

        public BodyViewHolder1R2C(View itemView) {
            super(itemView);

            categoryView = itemView.findViewById(R.id.tv_category);
            priceView = itemView.findViewById(R.id.tv_price);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descriptionView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            descriptionView = itemView.findViewById(R.id.tv_description);
        }
    }

    public MTServicePriceAdapter(Context context, int kind, String title, List<MTService> mtServices) {
        this.title = title;
        switch (kind) {
            case 3:
                buildSynthesizedItems(mtServices);
                break;
            case 2:
                buildSimpleItems(mtServices);
                break;
        }
    }

    private void buildSynthesizedItems(List<MTService> mtServices) {
        ArrayList<LineItem> items = new ArrayList<>();
        // -1: three-column header row, 1: three-column data row
        items.add(new LineItem(title, "价格", "价格", -1));
        for (MTService mtService : mtServices) {
            // Each ispure 1 service appends a row, and each ispure 0 service fills the setting
            // price of the first existing row whose label equals its name. Other ispure values are
            // ignored. Order matters: a setting fee listed before its matching gold row, or with
            // no matching name, is dropped. Example: services ("Ring", 1, 30, "g") then ("Ring",
            // 0, 50, "pc") give the header plus one row: Ring, 30元/g, 50元/pc.
            if (mtService.getIspure() == 1) {
                // 纯金工时费
                items.add(new LineItem(mtService.getName(), mtService.getUnitprice() + "元/" + mtService.getUnit(), "", 1));
            } else if (mtService.getIspure() == 0) {
                // 镶石费
                for (LineItem item : items) {
                    // The search also covers the header row, whose label is the title; a match
                    // there changes only a field that bindHeader never shows.
                    if (item.label.equals(mtService.getName())) {
                        item.settingPrice = mtService.getUnitprice() + "元/" + mtService.getUnit();
                        break;
                    }
                }
            }
        }
        lineItems = items;
    }

    private void buildSimpleItems(List<MTService> mtServices) {
        ArrayList<LineItem> items = new ArrayList<>();
        // -2: two-column header row, 2: two-column data row
        items.add(new LineItem(title, "价格", "", -2));
        for (MTService mtService : mtServices) {
            items.add(new LineItem(mtService.getName(), mtService.getUnitprice() + "元/" + mtService.getUnit(), "", 2));
        }
        lineItems = items;
    }

    @Override
    public int getItemCount() {
        // Null-checked because an unrecognised kind never builds lineItems.
        return (lineItems == null) ? 0 : lineItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return lineItems.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -1:
                View viewSC = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_table_header_synthesized, parent, false);
                return new HeaderViewHolder(viewSC);
            // Any unknown view type falls through to the three-column data layout.
            default:
            case 1:
                View viewSI = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_table_data_synthesized, parent, false);
                return new BodyViewHolder1R3C(viewSI);
            // Both header layouts must contain tv_title and tv_description, since HeaderViewHolder
            // looks up both and bindHeader sets text on them.
            case -2:
                View viewST = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_table_header_1r2c, parent, false);
                return new HeaderViewHolder(viewST);
            case 2:
                View viewSS = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_table_data_1r2c, parent, false);
                return new BodyViewHolder1R2C(viewSS);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder class rather than the view type, so both header types share
        // bindHeader.
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, position);
        } else if (holder instanceof BodyViewHolder1R3C) {
            bindSynthesizedRow((BodyViewHolder1R3C) holder, position);
        } else if (holder instanceof BodyViewHolder1R2C) {
            bindSimpleRow((BodyViewHolder1R2C) holder, position);
        }
    }

    private void bindHeader(HeaderViewHolder holder, int position) {
        LineItem item = lineItems.get(position);
        holder.titleView.setText(item.label);
        // The description is always the fixed price label, whatever the row's other fields hold.
        holder.descriptionView.setText("价格");
    }

    private void bindSynthesizedRow(BodyViewHolder1R3C holder, int position) {
        LineItem item = lineItems.get(position);
        holder.categoryView.setText(item.label);
        holder.goldPriceView.setText(item.goldPrice);
        holder.settingPriceView.setText(item.settingPrice);
    }

    private void bindSimpleRow(BodyViewHolder1R2C holder, int position) {
        LineItem item = lineItems.get(position);
        holder.categoryView.setText(item.label);
        // Two-column rows keep their price in goldPrice.
        holder.priceView.setText(item.goldPrice);
    }

}
