/*
 * Spawns a red heart at the touch point on each double tap, plays a short pop, float-up and fade
 * animation on it, then removes it. onTouchEvent detects the double tap from a two-slot timestamp
 * history and adds an ImageView. It builds one AnimatorSet from the small ObjectAnimator helpers
 * and removes the view when the set ends. The first double tap also calls the PraiseListener with
 * !!, so setOnPraiseListener has to be called before the user can double tap.
 */
package cn.dalrizo.live.myviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dalrizo.live.R

import kotlin.random.Random

class LoveView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    var mContext: Context? = context
    /**
     * Counts double taps over this view's lifetime; only the first one reaches the listener.
     */
    var count = 0

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1);                     //把数组中的数据由第二项开始往前赋值
                mHits[mHits.size - 1] = SystemClock.uptimeMillis();//把手机开机到现在的时间赋值给数组的末项
                // With two slots, mHits[0] is the previous tap's time. Taps at 1000 and 1400 ms
                // give 1000 >= 1400 - 500, so they count as a double tap, and a third tap at 1700
                // counts again against 1400.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {              //如果双击的时间差小于500毫秒,则判定为双击
                    //双击事件代码块
                    count++

                    if (count < 2) {
                        // count is 1 only on the first double tap, so onFirstPraise fires once per
                        // view instance.
                        mCallBack!!.onFirstPraise()
                    }
                    var iv = ImageView(context)
                    // A 200x200 px box pinned to the parent's top-left, with margins that place
                    // the touch inside it: a touch at (400, 600) gives margins 250 and 370.
                    var lp = LayoutParams(200, 200).apply {
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        leftMargin = (event.x - 150).toInt()
                        topMargin = (event.y - 230).toInt()
                    }
                    iv.setImageDrawable(resources.getDrawable(R.mipmap.heart_red))
                    iv.layoutParams = lp
                    addView(iv)

                    val heartAnimator = AnimatorSet()

                    // All parts start together and are sequenced by start delays. From 0 to 100 ms
                    // the heart shrinks from 2x to 0.9x while fading in, and from 150 to 200 ms it
                    // settles to 1x. From 400 ms it fades out over 300 ms, grows to 3x over 700 ms
                    // and rises 600 px over 800 ms, so the set ends at 1200 ms.
                    heartAnimator.play(scaleAni(iv, "scaleX", 2f, 0.9f, 100L, 0L))
                        .with(scaleAni(iv, "scaleY", 2f, 0.9f, 100, 0L))
                        .with(rotation(iv, 0L, 0L, num[Random.nextInt(0, 4)]))
                        .with(alphaAni(iv, 0f, 1f, 100L, 0L))

                        .with(scaleAni(iv, "scaleX", 0.9f, 1f, 50L, 150L))
                        .with(scaleAni(iv, "scaleY", 0.9f, 1f, 50L, 150L))
                        .with(translationY(iv, 0f, -600f, 800L, 400L))
                        .with(alphaAni(iv, 1f, 0f, 300L, 400))
                        .with(scaleAni(iv, "scaleX", 1f, 3f, 700, 400L))
                        .with(scaleAni(iv, "scaleY", 1f, 3f, 700, 400L))
                    heartAnimator.start()

                    // Removes the heart when the whole set ends, so finished hearts don't pile up
                    // as children.
                    heartAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            removeViewInLayout(iv)
                        }
                    })
                }
            }
        }

        // Only ACTION_DOWN is read, so double taps still register even if the parent returns false
        // and the rest of each gesture is not delivered.
        return super.onTouchEvent(event)

    }


    //双击准备的数组
    private val mHits = LongArray(2)

    //随机角度
    var num = floatArrayOf(
        -35f,
        -25f,
        0f,
        25f,
        35f
    )

    //控制旋转角度，num[x]代表变化的角度
    fun rotation(view: View, time: Long, delayTime: Long, vararg values: Float): ObjectAnimator {
        // With a single value, ObjectAnimator animates from the view's current rotation; the
        // identity interpolator keeps the timing linear.
        val ani = ObjectAnimator.ofFloat(view, "rotation", *values).apply {
            duration = time
            startDelay = delayTime
            interpolator = TimeInterpolator {
                it
            }
        }
        return ani

    }

    //    opt 控制透明度改变的动画，从from透明度到to透明度
    fun alphaAni(view: View, from: Float, to: Float, time: Long, delayTime: Long): ObjectAnimator {
        val ani = ObjectAnimator.ofFloat(view, "alpha", from, to).apply {
            interpolator = LinearInterpolator()
            duration = time
            startDelay = delayTime
        }
        return ani
    }


    //控制控件Y轴动画
    fun translationY(view: View, from: Float, to: Float, time: Long, delayTime: Long): ObjectAnimator {
        // translationY is an offset from the laid-out position, so a negative value for to moves
        // the view up.
        val ani = ObjectAnimator.ofFloat(view, "translationY", from, to).apply {
            interpolator = LinearInterpolator()
            startDelay = delayTime
            duration = time
        }
        return ani
    }
    //    opt 控制View的X轴变化动画
    fun translationX(view: View, from: Float, time: Long, to: Float, delayTime:Long): ObjectAnimator {
        // The argument order differs from the other helpers: time comes before to.
        val ani = ObjectAnimator.ofFloat(view, "translationX", from, to).apply {
            startDelay = delayTime
            duration = time
            interpolator = LinearInterpolator()
        }
        return ani
    }


    /**
     * 控制View放大的动画
     * view直接用@param view
     * 但是动画只写放大募大小的比例，比如1到2的放大动画，可以写1f,2f
     */
    fun scaleAni(view: View, propertyName: String, from: Float, to: Float, time: Long, delayTime: Long): ObjectAnimator {
        // propertyName picks the axis, as scaleX or scaleY, and from and to are scale factors, so
        // 1f to 2f doubles the size.
        val ani = ObjectAnimator.ofFloat(view, propertyName, from, to).apply {
            interpolator = LinearInterpolator()
            startDelay = delayTime
            duration = time
        }
        return ani
    }

    /**
     * Notified on the first double tap of this view.
     */
    interface PraiseListener {
        fun onFirstPraise()
    }

    fun setOnPraiseListener(callBack: PraiseListener) {
        mCallBack = callBack
    }

    var mCallBack: PraiseListener? = null


}
