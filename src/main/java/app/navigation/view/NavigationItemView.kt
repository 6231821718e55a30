/*
 * Shows one item of a bottom navigation bar whose views and icons come from a SelectableLabel
 * entity. setBottomNavigationEntity stores the entity and resets it to the unselected icon.
 * setLayoutId then inflates the entity's layout and hands the title, icon and badge views back to
 * it. setSelected swaps icons and, when setAnim enabled it, animates the item's scale. The entity
 * must be set before setLayoutId, which reads it.
 */
package app.navigation.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.deal.ui.BadgeCounter
import com.syvotra.android.unfraudable.R

class NavigationItemView(context: Context): FrameLayout(context, null, 0) {

    private var entity:SelectableLabel? = null
    private var animEnabled = false
    /**
     * This is the peak scale of the selection animation. Values up to 1.1 are raised to 1.1, so
     * the default 0 gives 1.1.
     */
    var scaleRatio = 0F
    private var animator: ValueAnimator? = null

    fun setAnim(anim:Boolean) {
        animEnabled = anim
    }

    /**
     * This cancels a running scale animation so that its update listener stops changing this
     * view's scale after the view is detached.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    // The child layout is taken from the entity; id itself is not used
    fun setLayoutId(@LayoutRes id:Int) {
        val inflater = LayoutInflater.from(context)
        val childView = entity?.let {
            // The entity must be a BadgeCounter; its own layout id (layoutId) is inflated and the id argument
            // is ignored.
            val counter = it as BadgeCounter
            val view = inflater.inflate(counter.layoutId, this, false)
            counter.titleView = view.findViewById(R.id.navigation_text)
            counter.iconView = view.findViewById(R.id.navigation_icon)
            counter.badgeView = view.findViewById(R.id.red_count)
            // The badge is made visible only for a positive count. A zero count leaves the badge
            // as the layout defines it.
            if (counter.count>0){
                counter.badgeView?.visibility = View.VISIBLE
                counter.badgeView?.text = "${counter.count}"
            }
            view
        }
        addView(childView)
    }

    fun updateIcon(){
        entity?.apply {
            updateSelectedState(false)
            iconView?.setImageResource(normalIcon)
        }
    }

    fun setBottomNavigationEntity(entity:SelectableLabel?) {
        this.entity = entity
        updateIcon()
    }


    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        entity?.updateSelectedState(selected)
        if (selected) entity?.selectedIcon?.let { entity?.iconView?.setImageResource(it) }
        else entity?.normalIcon?.let { entity?.iconView?.setImageResource(it)}

        // Selecting grows from 1.0 to the peak, and deselecting shrinks from the peak back to 1.0.
        // For example, scaleRatio 1.3 animates 1.0 to 1.3. With animation off, the scale is left
        // as it is.
        if (animEnabled) if (selected) {
            animateScale(1.0f, if (scaleRatio > 1.1f) scaleRatio else 1.1F)
        } else animateScale(if (scaleRatio > 1.1f) scaleRatio else 1.1F, 1.0f)
    }

    /**
     * Each call builds a new 200 ms animator and stores it in animator. onDetachedFromWindow can
     * therefore cancel only the latest one.
     */
    private fun animateScale(start: Float, end: Float) {
        animator = ValueAnimator.ofFloat(start, end)
        animator?.duration = 200
        animator?.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            setScaleX(value)
            setScaleY(value)
        }
        animator?.start()
    }
}
