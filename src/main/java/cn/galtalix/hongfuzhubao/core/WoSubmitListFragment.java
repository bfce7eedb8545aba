/*
 * Builds an order submission screen. Subclasses supply the order type, the bespoke module and
 * type, a pre-filled ShopOrderSubmit, the starting address and the payment list, and this class
 * shows them and sends the order. prepareLoad fills the address and payment views. The address row
 * opens ShopAddressFragment, and the chosen address comes back through onActivityResult under
 * request code 80. The submit button calls startLoading; the overrides of shouldStartLoading,
 * fetchData and onResult then validate the input, post the multipart built by getSubmitData and
 * report the outcome. selectedGoods, shopAddress and orderResult are the state these steps share.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountsException;
import android.app.Dialog;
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
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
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

/**
 * 提交列表页面。
 */
public abstract class WoSubmitListFragment<D> extends WoSimpleFragment<D> implements WoItemClickListener {
    /**
     * 收货人地址
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * 收货人联系方式
     */
    @BindView(R.id.tv_consigee_mobile)
    TextView tvConsigeeMobile;
    /**
     * 收货人姓名
     */
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    /**
     * 提示或补充信息填写
     */
    @BindView(R.id.et_remark)
    protected EditText etRemark;
    /**
     * 支付方式
     */
    protected TextView paymentTypeView;
    /**
     * 支付方式列表
     */
    protected RecyclerView paymentRecyclerView;
    /**
     * 支付方式适配器
     */
    protected WoAppCompatRadioButtonAdapter paymentAdapter;
    /**
     * ViewStub加载出的内容View
     */
    protected View contentView5;
    /**
     * ToolBar标题
     */
    protected String toolbarTitle = "提交";
    /**
     * ViewStub Layout Id
     */
    protected int contentViewStubLayout = 0;
    /**
     * 订单提交结果
     */
    protected ShopOrderListComplex orderResult;
    /**
     * 总价
     */
    @BindView(R.id.tv_total_amount)
    protected TextView tvTotalAmount;
    /**
     * ViewStub View
     */
    @BindView(R.id.vs_content)
    protected ViewStub vsContent;
    /**
     * 服务项目列表
     */
    protected List<ShopOrderGoodsComplex> selectedGoods = new ArrayList<>();
    /**
     * 地址
     */
    protected ShopAddress shopAddress;
    /**
     * 支付方式数据
     */
    protected List<Payment> payments;

    /**
     * 每个Fragment实现此方法以获取类型
     *
     * @return
     */
    protected abstract int getOrderType();

    /**
     * 每个Fragment实现此方法以获取模块
     *
     * @return
     */
    protected abstract String getBespokeModule();

    /**
     * 每个Fragment实现此方法以获取类型
     *
     * @return
     */
    protected abstract String getBespokeType();

    /**
     * 获取ContentViewStubLayout，在此做可定制
     *
     * @return
     */
    protected int getContentViewStubLayout() {
        // Subclasses may override this or set contentViewStubLayout. When the value is 0,
        // onCreateView leaves the stub's own layout resource in place.
        return contentViewStubLayout;
    }

    /**
     * 获取服务时间，默认为当前时间
     *
     * @return
     */
    protected Calendar getServiceTime() {
        // Each call returns a new Calendar holding the current moment, so two calls can return
        // different times.
        return Calendar.getInstance();
    }

    /**
     * 点击提交时开始加载（提交）数据
     */
    private void onLoadComplete() {
        // Reached from the submit button through onClick, it starts the load that submits the
        // order.
        startLoading();
    }

    /**
     * 在启动加载数据前，需要Validate
     *
     * @return
     */
    @Override
    protected boolean shouldStartLoading() {
        // An address counts as missing when it is null or its id is 0, and that id is what
        // getSubmitData would send as addressid. The address is checked before the goods, and each
        // failed check shows its own toast and returns false.
        if (shopAddress == null || shopAddress.getId() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_shop_address));
            return false;
        }
        // A null or empty item list is rejected with its own message.
        if (selectedGoods == null || selectedGoods.size() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_service_project));
            return false;
        }
        return true;
    }

    /**
     * 提交并创建订单
     *
     * @return
     * @throws AccountsException
     * @throws IOException
     */
    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        // Builds the multipart body and sends it through the service obtained for the current
        // activity. A non-null response is kept in orderResult and counts as success; a null one
        // yields false.
        orderResult = serviceProvider.getService(getActivity())
                .submitShopOrder(getSubmitData());
        return orderResult != null;
    }

    @Override
    protected void onResult(Boolean success) {
        if (success) {
            // On success the dialog carries only a title, and its message is left empty.
            showSubmitResultDialog(getContext().getString(R.string.wo_submit_success), "");
        } else
            Toaster.showShort(getActivity(), getContext().getString(R.string.wo_submit_failed));
    }

    /**
     * 获取错误消息
     *
     * @param ex
     * @return
     */
    @Override
    protected String getErrorMessage(Exception ex) {
        // The exception is ignored, so every failure maps to the same string resource.
        return getString(R.string.error_wo_submit);
    }

    /**
     * 显示错误消息
     *
     * @param ex
     */
    @Override
    protected void onError(Exception ex) {
        // Shows the exception's own message, not the fixed text from getErrorMessage.
        Toaster.showShort(getActivity(), ex.getMessage());
    }

    /**
     * Fragment参数传递
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are optional. Without them, data and pageIndex keep their inherited
        // values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The serialized model under wo_model is cast unchecked to D, so a value of another
            // type fails only where it is later used as D. The int under wo_model_id goes into
            // pageIndex.
            data = (D) bundle.getSerializable("wo_model");
            pageIndex = bundle.getInt("wo_model_id");
        }
    }

    /**
     * 生成View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_submit_list, null);

        // Binding fills the annotated views and wires ll_address, iv_address_image and btn_submit
        // to onClick, before the manual lookups below.
        ButterKnife.bind(this, view);

        // The toolbar is optional. When present, it becomes the activity's action bar with an up
        // arrow that goes back. Its title comes from toolbarTitle, so a new title must be set
        // before onCreateView runs.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(toolbarTitle);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            // 设置toolbar左侧图标
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // 设置点击事件
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 返回
                    getActivity().onBackPressed();
                }
            });
        }

        // 提交按钮
        submitButton = view.findViewById(R.id.btn_submit);
        // 支付方式
        View paymentSection = view.findViewById(R.id.inc_payment_section);
        // The payment header and its add label sit inside the included section, so they are looked
        // up from paymentSection rather than from the root.
        paymentTypeView = paymentSection.findViewById(R.id.tv_wo_submit_content_section);
        TextView paymentAddView = paymentSection.findViewById(R.id.tv_wo_submit_content_add);
        paymentRecyclerView = view.findViewById(R.id.recycler_view_payment);

        // The layout must be chosen before inflate, because a ViewStub can be inflated only once
        // and is then replaced by its content.
        vsContent = view.findViewById(R.id.vs_content);
        if (getContentViewStubLayout() != 0)
            vsContent.setLayoutResource(getContentViewStubLayout());

        // The inflated content is kept both in the inherited contentView and in contentView5.
        contentView = contentView5 = vsContent.inflate();

        return view;
    }

    /**
     * 准备加载
     */
    @Override
    protected void prepareLoad() {
        // 填充Address
        shopAddress = getShopAddress();
        // A null address leaves the address views as laid out, and a null payment list below
        // likewise leaves the payment section unfilled.
        if (shopAddress != null)
            showAddress(shopAddress);
        // 填充PaymentList
        payments = getPayments();
        if (payments != null) {
            paymentTypeView.setText(getString(R.string.payment_type));
            // Payment names are shown as radio items with position 2 passed as the preselected
            // item, and this fragment is the click listener.
            setupPaymentList(paymentRecyclerView, 2, toPaymentNames(payments), this);
        }
    }

    /**
     * 获取地址
     *
     * @return
     */
    protected abstract ShopAddress getShopAddress();

    /**
     * Returning null means prepareLoad fills no payment section.
     */
    protected abstract List<Payment> getPayments();

    /**
     * 取出支付方式名称列表
     */
    protected List<CharSequence> toPaymentNames(List<Payment> paymentList) {
        // Keeps the order of paymentList, so a position in the radio list matches the same index
        // in payments.
        List<CharSequence> nameList = new ArrayList<>();
        for (int index = 0; index < paymentList.size(); index++) {
            nameList.add(paymentList.get(index).getName());
        }
        return nameList;
    }

    /**
     * 组装提交的订单数据及附件图片
     */
    protected MultipartTypedOutput getSubmitData() {
        // create
        ShopOrderSubmit shopOrderSubmit = getShopOrderSubmit();
        // The subclass supplies the ShopOrderSubmit. The address id, remark text, bespoke module,
        // bespoke type and order type set here overwrite any values it held. shopAddress must be
        // non-null here, which shouldStartLoading checks.
        shopOrderSubmit.setAddressid(shopAddress.getId());
        shopOrderSubmit.setRemark(etRemark.getText().toString());
        shopOrderSubmit.setBespokeModule(getBespokeModule());
        shopOrderSubmit.setBespokeType(getBespokeType());
        shopOrderSubmit.setOrderType(getOrderType());
        // 处理Attachment
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        List<ShopOrderGoodsComplex> shopOrderGoodsComplexList = new ArrayList<>();
        // Each selected item is copied into a new ShopOrderGoodsComplex. The copy shares the
        // item's ShopOrderGoods but gets a fresh attachment list.
        for (int index = 0; index < selectedGoods.size(); index++) {
            ShopOrderGoodsComplex shopOrderGoodsComplex = new ShopOrderGoodsComplex();
            shopOrderGoodsComplex.setShopOrderGoods(selectedGoods.get(index).getShopOrderGoods());
            List<BPAttachment> bpAttachmentList = new ArrayList<BPAttachment>();
            shopOrderGoodsComplex.setBpAttachments(bpAttachmentList);
            for (int aindex = 0; aindex < selectedGoods.get(index).getBpAttachments().size(); aindex++) {
                BPAttachment sourceAttachment = selectedGoods.get(index).getBpAttachments().get(aindex);
                BPAttachment bpAttachment = new BPAttachment();
                // The attachment URL is treated as a local file path. The JSON copy keeps only the
                // file name, so dir/photo.jpg becomes photo.jpg, while the file itself is added as
                // an Images part; JSON entries and file parts therefore line up by order.
                File fileImage = new File(sourceAttachment.getAttachmentUrl());
                String fileName = fileImage.getName();
                bpAttachment.setAttachmentUrl(fileName);
                bpAttachment.setAttachmentType(sourceAttachment.getAttachmentType());
                bpAttachment.setId(sourceAttachment.getId());
                bpAttachment.setRefRecordId(sourceAttachment.getRefRecordId());
                bpAttachment.setRefTable(sourceAttachment.getRefTable());
                bpAttachmentList.add(bpAttachment);
                multipartTypedOutput.addPart("Images", new TypedFile("multipart/form-data", fileImage));
            }
            // The four totals add price times total, or min and max price times total, onto
            // whatever the subclass's ShopOrderSubmit already held. For items priced 30 x 2 and 15
            // x 1 starting from 0, goodsprice and price each end at 75.
            shopOrderSubmit.setGoodsprice(shopOrderSubmit.getGoodsprice() + selectedGoods.get(index).getShopOrderGoods().getPrice() * selectedGoods.get(index).getShopOrderGoods().getTotal());
            shopOrderSubmit.setPrice(shopOrderSubmit.getPrice() + selectedGoods.get(index).getShopOrderGoods().getPrice() * selectedGoods.get(index).getShopOrderGoods().getTotal());
            shopOrderSubmit.setMinPrice(shopOrderSubmit.getMinPrice() + selectedGoods.get(index).getShopOrderGoods().getMinPrice() * selectedGoods.get(index).getShopOrderGoods().getTotal());
            shopOrderSubmit.setMaxPrice(shopOrderSubmit.getMaxPrice() + selectedGoods.get(index).getShopOrderGoods().getMaxPrice() * selectedGoods.get(index).getShopOrderGoods().getTotal());
            shopOrderGoodsComplexList.add(shopOrderGoodsComplex);
        }
        // For order type 1 the bespoke price copies the summed goods price. Other types keep
        // whatever the subclass set.
        if (shopOrderSubmit.getOrderType() == 1) {
            shopOrderSubmit.setBespokePrice(shopOrderSubmit.getGoodsprice());
        }
        ShopOrderListComplex shopOrderListComplex = new ShopOrderListComplex();
        shopOrderListComplex.setShopOrderGoodsComplices(shopOrderGoodsComplexList);
        shopOrderListComplex.setShopOrderSubmit(shopOrderSubmit);
        // The order and its item list travel as one JSON string in the BPOrders part, added after
        // every Images part.
        String stringBPOrder = new Gson().toJson(shopOrderListComplex);
        multipartTypedOutput.addPart("BPOrders", new TypedString(stringBPOrder));
        return multipartTypedOutput;
    }

    /**
     * 获取ShopOrderSubmit
     */
    protected abstract ShopOrderSubmit getShopOrderSubmit();

    /**
     * 获取总价
     *
     * @return
     */
    protected float getTotalPrice() {
        // Sums price times quantity the same way getSubmitData does, without the min and max
        // prices. An empty list gives 0, and 30 x 2 plus 15 x 1 gives 75.
        float totalPrice = 0;
        for (int i = 0; i < selectedGoods.size(); i++) {
            ShopOrderGoods shopOrderGoods = selectedGoods.get(i).getShopOrderGoods();
            totalPrice += shopOrderGoods.getPrice()
                    * shopOrderGoods.getTotal();
        }
        return totalPrice;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.ll_address, R.id.iv_address_image, R.id.btn_submit})
    public void onClick(View view) {
        // Both address views open the address picker, and the submit button starts the submission.
        switch (view.getId()) {
            case R.id.ll_address:
            case R.id.iv_address_image:
                Fragment fragment = new ShopAddressFragment();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);
                // Sets this fragment as the target with request code 80, the same code
                // onActivityResult checks when the chosen address comes back.
                fragment.setTargetFragment(this, 80);//请求从新地址页面返回数据
                showFragment(fragment, bundle);
                break;
            case R.id.btn_submit:
                onLoadComplete();
                break;
        }
    }

    /**
     * 显示总价
     *
     * @param totalPrice
     */
    protected void setTvTotalAmount(float totalPrice) {
        // Uses the price_format resource as the format pattern for the float.
        tvTotalAmount.setText(String.format(getContext().getString(R.string.price_format), totalPrice));
    }

    /**
     * 显示提交结果Dialog
     */
    protected void showSubmitResultDialog(String title, String message) {
        // The dialog offers only going back or viewing orders. Cancel and outside touch are turned
        // off below, so one of the two buttons must be pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // 返回
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().onBackPressed();
            }
        });
        // 查看订单
        builder.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The current activity finishes before the order list opens. Order type 0 opens
                // ShopOrderTabLayoutFragment, type 1 opens BPOrderTabLayoutFragment, and any other
                // type only finishes.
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
        Dialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * 创建支付方式列表
     *
     * @param recyclerView 列表
     * @param selectedItem 默认选中的Item
     * @param items        项目名
     * @param listener     回调
     */
    protected void setupPaymentList(
            RecyclerView recyclerView,
            int selectedItem,
            List<CharSequence> items,
            WoItemClickListener listener) {
        paymentAdapter = new WoAppCompatRadioButtonAdapter(
                getContext(),
                items,
                0,
                R.layout.item_appcompatradiobutton,
                0,
                selectedItem
        );
        // Item clicks go to the given listener; prepareLoad passes this fragment.
        paymentAdapter.itemClickListener = listener;
        paymentAdapter.notifyDataSetChanged();
        // A vertical linear layout shows one payment per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(paymentAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 80, set in onClick, is handled. The address read from the shop_address
        // extra replaces shopAddress even when it is null, in which case showAddress skips the
        // update.
        if (requestCode == 80) {
            shopAddress = (ShopAddress) data.getSerializableExtra("shop_address");
            showAddress(shopAddress);
        }
    }

    /**
     * 显示地址
     *
     * @param shopAddress
     */
    protected void showAddress(ShopAddress shopAddress) {
        // A null address leaves the current text unchanged.
        if (shopAddress == null)
            return;
        tvConsignee.setText("联系人：" + shopAddress.getRealname());
        tvConsigeeMobile.setText(shopAddress.getMobile());
        // Province, city, area and street are joined with no separator.
        String address = shopAddress.getProvince()
                + shopAddress.getCity()
                + shopAddress.getArea()
                + shopAddress.getAddress();
        tvAddress.setText("服务地址：" + address);
    }
}
