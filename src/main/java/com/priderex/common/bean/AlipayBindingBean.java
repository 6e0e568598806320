/*
 * Carries whether Alipay is bound, the usable balance, an untyped user-info payload and a
 * ready-made balance text. It is shown as a single-type list item.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * [支付宝绑定信息]
 **/

public class AlipayBindingBean implements MultiItemEntity {

    /**
     * usableMoney : 0
     * bindAlipay : true
     * aliPayUserInfoDO : null
     * userMoney : 账户余额：￥0.00
     */

    public int usableMoney;
    public boolean bindAlipay;
    /**
     * Declared as Object, so any payload shape, including the null in the sample, is stored
     * unparsed. Callers must check its runtime type before use.
     */
    public Object aliPayUserInfoDO;
    public String userMoney;


    @Override
    public int getItemType() {
        return 0;
    }
}
