/*
 * Connects ShopAddressEditFragment's annotated view fields to views in an inflated layout and
 * later clears them. The constructor looks up each id in source through findRequiredViewAsType,
 * which throws if a view is missing or of another type, so the layout must contain all nine ids.
 * unbind clears the stored target before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class ShopAddressEditFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private ShopAddressEditFragment target;

  public ShopAddressEditFragment_ViewBinding(ShopAddressEditFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.provinceSpinner = Utils.findRequiredViewAsType(source, R.id.province_spinner, "field 'provinceSpinner'", Spinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", Spinner.class);
    target.countySpinner = Utils.findRequiredViewAsType(source, R.id.county_spinner, "field 'countySpinner'", Spinner.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AutoCompleteTextView.class);
    target.etConsigneeName = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'etConsigneeName'", AutoCompleteTextView.class);
    target.etConsigneeMobile = Utils.findRequiredViewAsType(source, R.id.et_consignee_mobile, "field 'etConsigneeMobile'", AutoCompleteTextView.class);
    target.cbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'cbIsDefault'", CheckBox.class);
    target.mySetBuyaddressPhoneLinear = Utils.findRequiredViewAsType(source, R.id.my_set_buyaddress_phone_linear, "field 'mySetBuyaddressPhoneLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopAddressEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above fires on any later call.
    this.target = null;

    target.toolbar = null;
    target.provinceSpinner = null;
    target.citySpinner = null;
    target.countySpinner = null;
    target.etAddress = null;
    target.etConsigneeName = null;
    target.etConsigneeMobile = null;
    target.cbIsDefault = null;
    target.mySetBuyaddressPhoneLinear = null;
  }
}
