/*
 * Plain holder for an app-version record: download address, channel, upgrade flags, details text,
 * timestamps and version identifiers. It has one getter and setter per field and no validation or
 * derived values, so whatever is set or deserialized is returned unchanged.
 */
package com.zw.petwise.beans.response;

public class VersionBean {
    private String appUrl;
    /**
     * channelCode and versionCode have the same names and types as the fields of
     * RequestUpdateVersionBean.
     */
    private int channelCode;
    /**
     * Timestamps stay raw strings; nothing in this class parses or compares them.
     */
    private String createTime;
    private int forceUpgrade;
    private String modifyTime;
    private String proName;
    private String upgradeDetails;
    private int upgradeType;
    /**
     * A string, unlike the int channelCode, so comparing two versions needs parsing that this
     * class does not offer.
     */
    private String versionCode;
    private String versionName;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getUpgradeDetails() {
        return upgradeDetails;
    }

    public void setUpgradeDetails(String upgradeDetails) {
        this.upgradeDetails = upgradeDetails;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
