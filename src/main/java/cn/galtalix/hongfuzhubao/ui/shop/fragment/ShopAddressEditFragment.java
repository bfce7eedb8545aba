/*
 * Edits one shipping address: it fills a form from the ShopAddress passed in the arguments, or
 * starts empty to add a new one. The user picks province, city and county from chained spinners
 * backed by string-array resources. Choosing a province rebuilds the city spinner, and choosing a
 * city rebuilds the county spinner; those listeners write the province, city and county fields
 * that validation reads. The submit button calls startLoading, and the overrides
 * shouldStartLoading, fetchData and onResult supply validation, the save through serviceProvider,
 * and the outcome display. After a successful save, the dialog's return button reports the address
 * to the target fragment with the request code taken in onCreate, then pops the back stack.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.util.RegionSelectionUtil;
import cn.galtalix.hongfuzhubao.util.Strings;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;

/**
 * The type parameter is the model being edited; the inherited data field holds it and is null when
 * adding a new address.
 */
public class ShopAddressEditFragment extends WoSimpleFragment<ShopAddress> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.city_spinner)
    Spinner citySpinner;
    @BindView(R.id.cb_is_default)
    CheckBox cbIsDefault;
    @BindView(R.id.county_spinner)
    Spinner countySpinner;
    @BindView(R.id.province_spinner)
    Spinner provinceSpinner;
    @BindView(R.id.et_consignee_mobile)
    AutoCompleteTextView etConsigneeMobile;
    @BindView(R.id.et_address)
    AutoCompleteTextView etAddress;
    @BindView(R.id.my_set_buyaddress_phone_linear)
    LinearLayout mySetBuyaddressPhoneLinear;
    @BindView(R.id.et_consignee_name)
    AutoCompleteTextView etConsigneeName;

    /**
     * Holds the binding made in onCreateView so onDestroyView can release the view references.
     */
    private Unbinder unbinder;

    /**
     * Index of the chosen province, set by the province listener; it decides which county table
     * the city listener reads.
     */
    private Integer provincePosition;
    /**
     * Index of the chosen city within the current province's city array, used to index that
     * province's county array ids.
     */
    private Integer cityPosition;
    /**
     * Bare spinner labels as written by the listeners, without the 省 or 市 suffix that fetchData
     * adds; shouldStartLoading checks province and city for emptiness.
     */
    private String province;
    private String city;
    private String county;

    /**
     * Request code from the target fragment, sent back with the result; stays 0 when no arguments
     * were supplied.
     */
    private int requestCode = 0;
    // 初始化省市区数据
    private RegionSelectionUtil regionUtil = new RegionSelectionUtil();

    /**
     * Runs the checks in order and stops at the first failure, showing one toast and moving focus
     * to that field; returns true only when every check passes. For example, a ten-character
     * mobile fails the length check and the format check never runs.
     */
    @Override
    protected boolean shouldStartLoading() {
        View focusView = null;
        boolean cancel = false;

        // 检查姓名（至少输入2个或以上）
        if (TextUtils.isEmpty(etConsigneeName.getText().toString()) || etConsigneeName.getText().toString().length() < 2) {
            Toaster.showShort(getActivity(), R.string.error_consignee_name);
            focusView = etConsigneeName;
            cancel = true;
        } else if (TextUtils.isEmpty(etConsigneeMobile.getText().toString()) || etConsigneeMobile.getText().toString().length() != 11) {
            Toaster.showShort(getActivity(), R.string.error_consignee_mobile);
            focusView = etConsigneeMobile;
            cancel = true;
        } else if (!Strings.isMobileNumber(etConsigneeMobile.getText().toString())) {
            Toaster.showShort(getActivity(), R.string.error_consignee_mobile_invalid);
            focusView = etConsigneeMobile;
            cancel = true;
        } else if (TextUtils.isEmpty(province)) {
            Toaster.showShort(getActivity(), R.string.error_province);
            focusView = provinceSpinner;
            cancel = true;
        } else if (TextUtils.isEmpty(city)) {
            Toaster.showShort(getActivity(), R.string.error_city);
            focusView = citySpinner;
            cancel = true;
        } else if (TextUtils.isEmpty(etAddress.getText().toString()) || etAddress.getText().toString().length() < 5) {
            Toaster.showShort(getActivity(), R.string.error_address);
            focusView = etAddress;
            cancel = true;
        }
        // Each failing branch sets focusView together with cancel, so it is non-null here.
        if (cancel) {
            focusView.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the current widgets rather than the cached fields, then adds or
     * updates depending on whether an address was passed in. Returns true when the service gives
     * back a non-null address; service exceptions propagate to the caller.
     */
    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        String consigneeName = etConsigneeName.getText().toString();
        String consigneeMobile = etConsigneeMobile.getText().toString();
        String province = provinceSpinner.getSelectedItem().toString();
        String city = citySpinner.getSelectedItem().toString();
        // The county spinner may have no selection, in which case area is stored as an empty
        // string.
        String county = countySpinner.getSelectedItem() == null ? "" : countySpinner.getSelectedItem().toString();
        String address = etAddress.getText().toString();
        // Stored as 1 or 0, matching the check in prepareLoad.
        int isDefault = cbIsDefault.isChecked() ? 1 : 0;
        // Editing mutates the passed-in object itself, so fields not set below keep their values
        // and data reflects the new values after the call.
        ShopAddress shopAddress = data != null ? data : new ShopAddress();

        shopAddress.setAddress(address);
        shopAddress.setRealname(consigneeName);
        shopAddress.setMobile(consigneeMobile);
        // The suffixes added here are the ones setupSpinner appends when matching, so label X
        // saved as X省 reselects X when this address is edited again.
        shopAddress.setProvince(province + "省");
        shopAddress.setCity(city + "市");
        shopAddress.setArea(county);
        shopAddress.setIsdefault(isDefault);
        ShopAddress addResult;
        // No passed-in address means add; otherwise update the record by its id.
        if (data == null) {
            addResult = serviceProvider.getService(getActivity()).saveShopAddress(shopAddress);
        }else {
            addResult = serviceProvider.getService(getActivity()).updateShopAddress(data.getId(), shopAddress);
        }


        if (addResult != null) {
            return true;
        }
        return false;
    }

    /**
     * Copies the text fields and the default flag of an existing address into the form; the region
     * spinners are preselected separately through setupSpinner.
     */
    @Override
    protected void prepareLoad() {
        if (data != null) {    // 更新
            etAddress.setText(data.getAddress());
            etConsigneeName.setText(data.getRealname());
            etConsigneeMobile.setText(data.getMobile());
            cbIsDefault.setChecked(data.getIsdefault() == 1);
        }
    }

    /**
     * Returns the position of the first label that, with the unit appended, equals the target, or
     * -1. Example: labels {X, Y}, unit 市, target Y市 gives 1, while target Y gives -1.
     */
    private int indexOfRegion(String[] region, String regionUnit, String targetRegion) {
        for (int i = 0; i < region.length; i++) {
            if (targetRegion.equals(region[i] + regionUnit)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Sets up the province spinner and wires the cascade: each province selection replaces the
     * city adapter and city listener, and each city selection replaces the county adapter and
     * county listener. Every level preselects from the stored address, so the saved province, city
     * and county are restored when they match a label.
     */
    private void onLoadComplete() {
        String provinceStr = this.data != null ? this.data.getProvince() : "";
        provinceSpinner.setPrompt("请选择省份");
        setupSpinner("省", provinceStr, R.array.province_item, provinceSpinner);

        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // 获取选择的省份的position
                provincePosition = provinceSpinner.getSelectedItemPosition();
                // Every province change matches the stored city again; a stored city absent from
                // the new array gives no preselection.
                province = provinceSpinner.getSelectedItem().toString();
                String cityStr = ShopAddressEditFragment.this.data != null ? ShopAddressEditFragment.this.data.getCity() : "";
                // cityArrayIds is indexed by province position, so its order must follow the
                // province_item array.
                setupSpinner("市", cityStr, regionUtil.cityArrayIds[provincePosition], citySpinner);
                // 为城市spinner设置监听：改变县区spinner
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // 获取选择的城市的position
                        cityPosition = citySpinner.getSelectedItemPosition();
                        city = citySpinner.getSelectedItem().toString();
                        // Each province position has its own table of county array ids indexed by
                        // city position; positions outside the listed cases leave the county
                        // spinner unchanged.
                        switch (provincePosition) {
                            case 0:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince0[cityPosition]);
                                break;
                            case 1:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince1[cityPosition]);
                                break;
                            case 2:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince2[cityPosition]);
                                break;
                            case 3:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince3[cityPosition]);
                                break;
                            case 4:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince4[cityPosition]);
                                break;
                            case 5:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince5[cityPosition]);
                                break;
                            case 6:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince6[cityPosition]);
                                break;
                            case 7:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince7[cityPosition]);
                                break;
                            case 8:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince8[cityPosition]);
                                break;
                            case 9:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince9[cityPosition]);
                                break;
                            case 10:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince10[cityPosition]);
                                break;
                            case 11:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince11[cityPosition]);
                                break;
                            case 12:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince12[cityPosition]);
                                break;
                            case 13:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince13[cityPosition]);
                                break;
                            case 14:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince14[cityPosition]);
                                break;
                            case 15:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince15[cityPosition]);
                                break;
                            case 16:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince16[cityPosition]);
                                break;
                            case 17:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince17[cityPosition]);
                                break;
                            case 18:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince18[cityPosition]);
                                break;
                            case 19:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince19[cityPosition]);
                                break;
                            case 20:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince20[cityPosition]);
                                break;
                            case 21:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince21[cityPosition]);
                                break;
                            case 22:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince22[cityPosition]);
                                break;
                            case 23:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince23[cityPosition]);
                                break;
                            case 24:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince24[cityPosition]);
                                break;
                            case 25:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince25[cityPosition]);
                                break;
                            case 26:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince26[cityPosition]);
                                break;
                            case 27:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince27[cityPosition]);
                                break;
                            case 28:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince28[cityPosition]);
                                break;
                            case 29:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince29[cityPosition]);
                                break;
                            case 30:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince30[cityPosition]);
                                break;
                            case 31:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince31[cityPosition]);
                                break;
                            case 32:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince32[cityPosition]);
                                break;
                            case 33:
                                initCountySpinner(regionUtil.countyArrayIdsOfProvince33[cityPosition]);
                                break;

                        }

                        // 为县区的spinner设置监听事件
                        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {
                                // 获取选择的县区
                                county = countySpinner.getSelectedItem().toString();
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
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Performs no fetch: returns the address from the arguments, or null when adding.
     */
    @Override
    protected ShopAddress loadData(int requestId, Bundle args, FragmentActivity mContext) throws AccountsException, IOException {
        return data;
    }


    /**
     * A true result from fetchData opens the success dialog with an empty message; false shows a
     * long failure toast.
     */
    @Override
    protected void onResult(Boolean result) {
        if (result) {
            showResultDialog(getContext().getString(R.string.wo_submit_success), "");
        } else {
            Toaster.showLong(getActivity(), "保存失败");
        }
    }

    /**
     * 返回列表 sends the edited address back and leaves the page; 留在此页 only closes the dialog and
     * keeps the form open for further edits.
     */
    protected void showResultDialog(String dialogTitle, String dialogSummary) {
        // 新建一个Alert对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 给对话框一个标题
        builder.setTitle(dialogTitle);
        //  给对话框一个显示的文本消息
        builder.setMessage(dialogSummary);
        // 第一个按钮 给按钮设置一个text标签
        builder.setNegativeButton("返回列表", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface,
                                int which) {
                Intent data = new Intent();
                // The target receives the address under the key shop_address with RESULT_OK and
                // the request code read in onCreate.
                data.putExtra("shop_address", ShopAddressEditFragment.this.data);
                // Requires a target fragment, since getTargetFragment returns null when none was
                // set.
                getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, data);
                getFragmentManager().popBackStack();
            }
        });
        //第二个按钮，给按钮一个text
        builder.setPositiveButton("留在此页", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        // 创建对话框
        builder.show();
    }

    /**
     * Reads the address from the wo_model argument; this runs before onCreateView, which relies on
     * data for the toolbar title and spinner preselection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assign input data from arguments
        final Bundle args = getArguments();
        if (args != null) {
            data = (ShopAddress) args.getSerializable("wo_model");// 获取传递的对象
            requestCode = getTargetRequestCode();
        }
    }

    /**
     * Returns one fixed message regardless of the exception.
     */
    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_shop_address);
    }

    @Override
    protected void onError(Exception e) {
        // Shows the exception's own message, not the text from getErrorMessage.
        Toaster.showShort(getActivity(), e.getMessage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes first because every later step in this method uses the bound fields.
        View view = inflater.inflate(R.layout.fragment_shop_address_simple, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The title depends on whether an address was passed in: add versus edit.
        if (data == null) {
            toolbar.setTitle("新增收货地址");// 标题
        } else {
            toolbar.setTitle("编辑收货地址");// 标题
        }
        // 绑定toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // White title text.
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));        // 改变标题的颜色

        // submitButton is not among the bound fields, so it is looked up by id here; a click only
        // triggers startLoading.
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });

        // Runs last so the bound spinners exist before adapters and listeners are attached.
        onLoadComplete();

        return view;

    }

    private void onSubmitClick(View view) {
        startLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so no callback may touch them after this.
        unbinder.unbind();
    }


    /**
     * 下面为辅助方法：初始化下拉框内容
     */

    private void setupSpinner(String type, String data, int string, Spinner spinner) {
        // 创建一个数组适配器
        String[] labels = getActivity().getResources().getStringArray(string);
        // Replacing the adapter discards the spinner's previous selection before the stored value
        // is matched.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, labels);
        spinner.setAdapter(adapter);
        int index = -1;
        // 省 and 市 match with that suffix appended; any other type matches the bare label.
        switch (type) {
            case "省":
                index = indexOfRegion(labels, "省", data);
                break;
            case "市":
                index = indexOfRegion(labels, "市", data);
                break;
            default:
                index = indexOfRegion(labels, "", data);
                break;
        }
        // With no match the spinner keeps the selection the new adapter gives it.
        if (index != -1) {
            spinner.setSelection(index);
        }

    }

    /**
     * County labels are matched with no unit because fetchData stores area as the bare label.
     */
    private void initCountySpinner(int string) {
        String areaStr = this.data != null ? this.data.getArea() : "";
        setupSpinner("县区", areaStr, string, countySpinner);
    }
}
