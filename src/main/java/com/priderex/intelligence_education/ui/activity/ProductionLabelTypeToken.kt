/*
 * Gson type token for reading a List of ProductionLabelBean.
 */
package com.priderex.intelligence_education.ui.activity

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.ProductionLabelBean

class ProductionLabelTypeToken : TypeToken<List<ProductionLabelBean>>()
