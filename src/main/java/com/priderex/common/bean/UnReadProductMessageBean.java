/*
 * Carries a single unread message count, which defaults to 0, with item type 0 for list adapters.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UnReadProductMessageBean  implements MultiItemEntity {

    public int messageCount;

    @Override
    public int getItemType() {
        return 0;
    }
}
