/*
 * Base screen for submitting a shop or booking order. Subclasses supply the goods, order template,
 * payments, address and an optional content layout, and this class gathers the address, remark,
 * chosen payment and picked images into one multipart request. Views are built in onCreateView,
 * and prepareLoad then fills the address and the payment list, so it needs paymentTitleView and
 * paymentRecyclerView to be set already. The submit button calls startLoading: shouldStartLoading
 * checks the address and images, fetchData sends getSubmitData, and onResult shows a success
 * dialog or a failure toast. A new address comes back from a child fragment under request code 80
 * in onActivityResult.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountsException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoAppCompatRadioButtonAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopAddressFragment;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public abstract class WoSubmitFragment<D> extends WoImagesSelectorFragment<D> implements WoItemClickListener {

    @BindView(R.id.vs_content)
    protected ViewStub vsContent;
    /**
     * Holds the view inflated from the ViewStub; onCreateView also stores it in the base class's
     * contentView.
     */
    protected View contentView4;//子类提供的内容布局

    @BindView(R.id.et_remark)
    protected EditText etRemark;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_consigee_mobile)
    TextView tvConsigeeMobile;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    /**
     * Address used at submit time. prepareLoad sets it from the subclass, and the address picker
     * replaces it. shouldStartLoading requires a non-zero id, and getSubmitData reads it directly.
     */
    protected ShopAddress shopAddress;

    protected List<Payment> payments;
    protected RecyclerView paymentRecyclerView;
    protected TextView paymentTitleView;
    protected WoAppCompatRadioButtonAdapter paymentAdapter;

    protected String toolbarTitle = "提交";
    /**
     * Zero keeps whatever layout the ViewStub already declares in XML. Subclasses set this field
     * or override getContentViewStubLayout.
     */
    protected int contentViewStubLayoutId = 0;//内容布局文件

    protected abstract int getOrderType();

    protected abstract ShopOrderGoods getShopOrderGoods();

    protected abstract ShopOrderSubmit getShopOrderSubmit();

    protected abstract String getBespokeModule();

    protected abstract String getBespokeType();

    protected abstract List<Payment> getPayments();

    protected abstract ShopAddress getShopAddress();

    /**
     * Reached from the submit button click, and only begins the base class's loading cycle.
     */
    private  void setupRecyclerView() {
        startLoading();
    }

    @Override
    protected boolean shouldStartLoading() {
        // 验证收货地址
        if (shopAddress == null || shopAddress.getId() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_shop_address));
            return false;
        }

        // 验证是否上传了图片
        if (selectedImages == null || selectedImages.size() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_update_image));
            return false;
        }
        return true;
    }

    /**
     * @return 返回是否成功提交
     */
    @Override
    protected boolean fetchData() throws  AccountsException, IOException {
        // Success means the service returned any non-null response; the body is not inspected.
        // Account and IO failures are thrown on to the base class.
        return serviceProvider.getService(getActivity()).submitShopOrderData(getSubmitData()) != null;
    }

    @Override
    protected void prepareLoad() {
        // Touches views assigned in onCreateView, so it must run after it.
        shopAddress = getShopAddress();
        if (shopAddress != null) {
            showAddress(shopAddress);
        }
        payments = getPayments();
        if (payments != null) {
            paymentTitleView.setText(getString(R.string.payment_type));
            // The adapter created here is the one getSubmitData reads the selected payment from,
            // so it exists only when payments is non-null, which matches the guard there.
            setupPaymentList(paymentRecyclerView, 2, getPaymentNames(payments), this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_wo_submit, null);
        ButterKnife.bind(this, rootView);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(toolbarTitle);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);

        View paymentSection = rootView.findViewById(R.id.inc_payment_section);
        paymentTitleView = (TextView) paymentSection.findViewById(R.id.tv_wo_submit_content_section);
        TextView contentAdd = (TextView) paymentSection.findViewById(R.id.tv_wo_submit_content_add);
        paymentRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_payment);
        vsContent = (ViewStub) rootView.findViewById(R.id.vs_content);
        if (getContentViewStubLayout() != 0) {
            vsContent.setLayoutResource(getContentViewStubLayout());
        }
        // A ViewStub can be inflated only once; the inflated view replaces the stub in the
        // hierarchy.
        contentView = contentView4 = vsContent.inflate();

        return rootView;
    }

    @Override
    protected void onError(Exception paramException) {
        Toaster.showShort(getActivity(), paramException.getMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast: whatever Serializable the caller stored under wo_model is taken as
            // D.
            data = (D) bundle.getSerializable("wo_model");
            pageIndex = bundle.getInt("wo_model_id");
        }
    }

    protected int getContentViewStubLayout() {
        return contentViewStubLayoutId;
    }

    protected MultipartTypedOutput getSubmitData() {
        ShopOrderGoods goods = getShopOrderGoods();
        ShopOrderSubmit shopOrderSubmit = getShopOrderSubmit();
        shopOrderSubmit.setAddressid(shopAddress.getId());
        shopOrderSubmit.setRemark(etRemark.getText().toString());
        // Prices are line totals, unit price times quantity. For example, price 50 and total 3
        // give price and goodsprice 150, and min 40 and max 60 give 120 and 180.
        shopOrderSubmit.setPrice(goods.getPrice() * goods.getTotal());
        shopOrderSubmit.setGoodsprice(goods.getPrice() * goods.getTotal());
        shopOrderSubmit.setMinPrice(goods.getMinPrice() * goods.getTotal());
        shopOrderSubmit.setMaxPrice(goods.getMaxPrice() * goods.getTotal());
        shopOrderSubmit.setBespokeModule(getBespokeModule());
        shopOrderSubmit.setBespokeType(getBespokeType());
        shopOrderSubmit.setOrderType(getOrderType());
        if (payments != null) {
            // selectedPosition indexes payments in the same order as the names given to the
            // adapter by getPaymentNames.
            Payment payment = payments.get(paymentAdapter.selectedPosition);
            shopOrderSubmit.setPaytype(payment.getId());
            shopOrderSubmit.setPaytypecode(payment.getCode());
            shopOrderSubmit.setPaytypename(payment.getName());
        }

        // 期望金额
        if (shopOrderSubmit.getOrderType() == 1) {
            shopOrderSubmit.setBespokePrice(shopOrderSubmit.getGoodsprice());
        }

        ShopOrderComplex complex = new ShopOrderComplex();
        MultipartTypedOutput output = new MultipartTypedOutput();
        // Each image becomes its own part, all named Images. With no images, the complex instead
        // records that no image was uploaded.
        if (selectedImages != null && selectedImages.size() > 0) {
            complex.setNoUploadImage(false);
            for (int i = 0; i < selectedImages.size(); i++) {
                File file = new File(selectedImages.get(i));
                output.addPart("Images", new TypedFile("multipart/form-data", file));
            }
        } else {
            complex.setNoUploadImage(true);
        }
        complex.setShopOrderGoods(goods);
        complex.setShopOrderSubmit(shopOrderSubmit);

        // Goods and order are serialized together with Gson and sent as the text part BPOrder next
        // to the image files.
        String bpOrderString = new Gson().toJson(complex);
        output.addPart("BPOrder", new TypedString(bpOrderString));
        return output;
    }



    @Override
    @OnClick({R.id.btn_submit, R.id.iv_image, R.id.iv_address_image, R.id.ll_address})
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.btn_submit:
                setupRecyclerView();
                break;
            case R.id.iv_image:
                // Below Jelly Bean the image click does nothing; otherwise 3 is passed to
                // pickImages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    pickImages(3);
                }
                break;
            case R.id.ll_address:
            case R.id.iv_address_image: {
                ShopAddressFragment shopAddressFragment = new ShopAddressFragment();
                Bundle args = new Bundle();
                shopAddressFragment.setArguments(args);
                // Request code 80 is what onActivityResult matches to take the chosen address
                // back.
                shopAddressFragment.setTargetFragment(this, 80);
                showFragment(shopAddressFragment, args);
            }
            break;
        }
    }

    /**
     * The built dialog cannot be dismissed by back or by an outside touch, so the user must pick
     * one of its two buttons.
     */
    protected void showSuccessDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });

        builder.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity is finished first. For order type 0 or 1, a content activity is
                // then started, with the inflate key naming the order list fragment to show; any
                // other type only finishes.
                getActivity().finish();
                if (getOrderType() == 0) {
                    // 进入订单列表
                    Bundle bundle = new Bundle();
                    bundle.putString("inflate", "ShopOrderTabLayoutFragment");
                    startContentActivity(bundle);
                } else if (getOrderType() == 1) {
                    // 进入订单列表
                    Bundle bundle = new Bundle();
                    bundle.putString("inflate", "BPOrderTabLayoutFragment");
                    startContentActivity(bundle);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    protected void setupPaymentList(RecyclerView recyclerView, int columnCount, List<CharSequence> itemNames, WoItemClickListener itemClickListener) {
        paymentAdapter = new WoAppCompatRadioButtonAdapter(getContext(), itemNames, 0, R.layout.item_appcompatradiobutton, 0, columnCount);
        paymentAdapter.itemClickListener = itemClickListener;
        paymentAdapter.notifyDataSetChanged();
        // The column count only reaches the adapter; the layout manager itself is a vertical list.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(paymentAdapter);
    }

    protected List<CharSequence> getPaymentNames(List<Payment> payments) {
        List<CharSequence> names = new ArrayList<>();
        // Names keep the list order, so position i in the adapter is payments.get(i).
        for (int i = 0; i < payments.size(); i++) {
            names.add(payments.get(i).getName());
        }
        return names;
    }

    @Override
    public void onItemClick(View itemView, int position, int index) {
        // Only radio button clicks with index 2 move the selection, which the adapter is then
        // redrawn to show.
        if (itemView.getId() == R.id.wo_appcompatradiobutton) {
            if (index == 2) {
                paymentAdapter.selectedPosition = position;
                paymentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResult(Boolean result) {
        // The result is the non-null check made in fetchData.
        if (result) {
            showSuccessDialog(getContext().getString(R.string.wo_submit_success), "");
        } else {
            Toaster.showShort(getActivity(), getContext().getString(R.string.wo_submit_failed));
        }
    }

    @Override
    protected String getErrorMessage(Exception e) {
        // Returns the same fixed message for every exception, while onError shows the exception's
        // own message.
        return getString(R.string.error_wo_submit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's Intent is expected to carry a Serializable ShopAddress under shop_address.
        // showAddress ignores a null.
        if (requestCode == 80) {//请求对应新地址
            shopAddress = (ShopAddress) data.getSerializableExtra("shop_address");
            showAddress(shopAddress);
        }
    }

    protected void showAddress(ShopAddress shopAddress) {
        if (shopAddress == null) {
            return;
        }
        tvConsignee.setText("联系人：" + shopAddress.getRealname());
        tvConsigeeMobile.setText(shopAddress.getMobile());
        // Parts are joined with no separators, so province, city, area and street run together in
        // one string.
        String address = shopAddress.getProvince() + shopAddress.getCity() + shopAddress.getArea() + shopAddress.getAddress();
        tvAddress.setText("服务地址：" + address);
    }
}
