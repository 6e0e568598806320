/*
 * A no-argument function that holds an avatar source, a name and a live image URL; calling it
 * posts SetHeadImgTask to the activity's UI thread.
 */
package cn.dalrizo.live.ui

internal class SetHeadImgAction : () -> Unit {
    val activity:AudienceV3Activity
    val string:String
    val name:String
    val liveImageUrl:String?
    constructor(activity: AudienceV3Activity,string:String,name:String,liveImageUrl:String) {
        this.activity=activity
        this.string=string
        this.name=name
        this.liveImageUrl=liveImageUrl
    }
    override fun invoke() {
        showOnUi()
    }
    private fun showOnUi(){
        activity.runOnUiThread(SetHeadImgTask(this))
    }
}
