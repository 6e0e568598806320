/*
 * Top-level string constants: numeric ad position IDs kept as text, and an app ID and key pair for
 * the user system.
 */
package com.priderex.common.constant

//开屏广告
const val ADID_SPLASH = "2599"

//首页广告流
const val ADID_HOMEFRAGMENT = "2600"

//专辑列表页广告
const val ADID_FETCH_CENTER = "2601"

//广告活动
const val ADID_WATCH_AD = "4385"

//vip 看广告看视频赚积分
const val ADID_WORD_CUP = "5348"

//love news用户体系
const val CHAO_MENG_APPID = "YOUR_CHAO_MENG_APPID"
const val CHAO_MENG_APPKEY = "YOUR_CHAO_MENG_APPKEY"
