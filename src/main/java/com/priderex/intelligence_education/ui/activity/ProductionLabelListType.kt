package com.priderex.intelligence_education.ui.activity

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.ProductionLabelBean

/**
 * Gson 解析作品标签列表所用的类型
 *
 * Subclassing TypeToken keeps the generic List<ProductionLabelBean> type available to Gson at
 * runtime.
 */
class ProductionLabelListType : TypeToken<List<ProductionLabelBean>>() {
}
