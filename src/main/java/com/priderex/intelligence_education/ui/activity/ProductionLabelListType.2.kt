package com.priderex.intelligence_education.ui.activity

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.ProductionLabelBean

/**
 * Subclassing TypeToken keeps the generic List<ProductionLabelBean> type available to Gson at
 * runtime.
 */
internal class ProductionLabelListType : TypeToken<List<ProductionLabelBean>>()
