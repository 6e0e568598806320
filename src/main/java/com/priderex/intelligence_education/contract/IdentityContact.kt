/*
 * Screens call the presenter with plain values and get answers through the untyped IBaseView or a
 * typed IBaseViewT; the model side takes a TreeMap of parameters and an RxJava Observer of
 * ResponseBean. Records come in three request forms, getIdentityRecords, getIdentityRecordsNew and
 * getIdentityRecordsV2, each answering its own bean, and only V2 takes a type and reports typed.
 */
package com.priderex.intelligence_education.contract

import com.priderex.common.baseview.present.BasePresent
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.model.IdentityModel
import com.zalbenex.beans.IdentifyHistoryListBean
import com.zalbenex.beans.IdentifyHomeBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.TempCampaignIdBean
import com.zalbenex.beans.kotlin.IdentityHomeDatBean
import com.zalbenex.beans.kotlin.IdentityRecordsListBean
import com.zalbenex.beans.kotlin.IdentityRecordsListNewBean
import com.zalbenex.beans.kotlin.LogParticulerBean
import com.zalbenex.beans.kotlin.LogTeacherBean
import io.reactivex.Observer
import java.util.TreeMap

/**
 * The contracts of identity (teacher, volunteer) applications and records: what a screen calls (IdentityPresent) and what the presenter calls (IdentityModel).
 */
class IdentityContact {
    /** What a screen calls; results come back through the view passed in. */
    interface IdentityPresent : BasePresent {
        fun logParticulerDetail(logId: String, liveView: IBaseViewT<LogParticulerBean>)
        fun logTeacherDetail(logId: String, liveView: IBaseViewT<LogTeacherBean>)
        /**
         * Not the same request as getIdentityHomeData below: this one answers a list of
         * IdentifyHomeBean through a typed view, that one an IdentityHomeDatBean through the
         * untyped view.
         */
        fun getIdentifyHomeData(liveView: IBaseViewT<List<IdentifyHomeBean>>)
        fun getIdentityRecordsNew(pageNum: Int, pageSize: Int, liveView: IBaseView)
        fun getIdentityRecordsV2(pageNum: Int, pageSize: Int, type: Int, liveView: IBaseViewT<IdentifyHistoryListBean>)
        fun getIdentityRecords(pageNum: Int, pageSize: Int, liveView: IBaseView)
        fun getIdentitySchoolType(liveView: IBaseView)
        fun identityPreInit(type: Int, liveView: IBaseView)
        /**
         * The only submit with a list and int arguments, which is why the model's
         * identityCommitParticaler takes a TreeMap of Any, while identityCommitTeacher's map holds
         * only strings.
         */
        fun identityCommitParticaler(campaignId: String, isTimeBankOwner: Int, isGroupOfficer: Int, bankType: Int, introduce: String, pictureIdList: List<String>, liveView: IBaseView)
        /**
         * Nine non-null string arguments, matching the model's string-only map.
         */
        fun identityCommitTeacher(category: String, introduce: String, jobCardImageId: String, major: String, region: String, schoolName: String, teacherCardImageId: String, teacherCardNo: String, area: String, liveView: IBaseView)
        fun getIdentityHomeData(liveView: IBaseView)
    }

    /** The requests, each answering an Observer. */
    interface IdentityModel : IBaseModel {
        fun logParticulerDetail(param: TreeMap<String, String>, observer: Observer<ResponseBean<LogParticulerBean>>)
        fun logTeacherDetail(param: TreeMap<String, String>, observer: Observer<ResponseBean<LogTeacherBean>>)
        /**
         * The model answers a MutableList, which can be passed where the presenter's view takes a
         * read-only List.
         */
        fun getIdentifyHomeData(param: TreeMap<String, String>, observer: Observer<ResponseBean<MutableList<IdentifyHomeBean>>>)
        fun getIdentityRecords(param: TreeMap<String, String>, observer: Observer<ResponseBean<IdentityRecordsListBean>>)
        fun getIdentityRecordsNew(param: TreeMap<String, String>, observer: Observer<ResponseBean<IdentityRecordsListNewBean>>)
        fun getIdentityRecordsV2(param: TreeMap<String, String>, observer: Observer<ResponseBean<IdentifyHistoryListBean>>)
        fun getIdentitySchoolType(param: TreeMap<String, String>, observer: Observer<ResponseBean<List<String>>>)
        fun identityCommitParticaler(param: TreeMap<String, Any>, observer: Observer<ResponseBean<String>>)
        fun identityCommitTeacher(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>)
        /**
         * Answers a TempCampaignIdBean, while identityCommitParticaler on the presenter side takes
         * a campaignId string.
         */
        fun identityPreInit(param: TreeMap<String, String>, observer: Observer<ResponseBean<TempCampaignIdBean>>)
        fun getIdentityHomeData(param: TreeMap<String, String>, observer: Observer<ResponseBean<IdentityHomeDatBean>>)
    }

}
