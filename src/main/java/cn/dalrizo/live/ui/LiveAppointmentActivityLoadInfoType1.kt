package cn.dalrizo.live.ui

import com.google.gson.reflect.TypeToken
import com.priderex.common.bean.LiveLabelBean

/**
 * 标签列表的 Gson 类型
 */
class LiveAppointmentActivityLoadInfoType1 : TypeToken<List<LiveLabelBean.SimpleLabel>>()
