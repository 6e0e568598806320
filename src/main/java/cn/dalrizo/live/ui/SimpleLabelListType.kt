package cn.dalrizo.live.ui

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.LiveLabelBean

/**
 * 标签列表的 Gson 类型
 */
class SimpleLabelListType : TypeToken<List<LiveLabelBean.SimpleLabel>>()
