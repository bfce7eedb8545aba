/*
 * Base screen for placing an order: it shows the chosen service address and a single-choice
 * payment list, lets the user pick another address through ShopAddressFragment, and on submit
 * sends the goods, their photos and an order JSON as one multipart request. Subclasses supply the
 * address, payment methods, order model and type codes. prepareLoad reads them into the views that
 * onCreateView creates, so it relies on onCreateView having run first. A submit click calls
 * startLoading, and shouldStartLoading, fetchData and onResult are the hooks this class fills for
 * that load. The selected index held by paymentAdapter is what ties the payment list to
 * getSubmitData.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountsException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderListComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoAppCompatRadioButtonAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopAddressFragment;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public abstract class WoImagesSelectorSubmitListFragment<D> extends WoImagesSelectorFragment<D> implements WoItemClickListener {

    @BindView(R.id.et_remark)
    protected EditText etRemark;
    /**
     * Used as the toolbar title in onCreateView, so a subclass has to set it before the view is
     * created.
     */
    protected String submitTitle = "提交";
    protected List<Payment> payments;
    /**
     * Zero keeps the layout already set on the vs_content stub; any other value replaces it before
     * the stub is inflated.
     */
    protected int contentStubLayoutId = 0;
    /**
     * Starts empty rather than null; shouldStartLoading refuses to submit while it has no entries,
     * and getSubmitData walks it to collect photos and sum prices.
     */
    protected List<ShopOrderGoodsComplex> goodsList = new ArrayList<>();
    protected WoAppCompatRadioButtonAdapter paymentAdapter;
    /**
     * Holds the same inflated stub content as the inherited contentView.
     */
    protected View contentView2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_consigee_mobile)
    TextView tvConsigeeMobile;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_total_amount)
    protected TextView tvTotalAmount;
    @BindView(R.id.vs_content)
    protected ViewStub vsContent;
    protected ShopAddress shopAddress;
    private RecyclerView paymentRecyclerView;
    private TextView paymentTitleView;

    @Override
    protected boolean shouldStartLoading() {
        // An address with id 0 is treated the same as no address, so an address object without a
        // stored id is rejected with a toast.
        if (shopAddress == null || shopAddress.getId() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_shop_address));
            return false;
        } else if (goodsList == null || goodsList.size() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_service_project));
            return false;
        }
        return true;
    }

    /**
     * Success here means only that the service returned a non-null response to the multipart body
     * built by getSubmitData.
     */
    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        //提交数据
        return serviceProvider.getService(getActivity()).submitShopOrder(getSubmitData()) != null;
    }

    @Override
    protected void prepareLoad() {
        // The address is re-read from the subclass on each prepareLoad, overwriting any address
        // picked earlier through onActivityResult.
        shopAddress = getShopAddress();
        if (shopAddress != null) {
            showAddress(shopAddress);
        }

        // A null list leaves paymentAdapter unset, and getSubmitData then skips the payment fields
        // because it checks the same payments field.
        payments = getPayments();
        if (payments != null) {
            paymentTitleView.setText(getString(R.string.payment_type));
            // View type 2 is passed to the adapter so that onItemClick can tell these radio clicks
            // apart from other item clicks.
            setupPaymentList(paymentRecyclerView, 2, toPaymentNames(payments), this);
        }
    }

    /**
     * Starts the load that submits the order; onClick calls it for the submit button.
     */
    protected void setupRecyclerView() {
        startLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_images_selector_submit_list, null);
        // Binding fills the annotated fields and click handlers before the manual lookups below.
        ButterKnife.bind(this, view);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(submitTitle);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow goes through the activity's back handling, the same as the back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        // submitButton is an inherited field, so it is looked up here rather than bound.
        submitButton = view.findViewById(R.id.btn_submit);

        //添加选择支付方式
        View paymentSection = view.findViewById(R.id.inc_payment_section);
        // Kept in fields because prepareLoad fills the section title and the payment list later.
        paymentTitleView = paymentSection.findViewById(R.id.tv_wo_submit_content_section);
        TextView paymentAddView = paymentSection.findViewById(R.id.tv_wo_submit_content_add);

        //支付方式列表
        paymentRecyclerView = view.findViewById(R.id.recycler_view_payment);
        vsContent = view.findViewById(R.id.vs_content);
        // getContentViewStubLayout can be overridden; by default it returns contentStubLayoutId.
        if (getContentViewStubLayout() != 0) {
            vsContent.setLayoutResource(getContentViewStubLayout()); //用户自定义的布局
        }
        // A ViewStub can be inflated only once, which holds here because each onCreateView
        // inflates a fresh layout with a new stub.
        contentView = contentView2 = vsContent.inflate();//inflate函数返回的是加载的layout对象。

        return view;
    }

    @Override
    protected void onError(Exception e) {
        // Shows the raw exception message, unlike getErrorMessage, which always returns one fixed
        // string.
        Toaster.showShort(getActivity(), e.getMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, model and modelId keep their inherited values.
        if (bundle != null) {
            model = (D) bundle.getSerializable("wo_model");
            // getInt yields 0 when wo_model_id is absent from the bundle.
            modelId = bundle.getInt("wo_model_id");
        }
    }

    protected int getContentViewStubLayout() {
        return contentStubLayoutId;
    }

    /**
     * 获取支付方式
     *
     * @return List<Payment>
     */
    protected abstract List<Payment> getPayments();

    /**
     * 获取订单模块类型
     */
    protected abstract String getBespokeModule();

    /**
     * 获取订单类型
     */
    protected abstract String getBespokeType();

    /**
     * 获取订单类型
     */
    protected abstract int getOrderType();

    /**
     * 获取服务时间
     */
    protected Calendar getServiceTime() {
        // Defaults to the current moment; nothing in this class reads it.
        return Calendar.getInstance();
    }

    /**
     * 获取提交参数模型
     */
    protected abstract ShopOrderSubmit getShopOrderSubmit();


    protected abstract ShopAddress getShopAddress();

    /**
     * Fills the subclass's submit model with the address id, remark, type codes and chosen
     * payment, then adds one Images part per attachment and finally a BPOrders part holding goods
     * and model as JSON. Prices accumulate onto what the model already holds: goods priced 10 with
     * total 3 and goods priced 5 with total 2 add 30 + 10 = 40 to price and goodsprice. It needs
     * shopAddress to be non-null, which shouldStartLoading checks.
     */
    protected MultipartTypedOutput getSubmitData() {
        ShopOrderSubmit shopOrderSubmit = getShopOrderSubmit();
        shopOrderSubmit.setAddressid(shopAddress.getId());
        shopOrderSubmit.setRemark(etRemark.getText().toString());
        shopOrderSubmit.setBespokeModule(getBespokeModule());
        shopOrderSubmit.setBespokeType(getBespokeType());
        shopOrderSubmit.setOrderType(getOrderType());

        //设置支付类型
        if (payments != null) {
            // selectedPosition indexes payments directly, which works because toPaymentNames keeps
            // the list order.
            Payment payment = payments.get(paymentAdapter.selectedPosition);
            shopOrderSubmit.setPaytype(payment.getId());
            shopOrderSubmit.setPaytypecode(payment.getCode());
            shopOrderSubmit.setPaytypename(payment.getName());
        }

        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (int i = 0; i < goodsList.size(); i++) {
            List<BPAttachment> attachments = goodsList.get(i).getBpAttachments();
            for (int j = 0; j < attachments.size(); j++) {
                //TypedFile为retrofit.mime的图片上传类型
                File file = new File(attachments.get(j).getAttachmentUrl());
                // The URL is cut to the bare file name after the File is made from the full path,
                // so /x/y/photo.jpg becomes photo.jpg in the JSON built below.
                attachments.get(j).setAttachmentUrl(file.getName());
                TypedFile typedFile = new TypedFile("multipart/form-data", file);
                // Every image uses the same part name Images, added in goods and then attachment
                // order.
                multipartTypedOutput.addPart("Images", typedFile);
            }
            //设置总价格
            shopOrderSubmit.setPrice(shopOrderSubmit.getPrice() + goodsList.get(i).getShopOrderGoods().getPrice() * goodsList.get(i).getShopOrderGoods().getTotal());
            shopOrderSubmit.setGoodsprice(shopOrderSubmit.getGoodsprice() + goodsList.get(i).getShopOrderGoods().getPrice() * goodsList.get(i).getShopOrderGoods().getTotal());
            // Minimum and maximum prices are also scaled by quantity: minPrice 8 and maxPrice 12
            // with total 3 add 24 and 36.
            shopOrderSubmit.setMinPrice(shopOrderSubmit.getMinPrice() + goodsList.get(i).getShopOrderGoods().getMinPrice() * goodsList.get(i).getShopOrderGoods().getTotal());
            shopOrderSubmit.setMaxPrice(shopOrderSubmit.getMaxPrice() + goodsList.get(i).getShopOrderGoods().getMaxPrice() * goodsList.get(i).getShopOrderGoods().getTotal());
        }

        // Order type 1 also carries the goods total as its bespoke price; other types leave
        // bespokePrice as the model had it.
        if (shopOrderSubmit.getOrderType() == 1) {
            shopOrderSubmit.setBespokePrice(shopOrderSubmit.getGoodsprice());
        }

        ShopOrderListComplex shopOrderListComplex = new ShopOrderListComplex();
        shopOrderListComplex.setShopOrderGoodsComplices(goodsList);
        shopOrderListComplex.setShopOrderSubmit(shopOrderSubmit);

        Gson gson = new Gson();
        // Serialized only after the loop, so the rewritten attachment names and summed prices are
        // included.
        String json = gson.toJson(shopOrderListComplex);
        TypedString bodyString = new TypedString(json);
        multipartTypedOutput.addPart("BPOrders", bodyString);

        return multipartTypedOutput;
    }

    @OnClick({R.id.btn_submit, R.id.ll_address, R.id.iv_address_image})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                setupRecyclerView();
                break;
            case R.id.ll_address:
            case R.id.iv_address_image:
                Fragment fragment = new ShopAddressFragment();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);
                // Request code 80 is what onActivityResult matches to read the picked address
                // back.
                fragment.setTargetFragment(this, 80);
                showFragment(fragment, bundle);
                break;
        }
    }

    /**
     * 显示对话框
     *
     * @param title   标题
     * @param message 内容message
     */
    protected void showResultDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });
        // Finishes this activity first, then opens the order list matching the order type; types
        // other than 0 and 1 just close the screen.
        builder.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
                if (getOrderType() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("inflate", "ShopOrderTabLayoutFragment");
                    startContentActivity(bundle);
                } else if (getOrderType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("inflate", "BPOrderTabLayoutFragment");
                    startContentActivity(bundle);
                }
            }
        });
        AlertDialog mAlertDialog = builder.create();
        /*点击空白不会弹出消失*/
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    @Override
    public void onItemClick(View view, int position, int viewType) {
        // Only clicks from radio button items of view type 2, as set up in prepareLoad, change the
        // selection; every row is then rebound with the new selection.
        if (view.getId() == R.id.wo_appcompatradiobutton && viewType == 2) {
            paymentAdapter.selectedPosition = position;
            paymentAdapter.notifyDataSetChanged();
        }
    }

    protected void setupPaymentList(RecyclerView creditRecyclerView, int viewType, List<CharSequence> items, WoItemClickListener listener) {
        paymentAdapter = new WoAppCompatRadioButtonAdapter(getContext(), items, 0, R.layout.item_appcompatradiobutton, 0, viewType);
        // Row clicks come back to the given listener, which prepareLoad sets to this fragment.
        paymentAdapter.itemClickListener = listener;
        paymentAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        creditRecyclerView.setLayoutManager(layoutManager);
        creditRecyclerView.setAdapter(paymentAdapter);
    }

    /**
     * 构造支付列表
     *
     * @param payments 支付方式
     */
    protected List<CharSequence> toPaymentNames(List<Payment> payments) {
        // Names are added in list order so a row's position is also its index in payments.
        List<CharSequence> paymentNames = new ArrayList<>();
        for (int i = 0; i < payments.size(); i++) {
            paymentNames.add(payments.get(i).getName());
        }
        return paymentNames;
    }

    @Override
    protected void onResult(Boolean item) {
        if (item) {
            // The success dialog has an empty message; only its title and two buttons carry
            // content.
            showResultDialog(getContext().getString(R.string.wo_submit_success), "");
        } else {
            Toaster.showShort(getActivity(), getContext().getString(R.string.wo_submit_failed));
        }
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_wo_submit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 80:
                // The picked address arrives in the shop_address extra and becomes the address
                // used for the next submit.
                shopAddress = (ShopAddress) data.getSerializableExtra("shop_address");
                showAddress(shopAddress);
                break;
        }
    }

    /**
     * 显示已选中的地址
     *
     * @param shopAddress 模型
     */
    protected void showAddress(ShopAddress shopAddress) {
        // A null address leaves the previous text in place.
        if (shopAddress == null) {
            return;
        }
        tvConsignee.setText("联系人：" + shopAddress.getRealname());
        tvConsigeeMobile.setText(shopAddress.getMobile());
        // The parts are joined with no separator, so province A, city B, area C and address D show
        // as ABCD.
        String region = shopAddress.getProvince() + shopAddress.getCity() + shopAddress.getArea() + shopAddress.getAddress();
        tvAddress.setText("服务地址：" + region);
    }
}
