/*
 * Builds the maintenance order form. After the default WoSubmitDetailComplex loads, prepareLoad
 * sets up the project list, service time and service type, and getShopOrderSubmit later turns the
 * chosen type, date and payment into a ShopOrderSubmit. Projects are added or edited in
 * MTServiceAddFragment, which reports back through onActivityResult: a request code of -1 means
 * add, and a row position means replace in selectedGoods. Every list change recomputes the total
 * and toggles the empty message.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.fragment;

import android.accounts.AccountsException;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSubmitListFragment;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.ui.maintaince.adapter.MTServiceSubmitListAdapter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MTServiceSubmitListFragment extends WoSubmitListFragment<WoSubmitDetailComplex> {
    protected TextView tvAddProject;
    protected TextView tvServiceTime;
    protected TextView tvServicePattern;
    protected TextView serviceTimeSelected;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected TextView projectEmptyView;
    private RelativeLayout rlServiceTime;
    /**
     * Starts at the current moment and is replaced only by a date picked in showDatePicker; it is
     * both the displayed date and the service time sent with the order.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private MTServiceSubmitListAdapter adapter;
    /**
     * Row being edited; -1 until a row is clicked, which keeps it apart from any real position.
     */
    private int selectedPosition = -1;
    /**
     * 1 for site service, 0 for send service; read only by getShopOrderSubmit.
     */
    private int isSiteService = 1;

    private void setupServiceTime() {
        View vInclude = contentView.findViewById(R.id.inc_service_time);
        tvServiceTime = vInclude.findViewById(R.id.tv_wo_submit_content_section);
        tvServiceTime.setText(R.string.mt_service_time);
        rlServiceTime = contentView.findViewById(R.id.rl_service_time_selected);
        serviceTimeSelected = contentView.findViewById(R.id.tv_service_time_selected);
        // Shows the date only, as year-month-day, in the same format showDatePicker uses after a
        // pick.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(selectedDate.getTime());
        serviceTimeSelected.setText(strDate);
        rlServiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    private void setupServiceType() {
        View vInclude = contentView.findViewById(R.id.inc_service_type);
        tvServicePattern = vInclude.findViewById(R.id.tv_wo_submit_content_section);
        tvServicePattern.setText(R.string.mt_service_type);
        RadioGroup servicePatternRadioGroup = contentView.findViewById(R.id.rdo_service_type);
        // Reads the checked button again through contentView rather than using checkedId. The site
        // choice shows the time row and its heading and the send choice hides both, so the time
        // only applies to site service.
        servicePatternRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = servicePatternRadioGroup.getCheckedRadioButtonId();
                RadioButton radioButtonChecked = (RadioButton) contentView.findViewById(radioButtonId);
                if (radioButtonChecked.getId() == R.id.rdo_site_service) { // 上门服务
                    showView(rlServiceTime).showView(tvServiceTime);
                    setIsSiteService(1);
                } else if (radioButtonChecked.getId() == R.id.rdo_send_service) { // 送修服务
                    hideView(rlServiceTime).hideView(tvServiceTime);
                    setIsSiteService(0);
                }
            }
        });
        // The listener is registered first, so when this default choice changes the checked button
        // it goes through the listener and sets isSiteService to 0.
        servicePatternRadioGroup.check(R.id.rdo_send_service);
    }

    private void setIsSiteService(int isSiteService) {
        this.isSiteService = isSiteService;
    }

    @Override
    protected void prepareLoad() {
        // Without loaded data nothing is set up and the base class preparation is skipped too; the
        // list is built only after super.prepareLoad.
        if (data == null) return;
        super.prepareLoad();
        setupList(selectedGoods);
    }

    protected void setupServiceProject() {
        View viewTvAddProject = contentView.findViewById(R.id.inc_service_project);
        tvAddProject = viewTvAddProject.findViewById(R.id.tv_wo_submit_content_add);
        projectEmptyView = contentView.findViewById(android.R.id.empty);
        tvAddProject.setVisibility(View.VISIBLE);
        tvAddProject.setText(R.string.wo_submit_content_add);
        tvAddProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddFragment();
            }
        });
        // Shows the starting total and empty state as soon as the project section exists.
        setTvTotalAmount(getTotalPrice());
        updateEmptyState();
    }

    /**
     * Called after every list change so the rows and the total stay in step.
     */
    private void refreshTotal() {
        adapter.notifyDataSetChanged();
        setTvTotalAmount(getTotalPrice());
    }

    protected void openAddFragment() {
        Fragment fragment = new MTServiceAddFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        // -1 marks a newly added project in onActivityResult
        fragment.setTargetFragment(this, -1);
        showFragment(fragment, bundle);
    }

    /**
     * Treats a null list like an empty one: shows the required-project message and hides the list.
     */
    private void updateEmptyState() {
        if (selectedGoods == null || selectedGoods.size() == 0) {
            projectEmptyView.setText(R.string.require_service_project);
            showView(projectEmptyView).hideView(recyclerView);
        } else {
            hideView(projectEmptyView).showView(recyclerView);
        }
    }

    public void showDatePicker() {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selectedTime = Calendar.getInstance();
                // clear() drops the current time of day, so the picked date is stored at the start
                // of that day in the default time zone; monthOfYear is zero-based like
                // Calendar.MONTH, so it is set unchanged.
                selectedTime.clear();
                selectedTime.set(Calendar.YEAR, year);
                selectedTime.set(Calendar.MONTH, monthOfYear);
                selectedTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectedDate = selectedTime;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String strDate = sdf.format(selectedDate.getTime());
                serviceTimeSelected.setText(strDate);
            }
        };
        // The dialog opens on the currently chosen date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateSetListener, 
                selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    protected String getBespokeModule() {
        return getString(R.string.bespoke_maintaince);
    }

    @Override
    protected String getBespokeType() {
        return "";
    }

    @Override
    protected List<Payment> getPayments() {
        return data.getPayments();
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit shopOrderSubmit = new ShopOrderSubmit();
        shopOrderSubmit.setIsSiteService(isSiteService);
        // The service time is sent only for site service, as whole seconds: getTimeInMillis
        // divided by 1000 and cast to int, so 1,500,000 ms becomes 1500.
        if (isSiteService == 1) {
            shopOrderSubmit.setServiceTime((int) (getServiceTime().getTimeInMillis() / 1000));
        }
        if (data != null && data.getPayments() != null) {
            // The payment is taken from the payment adapter's selected position, which onItemClick
            // updates; that position must index into the payment list.
            Payment payment = data.getPayments().get(paymentAdapter.selectedPosition);
            shopOrderSubmit.setPaytype(payment.getId());
            shopOrderSubmit.setPaytypecode(payment.getCode());
            shopOrderSubmit.setPaytypename(payment.getName());
        }
        return shopOrderSubmit;
    }

    @Override
    protected ShopAddress getShopAddress() {
        return data.getShopAddress();
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_mt_service_submit_list;
    }

    @Override
    protected Calendar getServiceTime() {
        return selectedDate;
    }

    /**
     * Builds the three form sections first, then binds the project list with this fragment as
     * click listener so onItemClick receives row and payment clicks.
     */
    private void setupList(List<ShopOrderGoodsComplex> products) {
        setupServiceProject();
        setupServiceTime();
        setupServiceType();

        recyclerView = contentView.findViewById(R.id.wo_recycler_view);
        adapter = new MTServiceSubmitListAdapter(getContext(), products, 0,
                R.layout.item_mt_service_project, 0, -1);
        layoutManager = new LinearLayoutManager(getContext());
        adapter.itemClickListener = this;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        WoSubmitDetailComplex submitDetailComplex = serviceProvider.getService(getActivity()).getDefaultSubmitDetailComplex();
        return submitDetailComplex;
    }

    @Override
    public void onItemClick(View v, int position, int viewType) {
        if (v.getId() == R.id.iv_delete) {
            selectedGoods.remove(position);
            refreshTotal();
            updateEmptyState();
        } else if (v.getId() == R.id.wo_appcompatradiobutton && viewType == 2) {
            paymentAdapter.selectedPosition = position;
            paymentAdapter.notifyDataSetChanged();
        } else {
            selectedPosition = position;
            Fragment fragment = new MTServiceAddFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ShopOrderGoodsComplex", selectedGoods.get(position));//点击的项的数据保存到bundle对象中
            fragment.setArguments(bundle);
            fragment.setTargetFragment(this, selectedPosition);
            showFragment(fragment, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent must carry the goods under "ShopOrderGoodsComplex". A code of -1
        // appends a new project; a code equal to the row last opened for editing replaces that row
        // if the position is still inside the list, so editing row 2 of five replaces item 2.
        if (requestCode == -1) {
            ShopOrderGoodsComplex goods = (ShopOrderGoodsComplex) data.getSerializableExtra("ShopOrderGoodsComplex");
            selectedGoods.add(goods);
            refreshTotal();
            updateEmptyState();
        } else if (requestCode == selectedPosition) {
            ShopOrderGoodsComplex goods = (ShopOrderGoodsComplex) data.getSerializableExtra("ShopOrderGoodsComplex");
            if (selectedPosition >= 0 && selectedPosition < selectedGoods.size()) {
                selectedGoods.set(selectedPosition, goods);
            }
            refreshTotal();
            updateEmptyState();
        }
    }
}
