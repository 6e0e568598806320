// Stand-in for the AppSp SDK (com.anji.appsp.sdk.model.AppSpModel): a reply of the AppSp service.
package com.anji.appsp.sdk.model;

public class AppSpModel<T> {
    private String repCode;
    private String repMsg;
    private T repData;

    public AppSpModel(String repCode, String repMsg, T repData) {
        this.repCode = repCode;
        this.repMsg = repMsg;
        this.repData = repData;
    }

    public String getRepCode() {
        return repCode;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public T getRepData() {
        return repData;
    }
}
