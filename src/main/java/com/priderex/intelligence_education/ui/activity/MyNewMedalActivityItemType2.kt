package com.priderex.intelligence_education.ui.activity

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.MedalBean

/**
 * Same list type as MyNewMedalActivityItemType1, kept as its own class for Gson list parsing.
 */
class MyNewMedalActivityItemType2 : TypeToken<List<MedalBean.MedalItemBean>>()
