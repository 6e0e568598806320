/*
 * Lets the user edit text passed in through the "content" extra and returns the edited text to the
 * caller. initView copies the content field into et_content, so initData must have run first for
 * the passed text to appear. Both btn_complete and the system back key return the current text
 * with result code 100. ll_back finishes without setting any result. The result only reaches the
 * caller when the screen is opened through turnToWithResult.
 */
package com.solvoto.book.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import kotlinx.android.synthetic.main.activity_bookeditemenu2directory.*

class BookEditeMenu2DirectoryActivity :BaseActivity(){
    override fun getLayoutId(): Int
        = R.layout.activity_bookeditemenu2directory

    override fun initView() {
        et_content.filters = arrayOf(EmojiExcludeFilter())
        et_content.requestFocus()
        // Type defaults to 1 here. Value 1 shows the content-synopsis title, and any other value
        // shows the textbook-directory title, which is the reverse of the mapping in
        // BokDeatailsDBriefInfoActivity.
        intExtra = intent.getIntExtra("type",1)
        if(intExtra == 1){
            findViewById<TextView>(R.id.tv_title).setText("内容简介")
        }else{
            findViewById<TextView>(R.id.tv_title).setText("教材目录")
        }
        et_content.setText(content)
        ll_back.setOnClickListener {
            finish()
        }
        // The caller must check for result code 100, not RESULT_OK, to read the "content" extra.
        btn_complete.setOnClickListener {
            val intent = Intent()
            intent.putExtra("content",et_content.text.toString())
            setResult(100,intent)
            finish()
        }
    }

    var intExtra = 1
    override fun initData() {
        // A null extra becomes "", so content is never null when initView copies it.
        content = intent.getStringExtra("content") ?: ""
    }

    var content = ""

    override fun hasTitle(): Boolean {
        return true
    }

    // The back key does not call super and instead mirrors btn_complete, so leaving this way still
    // hands back the edited text.
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("content",et_content.text.toString())
        setResult(100,intent)
        finish()
    }

    companion object {
        fun turnTo(context: Context){
            val intent = Intent(context, BookEditeMenu2DirectoryActivity::class.java)
            context.startActivity(intent)
        }

        fun turnTo(context: Context,intent: Intent) {
            intent.setClass(context, BookEditeMenu2DirectoryActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The context must be an Activity, because the cast throws ClassCastException otherwise.
         * The edited text then comes back through that Activity's onActivityResult with the given
         * requestCode.
         */
        fun turnToWithResult(context: Context, intent: Intent, requestCode:Int){
            intent.setClass(context, BookEditeMenu2DirectoryActivity::class.java)
            (context as Activity).startActivityForResult(intent,requestCode)
        }
    }

}
