/*
 * Shows the forgot-password summary screen, bound to the ForgotPasswordViewModel shared with the
 * activity, and plays a short envelope animation once the screen is laid out. The envelope
 * container's size is known only after its first layout, so a one-shot layout listener reads that
 * size and hands it to animateEnvelope. animateEnvelope moves and turns the envelope view along an
 * arc across the container for 500 ms. A map from view ids to views caches lookups and is emptied
 * when the view is destroyed.
 */
package com.mj.callapp.ui.gui.forgot

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ForgotPasswordSummaryFragmentBinding
import com.mj.callapp.ui.gui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ForgotPasswordSummaryFragment : BaseFragment() {

    companion object {

        /**
         * The arguments Bundle is empty; the fragment takes no parameters.
         */
        fun newInstance() : ForgotPasswordSummaryFragment{
            val bundle = Bundle()
            return ForgotPasswordSummaryFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // view model shared with the hosting activity
        val viewModel: ForgotPasswordViewModel by sharedViewModel()
        // The binding's forgotState variable gives the layout direct access to the view model's
        // observable fields and click handlers.
        val binding: ForgotPasswordSummaryFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.forgot_password_summary_fragment, container, false)
        binding.forgotState = viewModel
        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The double-bang throws if the inflated layout has no view with the envelop id.
        val envelop = view.findViewById<View>(R.id.envelop)!!
        val added = view.findViewById<View>(R.id.envelopContainer) as ViewGroup

        // Width and height are zero until the container has been laid out, so measuring waits for
        // the first global layout pass.
        added.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {
                        val height = added.height
                        val width = added.width
                        val stringBuilder = "width: ${width}   height: ${height}"
                        println(stringBuilder)
                        animateEnvelope(envelop, width, height)
                        // Removing the listener inside its own callback makes the animation start
                        // once and not again on later relayouts.
                        added.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
        )

    }

    private fun animateEnvelope(v: View, width: Int, height: Int) {
        val motionPath = Path()
        // Left is 0, top is the envelope's own height, right is the container width and bottom is
        // its height: a 1000x600 container with a 100 px tall envelope gives the oval (0, 100,
        // 1000, 600).
        val mBounds = RectF(0f * width, v.height.toFloat(), 1f * width - 0f * width, 1f * height)
        // Android angles run clockwise from the positive x axis, so the sweep from 200 to 340
        // degrees passes 270 at the top of the oval: the path rises from the left side, crosses
        // the top and comes down on the right.
        motionPath.addArc(mBounds, 200f, 140f)
        val pathMeasure = PathMeasure(motionPath, false)
        timber.log.Timber.d("bounds: $mBounds")

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var positions = FloatArray(2)

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedFraction = animation.animatedFraction

                // Maps the animation fraction to a distance along the arc and writes that point's
                // x and y into positions; the tangent is not needed, so null is passed.
                pathMeasure.getPosTan(animatedFraction * pathMeasure.length, positions, null)
                // Adding width times fraction pushes the envelope one full width right of the path
                // point by the end, so it drifts further right as it travels.
                v.x = positions[0] + v.width * animatedFraction
                // Subtracting half the height (integer division) centres the view vertically on
                // the path point.
                v.y = positions[1] - v.height / 2
                // Rotation turns from -20 degrees at the start to 10 degrees at the end.
                v.rotation = -20 + 30 * animatedFraction
            }
        })

        animator.duration = 500
        animator.start()
    }

    private val viewIdCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViewCache() {
        viewIdCache.clear()
    }

    override fun findCachedView(viewId: Int): View? {
        var cached = viewIdCache[viewId]
        if (cached == null) {
            // A missing fragment view or an unknown id returns null without caching anything, so a
            // later call looks the view up again.
            cached = view?.findViewById<View>(viewId) ?: return null
            viewIdCache[viewId] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here drops references to the destroyed view hierarchy, so a recreated
        // view is never answered with stale views.
        clearViewCache()
    }
}
