/*
 * Collects an appraisal request and turns it into order data for the shared submit flow.
 * prepareLoad looks up the goods section, the type toggle, the service-time row and the
 * service-type radio group. The radio group sets serviceMode and shows or hides the date row, and
 * the date picker replaces the calendar field. shouldStartLoading refuses to go on until at least
 * one appraisal type is selected. getShopOrderGoods builds the goods record with a JSON APAppraise
 * snapshot of the form, and getShopOrderSubmit adds the site-service flag plus, for on-site
 * service, the chosen date in seconds.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.fragment;

import android.accounts.AccountsException;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoMultiStateToggleButton;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.APAppraise;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class APAppraiseSubmitFragment extends WoSubmitFragment<WoSubmitDetailComplex> {
    private TextView goodsSectionLabel;
    /**
     * Package-private and assigned only in setupRecyclerView, so it stays null until prepareLoad
     * has run. shouldStartLoading and getShopOrderGoods both read it.
     */
    WoMultiStateToggleButton typeToggle;
    private TextView serviceTimeLabel;
    private TextView serviceTimeText;
    /**
     * Holds the chosen service date. It starts at the current moment and is replaced when a date
     * is picked. The snapshot, the submitted service time and the picker's starting date all read
     * it.
     */
    private Calendar calendar = Calendar.getInstance();
    private TextView serviceTypeLabel;
    /**
     * 1 means on-site service and 0 means send-in service. It starts at 1, and the radio group
     * listener overwrites it whenever the selection changes.
     */
    private int serviceMode = 1;
    private RelativeLayout serviceTimeLayout;

    @Override
    protected void onDataLoaded() {
        // Runs the time and type setup a second time after loading. This reattaches the listeners,
        // selects send-in service again and rewrites the date text from the current calendar
        // value.
        super.onDataLoaded();
        initServiceTime();
        initServiceType();
    }

    @Override
    protected boolean shouldStartLoading() {
        // When the toggle has no selection, a short toast is shown and false is returned.
        if (typeToggle.getSelectTexts().size() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_appraise_type));
            return false;
        }
        return super.shouldStartLoading();
    }

    @Override
    protected void prepareLoad() {
        // The views are found and their listeners attached before the superclass load starts.
        initServiceTime();
        initServiceType();
        setupRecyclerView();
        super.prepareLoad();
    }

    private void setupRecyclerView() {
        // The section label sits inside an included layout, so it is found through the include's
        // id first. Every include reuses the same text view id.
        goodsSectionLabel = contentView4.findViewById(R.id.inc_goods_section).findViewById(R.id.tv_wo_submit_content_section);
        goodsSectionLabel.setText(R.string.ap_appraise_goods_info);
        typeToggle = contentView4.findViewById(R.id.toggle_type_filter);

    }

    private void initServiceTime() {
        serviceTimeLabel = contentView4.findViewById(R.id.inc_service_time).findViewById(R.id.tv_wo_submit_content_section);
        serviceTimeLabel.setText(R.string.mt_service_time);
        serviceTimeLayout = contentView4.findViewById(R.id.rl_service_time_selected);
        serviceTimeText = contentView4.findViewById(R.id.tv_service_time_selected);
        String format = "yyyy-MM-dd";
        // Formats the date as a four-digit year, then a two-digit month and day, joined by
        // hyphens. The default locale and time zone are used.
        String date = new SimpleDateFormat(format).format(calendar.getTime());
        serviceTimeText.setText(date);
        serviceTimeLayout.setOnClickListener(view -> {
            this.showDatePicker();
        });
    }

    private void initServiceType() {
        serviceTypeLabel = contentView4.findViewById(R.id.inc_service_type).findViewById(R.id.tv_wo_submit_content_section);
        serviceTypeLabel.setText(R.string.bp_service_type);
        RadioGroup group = (RadioGroup) contentView4.findViewById(R.id.rdo_service_type);
        // The checkedId argument is replaced by the group's current checked id. On-site service
        // shows the date row and its label and sets mode 1. Send-in service hides both and sets
        // mode 0. Any other button leaves the mode unchanged.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            checkedId = g.getCheckedRadioButtonId();
            RadioButton radioButton = contentView4.findViewById(checkedId);
            if (radioButton.getId() == R.id.rdo_site_service) {
                showView(serviceTimeLayout).showView(serviceTimeLabel);
                setIsSiteService(1);
            } else if (radioButton.getId() == R.id.rdo_send_service) {
                hideView(serviceTimeLayout).hideView(serviceTimeLabel);
                setIsSiteService(0);
            }
        });
        // Starting on send-in service keeps the date row hidden until on-site service is picked.
        group.check(R.id.rdo_send_service);
    }

    private void showDatePicker() {
        // The picker reports a zero-based month, the same numbering Calendar.MONTH uses, so m is
        // stored unchanged.
        DatePickerDialog.OnDateSetListener onDateSetListener = (DatePicker datePicker, int y, int m, int d) -> {
            Calendar c = Calendar.getInstance();
            // clear() resets every field, so the new date falls at midnight with no hours or
            // minutes left over from the previous value.
            c.clear();
            c.set(Calendar.YEAR, y);
            c.set(Calendar.MONTH, m);
            c.set(Calendar.DAY_OF_MONTH, d);
            // Replacing the field means the snapshot, the submitted time and the next picker start
            // all use the picked date.
            calendar = c;
            String format = "yyyy-MM-dd";
            String date = new SimpleDateFormat(format).format(calendar.getTime());
            serviceTimeText.setText(date);
        };
        // The dialog opens on the date currently held in calendar.
        new DatePickerDialog(getContext(),
                onDateSetListener,
                //设置初始日期
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "wo_submit_title" argument becomes both the goods title and the snapshot's
            // service title in getShopOrderGoods.
            this.toolbarTitle = arguments.getString("wo_submit_title");
        }

    }
    @Override
    protected String getBespokeModule() {
        return  getString(R.string.ap_appraise);
    }

    @Override
    protected String getBespokeType() {
        return getString(R.string.ap_appraise_appraise);
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_ap_appraise;
    }

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected WoSubmitDetailComplex loadData(int mode, Bundle arguments, FragmentActivity activity) throws AccountsException, IOException {
        // The default submit details loaded here are the source of the payments and shop address
        // returned below.
        WoSubmitDetailComplex detail = serviceProvider.getService(getActivity()).getDefaultSubmitDetailComplex();
        return detail;
    }

    @Override
    protected List<Payment> getPayments() {
        return data.getPayments();
    }


    @Override
    protected ShopAddress getShopAddress() {
        return data.getShopAddress();
    }

    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        ShopOrderGoods goods = new ShopOrderGoods();
        goods.setRefTable("ap_appraise");
        goods.setRefRecordId(-1);
        // Only the first selected appraisal type becomes the option name, which is also copied
        // into the snapshot's material. The empty-string fallback applies only when nothing is
        // selected.
        ArrayList<CharSequence> stringArrayList = typeToggle.getSelectTexts();
        CharSequence charSequence = stringArrayList.size() > 0 ? stringArrayList.get(0) : "";
        goods.setOptionname(charSequence.toString());
        goods.setTitle(toolbarTitle);
        goods.setTotal(1);
        goods.setRemark(etRemark.getText().toString());

        EditText etWeight = contentView4.findViewById(R.id.et_weight);
        EditText etDeclaredPrice = contentView4.findViewById(R.id.et_declared_price);
        APAppraise appraise = new APAppraise();
        appraise.setServiceTitle(toolbarTitle);
        appraise.setRemark(etRemark.getText().toString());
        // Float.valueOf throws NumberFormatException on an empty or non-numeric field, such as a
        // blank weight. The declared price and weight are each parsed twice: once for the snapshot
        // and once for the goods.
        appraise.setDeclarePrice(Float.valueOf(etDeclaredPrice.getText().toString()));
        appraise.setWeight(Float.valueOf(etWeight.getText().toString()));
        appraise.setMaterial(goods.getOptionname());
        // Stores one of two fixed service-type labels. Mode 1 gets the on-site label, and any
        // other mode gets the send-in label.
        appraise.setServiceType(serviceMode == 1 ? "上门服务" : "邮寄服务");
        // The service time goes into the snapshot even for send-in orders, for which
        // getShopOrderSubmit does not set it.
        appraise.setServiceTime(calendar.getTime());
        appraise.setUnit("g/ct");

        goods.setWeight(Float.valueOf(etWeight.getText().toString()));
        Gson gson = new Gson();
        String json = gson.toJson(appraise);
        // The order detail adapter parses this JSON back into an APAppraise to fill its rows.
        goods.setSnapshot(json);
        goods.setDeclarePrice(Float.valueOf(etDeclaredPrice.getText().toString()));
        return goods;
    }

    private void setIsSiteService(int isSiteService) {
        serviceMode = isSiteService;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit orderSubmit = new ShopOrderSubmit();
        orderSubmit.setIsSiteService(serviceMode);
        if (serviceMode == 1) {
            // Dividing milliseconds by 1000 gives Unix seconds, which are then cast to int. For
            // example, 1,700,000,000,000 ms becomes 1,700,000,000.
            orderSubmit.setServiceTime((int) (calendar.getTimeInMillis() / 1000));
        }
        return orderSubmit;
    }

}
