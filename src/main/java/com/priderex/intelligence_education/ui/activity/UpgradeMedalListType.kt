package com.priderex.intelligence_education.ui.activity

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.MedalBean

/**
 * Same list type as GeneralMedalListType, kept as its own class for Gson list parsing.
 */
class UpgradeMedalListType : TypeToken<List<MedalBean.MedalItemBean>>()
