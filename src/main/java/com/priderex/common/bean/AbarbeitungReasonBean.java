/*
 * Holds one review refusal reason and its id as a list row whose item type is always 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AbarbeitungReasonBean implements MultiItemEntity {

    /**
     * examineOpinion : 冲冲冲冲冲冲冲冲
     * id : 7
     */

    public int id;
    public String examineOpinion; //审核拒绝原因

    @Override
    public int getItemType() {
        return 0;
    }
}
