/*
 * Wraps the JSON array under the OrderBonus key into a list of OrderBonus; the list is null when
 * the key is absent and empty for an empty array.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderBonusCommission implements Serializable {
    @SerializedName("OrderBonus")
    private List<OrderBonus> orderBonuses;

    public List<OrderBonus> getOrderBonuses() {
        return orderBonuses;
    }

    public void setOrderBonuses(List<OrderBonus> orderBonuses) {
        this.orderBonuses = orderBonuses;
    }
}
