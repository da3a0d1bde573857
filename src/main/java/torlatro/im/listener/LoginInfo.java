/*
 * Holds the server address and the login packet's fields as plain mutable values. Nothing is
 * validated, so unset strings stay null and numbers stay zero.
 */
package torlatro.im.listener;

/**
 * 登录信息: 服务器地址和登录包的字段
 */
public class LoginInfo {
    private String host;
    /**
     * Kept as a plain int with no range check.
     */
    private int port;
    private String platform;
    private String appVersion;
    private String deviceInfo;
    private long userId;
    private String token;
    private String identifier;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /** 设备型号, 登录包的 device_info */
    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Stores the model in deviceInfo, the value that getDeviceInfo returns.
     */
    public void setModel(String model) {
        this.deviceInfo = model;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** 设备唯一标识, 登录包的 identifier */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Stores the device id in identifier, the value that getIdentifier returns.
     */
    public void setDeviceId(String deviceId) {
        this.identifier = deviceId;
    }
}
