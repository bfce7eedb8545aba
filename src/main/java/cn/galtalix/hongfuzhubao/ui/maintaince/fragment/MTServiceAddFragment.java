/*
 * Lets the user pick a maintenance service and a quantity, enter a declared price and a remark,
 * and hands the result back to the fragment that opened it as a ShopOrderGoodsComplex. prepareLoad
 * groups the loaded services by code name, restores any order goods passed in the arguments, and
 * binds the view holder. The project spinner lists code names, and choosing one fills the category
 * spinner from the matching group. Choosing a category sets selectedService and shows the unit and
 * total prices. setupRecyclerView reads selectedService, the quantity and the declared price to
 * build the order goods, returns them, and pops the back stack.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitContentAddFragment;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.MTService;
import cn.galtalix.hongfuzhubao.model.MTServiceComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.maintaince.viewholder.MTServiceAddViewHolder;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MTServiceAddFragment extends WoSubmitContentAddFragment<MTServiceComplex> {

    /**
     * Code name whose projects get the diamond-size label instead of the generic category label in
     * setLabelText.
     */
    private static final String PROJECT_SET_DIAMOND = "补石";
    /**
     * Distinct code names in sorted order; entry k names groupedServices entry k and position k of
     * the project spinner.
     */
    ArrayList<CharSequence> codeNames = new ArrayList<>();
    /**
     * Each entry is a subList view of data.getMtServices(), so it reflects that list and its sort
     * order.
     */
    List<List<MTService>> groupedServices = new ArrayList<>();
    /**
     * Full names of the chosen group, replaced by setCategory on each project selection and shown
     * in the category spinner.
     */
    ArrayList<CharSequence> categoryNames = new ArrayList<>();
    /**
     * Service picked in the category spinner; it is null until a category is first selected, yet
     * the price and order-goods code reads it.
     */
    MTService selectedService;
    private MTServiceAddViewHolder viewHolder;
    /**
     * Set while a restored project selection is pending, so the next project selection also
     * restores the saved category; it is cleared after that one use.
     */
    boolean pendingSelection = false;

    // Sorts the services by code and splits them into runs sharing the same code name
    private void groupServicesByCode() {
        List<MTService> service = data.getMtServices();
        // Sorting by code puts services of one code next to each other so the loop can split them
        // in one pass, though the split itself compares code names.
        Collections.sort(service, (lhs, rhs) -> lhs.getCode().compareTo(rhs.getCode()));
        // With no services both lists keep their contents and the project spinner has nothing new
        // to show.
        if (service.size() > 0) {
            groupedServices = new CopyOnWriteArrayList<>();
            int fromIndex = 0;
            for (int i = 0; i < service.size(); i++) {
                if (i == 0) {
                    codeNames.add(service.get(i).getCodeName());
                } else {
                    String codeName = service.get(i).getCodeName();
                    // Example: code names A, A, B give codeNames [A, B]; at i=2 the run subList(0,
                    // 2) is closed and fromIndex becomes 2, then the last-element step adds
                    // subList(2, 3).
                    if (!codeName.contentEquals(codeNames.get(codeNames.size() - 1))) {
                        groupedServices.add(service.subList(fromIndex, i));
                        codeNames.add(service.get(i).getCodeName());
                        fromIndex = i;
                    }
                }
                // The final run is never closed by a change of name, so it is added when the loop
                // reaches the last element.
                if (i == service.size() - 1) {
                    groupedServices.add(service.subList(fromIndex, service.size()));
                }
            }
        }
    }

    /**
     * Keeps the group's order, so category spinner position k matches element k of the group.
     */
    final void setCategory(List<MTService> category) {
        ArrayList<CharSequence> names = new ArrayList<>();
        for (MTService item : category) {
            names.add(item.getFullName());
        }
        categoryNames = names;
    }

    /**
     * Maps attachments to their URLs in order; used to refill selectedImages from restored order
     * goods.
     */
    private ArrayList<String> setImageItems(List<BPAttachment> images) {
        ArrayList<String> imageItems = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imageItems.add(images.get(i).getAttachmentUrl());
        }
        return imageItems;
    }

    /**
     * Total is quantity times the unit price of selectedService, e.g. 3 at 20.5 shows 61.5 through
     * price_format; the quantity text must parse as an int.
     */
    final void setTotalPrice(MTServiceAddViewHolder holder) {
        int qty = Integer.parseInt(holder.numberView.getText().toString());
        float price = selectedService.getUnitprice();
        tvTotalAmount.setText(String.format(getContext().getString(R.string.price_format),
            qty * price));
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_mt_service_select;
    }

    @Override
    protected boolean shouldStartLoading() {
        // The text must be non-empty and parse with Float.valueOf, as it does when the order
        // goods are built.
        if (viewHolder.declaredPriceEdit.getText().length() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_declare_price));
            return false;
        }
        try {
            Float.valueOf(viewHolder.declaredPriceEdit.getText().toString());
        } catch (NumberFormatException e) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_declare_price));
            return false;
        }
        // Only once the declared price is valid do the base class's own checks decide.
        return super.shouldStartLoading();
    }

    @Override
    protected void prepareLoad() {
        // Grouping must come before initViewHolder, because binding builds the project spinner
        // from codeNames.
        groupServicesByCode();
        ShopOrderGoodsComplex goodsComplex = null;
        if (getArguments() != null) {
            goodsComplex = (ShopOrderGoodsComplex) getArguments().getSerializable("ShopOrderGoodsComplex");
            if (goodsComplex != null) {
                selectedImages.clear();
                selectedImages.addAll(setImageItems(goodsComplex.getBpAttachments()));
                onLoadComplete();
            }
        }
        // goodsComplex is null when there are no arguments or no saved goods, and then the fields
        // keep their layout defaults.
        initViewHolder(goodsComplex);
    }

    @Override
    protected void setupRecyclerView() {
        // Builds the order goods from the current choice and returns them to the target fragment
        // as a RESULT_OK intent. It uses the same key that prepareLoad reads, then leaves by
        // popping the back stack.
        ShopOrderGoodsComplex orderGoodsComplex = getShopOrderGoodsComplex();
        int requestCode = getTargetRequestCode();
        final Intent intent = new Intent();
        intent.putExtra("ShopOrderGoodsComplex", orderGoodsComplex);
        getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, intent);
        getFragmentManager().popBackStack();
    }

    @Override
    protected boolean fetchData() {
        return false;
    }

    @Override
    protected MTServiceComplex loadData(int loaderID, Bundle args, FragmentActivity activity)
        throws AccountsException, IOException {
        // Requests services with empty text arguments and the fixed numeric arguments 0 and 1000.
        return service.getMTServiceComplex("", "",
            "", "",
            0, 1000);
    }

    @Override
    protected void onResult(Boolean loaded) {

    }

    @Override
    protected void onError(Exception e) {

    }

    @Override
    protected String getErrorMessage(Exception e) {
        return getString(R.string.error_mt_service);
    }

    /**
     * Needs selectedService to be set and the quantity and declared price fields to parse. The
     * whole service is kept as a Gson JSON snapshot, and each selected image URL becomes a new
     * attachment.
     */
    protected ShopOrderGoodsComplex getShopOrderGoodsComplex() {
        ShopOrderGoods orderGoods = new ShopOrderGoods();
        orderGoods.setRefRecordId(selectedService.getId());
        orderGoods.setRefTable("mt_service");
        orderGoods.setOptionname(selectedService.getFullName());
        orderGoods.setTitle(selectedService.getCodeName());
        orderGoods.setTotal(Integer.valueOf(viewHolder.numberView.getText().toString()));
        orderGoods.setPrice(selectedService.getUnitprice());
        orderGoods.setDeclarePrice(Float.valueOf(viewHolder.declaredPriceEdit.getText().toString()));
        orderGoods.setRemark(etRemark.getText().toString());
        orderGoods.setSnapshot(new Gson().toJson(selectedService));
        List<BPAttachment> bpAttachmentList = new ArrayList<>();
        for (int i = 0; i < selectedImages.size(); i++) {
            BPAttachment bpAttachment = new BPAttachment();
            bpAttachment.setAttachmentUrl(selectedImages.get(i));
            bpAttachmentList.add(bpAttachment);
        }
        ShopOrderGoodsComplex orderGoodsComplex = new ShopOrderGoodsComplex();
        orderGoodsComplex.setShopOrderGoods(orderGoods);
        orderGoodsComplex.setBpAttachments(bpAttachmentList);
        return orderGoodsComplex;
    }

    private void decrementQuantity(MTServiceAddViewHolder holder) {
        int quantity = Integer.parseInt(holder.numberView.getText().toString());
        // Never goes below 1: 3 becomes 2, while 2 and 1 both become 1.
        holder.numberView.setText(String.valueOf(quantity > 2 ? quantity - 1 : 1));
    }

    private void incrementQuantity(MTServiceAddViewHolder holder) {
        int quantity = Integer.parseInt(holder.numberView.getText().toString());
        // Adds one to any non-negative quantity; a negative value is left unchanged.
        holder.numberView.setText(String.valueOf(quantity >= 0 ? quantity + 1 : quantity));
    }

    private void setLabelText(MTServiceAddViewHolder holder, CharSequence codeName) {
        // Only the PROJECT_SET_DIAMOND code name gets the diamond-size label; every other name
        // gets the generic category label.
        switch (codeName.toString()) {
            default: {
                holder.categoryView.setText(R.string.mt_service_category);
                break;
            }
            case PROJECT_SET_DIAMOND: {
                holder.categoryView.setText(R.string.mt_service_setting_diamond_size);
                break;
            }
        }
    }

    private void initViewHolder(ShopOrderGoodsComplex orderGoodsComplex) {
        // Wraps contentView3 and binds it with no item click listener.
        viewHolder = new MTServiceAddViewHolder(contentView3, null);
        bindViewHolder(viewHolder, orderGoodsComplex, null);
    }

    protected void bindViewHolder(MTServiceAddViewHolder holder,
                                  ShopOrderGoodsComplex orderGoodsComplex, WoItemClickListener itemClickListener) {
        // Without saved goods the category name stays empty and the index stays -1, so no
        // selection is restored.
        String categoryName = "";
        int selectedCategoryIndex = -1;
        if (orderGoodsComplex != null) {
            ShopOrderGoods orderGoods = orderGoodsComplex.getShopOrderGoods();
            categoryName = orderGoodsComplex.getShopOrderGoods().getOptionname();
            // The saved title is matched against code names because getShopOrderGoodsComplex
            // stores the code name as the title and the full name as the option name.
            selectedCategoryIndex = indexOfItem(codeNames, orderGoods.getTitle());
            holder.numberView.setText(Integer.toString(orderGoods.getTotal()));
            holder.declaredPriceEdit.setText(Float.toString(orderGoods.getDeclarePrice()));
            etRemark.setText(orderGoods.getRemark());
        }
        // A copy of codeNames backs the adapter, so later changes to codeNames do not reach this
        // spinner.
        holder.projectSpinner.setAdapter(new ArrayAdapter(getActivity(),
            android.R.layout.simple_list_item_1, new ArrayList<>(codeNames)));
        if (selectedCategoryIndex != -1) {
            // The flag is raised before the selection so the project listener can restore the
            // saved category when it handles this selection.
            pendingSelection = true;
            holder.projectSpinner.setSelection(selectedCategoryIndex);
        }
        final String finalCategoryName = categoryName;
        final MTServiceAddFragment fragment = this;
        final MTServiceAddViewHolder innerViewHolder = holder;
        holder.projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each project selection relabels the category field, rebuilds the category list
                // from the matching group and replaces the category listener.
                setLabelText(innerViewHolder,
                    codeNames.get(position));
                fragment.setCategory(groupedServices.get(position));
                innerViewHolder.categorySpinner.setAdapter(new ArrayAdapter(getActivity(),
                    android.R.layout.simple_list_item_1, new ArrayList<>(categoryNames)));
                if (fragment.pendingSelection) {
                    // The saved option name is looked up among the new category names; if it is
                    // absent the spinner keeps its default position.
                    int selectedItemIndex = indexOfItem(categoryNames, finalCategoryName);
                    if (selectedItemIndex != -1) {
                        innerViewHolder.categorySpinner.setSelection(selectedItemIndex);
                    }
                    fragment.pendingSelection = false;
                }
                innerViewHolder.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Looks up the service by both spinner texts, shows its unit price with
                        // its unit, then recomputes the total.
                        selectedService = findSelectedService(innerViewHolder);
                        innerViewHolder.unitPriceView.setText(String.format(getContext().getString(R.string.price_format),
                            selectedService.getUnitprice()) + "/" + selectedService.getUnit());
                        setTotalPrice(innerViewHolder);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Both buttons change the quantity and then recompute the total, which reads
        // selectedService.
        holder.addIcon.setOnClickListener(view -> {
            incrementQuantity(innerViewHolder);
            setTotalPrice(innerViewHolder);
        });
        holder.removeIcon.setOnClickListener(view -> {
            decrementQuantity(innerViewHolder);
            setTotalPrice(innerViewHolder);
        });
        holder.itemClickListener = itemClickListener;
    }

    private MTService findSelectedService(MTServiceAddViewHolder holder) {
        // Returns the first service whose code name and full name both equal the spinner texts;
        // with no match a new empty MTService is returned.
        CharSequence selectedCodeName = (CharSequence) holder.projectSpinner.getSelectedItem();
        CharSequence selectedName = (CharSequence) holder.categorySpinner.getSelectedItem();
        for (int i = 0; i < data.getMtServices().size(); i++) {
            MTService mtService = data.getMtServices().get(i);
            if (mtService.getCodeName().contentEquals(selectedCodeName)
                && mtService.getFullName().contentEquals(selectedName)) {
                return mtService;
            }
        }
        return new MTService();
    }

    /**
     * Linear search with equals; returns the first matching index or -1.
     */
    private int indexOfItem(ArrayList<CharSequence> names, CharSequence value) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(value)) {
                return i;
            }
        }
        return -1;
    }

}
