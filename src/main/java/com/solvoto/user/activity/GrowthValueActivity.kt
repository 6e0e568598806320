/*
 * Shows the signed-in user's growth value: initView binds the views, loads the avatar with Glide,
 * then parses the growth data passed in the intent and fills the level text, growth total,
 * progress ring and remaining-points message. The view lookups must run before the data block,
 * which dereferences them with !!. The avatar's placeholder comes from getHeadIcon.
 */
package com.solvoto.user.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.views.CircleProgressBar
import com.priderex.common.baseview.views.LevelView
import com.priderex.common.bean.UserGrowthValueBean
import com.priderex.common.ui.SelfDefineTextView
import com.solvoto.user.R

import java.util.ArrayList

/**
 *desc: 成长值
 **/

class GrowthValueActivity:BaseActivity() {
    /**
     * Parsed by Gson from the "UserGrowthValueBean" string extra in initView; null when that extra
     * is absent.
     */
    var mUserGrowthValueBean:UserGrowthValueBean? = null
    var mUserHead:ImageView? = null
    var txt_user_level:SelfDefineTextView? = null
    var txt_user_level_item:TextView? = null
    var leve_view:LevelView? = null
    var txt_user_growth_value:TextView? = null
    var growth_progress_bar:CircleProgressBar? = null
    var txt_progress:TextView? = null
    var txt_level:TextView? = null
    var mVpBoktype:ViewPager? = null
    var mFragmentList:ArrayList<Fragment>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_growth_value
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "成长值"
    }

    /**
     * Every view is looked up first because the Glide call and the bean block below force-unwrap
     * these fields.
     */
    override fun initView() {
        mUserHead = findViewById(R.id.img_head)
        txt_user_level = findViewById(R.id.txt_user_level)
        txt_user_level_item = findViewById(R.id.txt_user_level_item)
        txt_user_growth_value = findViewById(R.id.txt_user_growth_value)
        growth_progress_bar = findViewById(R.id.growth_progress_bar)
        txt_progress = findViewById(R.id.txt_progress)
        txt_level = findViewById(R.id.txt_level)
        mVpBoktype = findViewById(R.id.view_page)
        leve_view = findViewById(R.id.leve_view)
        mFragmentList = ArrayList()

        // The same sex-based default icon serves both cases: no URL and a failed load.
        Glide.with(this)
            .load(UserInfoManager.getIns().userInfo.headPortrait)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .fallback(getHeadIcon(UserInfoManager.getIns().userInfo.userSex))//url为空的时候,显示的图片
            .error(getHeadIcon(UserInfoManager.getIns().userInfo.userSex))//加载失败时,显示的图片
            .into(mUserHead!!)

        mUserGrowthValueBean = Gson().fromJson(intent.getStringExtra("UserGrowthValueBean"),UserGrowthValueBean::class.java)
        // run only executes when parsing produced a bean, so with no data the views keep their
        // layout defaults.
        mUserGrowthValueBean?.run {

            txt_user_level!!.run {
                setFont(R.font.din_bolditalic_)
                text = levelName
            }
            txt_user_level_item!!.text = this.subName

            txt_user_growth_value!!.text = "成长值${this.growthValueCount}"

            growth_progress_bar!!.run {
                // The ring's maximum is current points plus points still needed: 300 earned and
                // 200 to go gives max 500 and progress 300 (60%), while upgradeNum 0 fills the
                // ring.
                maxProgress = growthValueCount+upgradeNum
                progress = growthValueCount
            }
            // An upgradeNum of zero is read as already at the top level.
            if(this.upgradeNum != 0){
                txt_progress!!.text = "还差${this.upgradeNum}分到达下一等级"
            }else{
                txt_progress!!.text = "太棒了，您的等级已经达到最大"
            }

        }



    }
    /**
     * Chooses the default avatar from userSex: 1 gives the man icon, 2 the woman icon, and 0 or
     * any other value the generic icon.
     */
    private fun getHeadIcon(userSex:Int):Int{
        return when(userSex){
            0-> {
                R.mipmap.icon_default_headicon
            }
            1-> {
                R.mipmap.icon_default_man_headicon
            }
            2-> {
                R.mipmap.icon_default_woman_headicon
            }
            else->R.mipmap.icon_default_headicon
        }
    }
    override fun initData() {

    }

    override fun initListener() {

    }
}
