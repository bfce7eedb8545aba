/*
 * Wraps a device token for Gson with DeviceTokenOs preset to Android by the field initialiser.
 * Gson skips null fields by default, so an instance with no token set serialises to just
 * {"DeviceTokenOs":"Android"}. The OS value has no setter; only a DeviceTokenOs key in parsed JSON
 * can change it.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UMengDeviceToken implements Serializable {

    @SerializedName("DeviceToken")
    private String deviceToken;
    @SerializedName("DeviceTokenOs")
    private String deviceTokenOs = "Android";

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceTokenOs() {
        return deviceTokenOs;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
