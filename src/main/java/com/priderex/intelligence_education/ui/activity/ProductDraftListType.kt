/*
 * Gson type token capturing List<UploadProductionBean> for deserializing generic lists.
 */
package com.priderex.intelligence_education.ui.activity

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.UploadProductionBean

internal class ProductDraftListType : TypeToken<List<UploadProductionBean>>()
