/*
 * Gson TypeToken that keeps the List<MedalBean.MedalItemBean> element type available at runtime.
 */
package com.priderex.intelligence_education.ui.activity

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.MedalBean

class GeneralMedalListType : TypeToken<List<MedalBean.MedalItemBean>>()
