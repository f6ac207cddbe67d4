/*
 * Implements ReviewManager with tasks that are already complete: requesting a flow creates and
 * stores a ReviewInfo, and launching succeeds only for that same stored instance.
 * requestReviewFlow must therefore run before launchReviewFlow, and each new request replaces the
 * stored info.
 */
package app.review;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Review manager that completes requests locally without showing a review UI.
 */
public class ReviewFlowManager implements ReviewManager {

    private final Context context;
    private ReviewInfo reviewInfo;

    public ReviewFlowManager(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        // The PendingIntent wraps an empty Intent, and FLAG_IMMUTABLE is passed only from API 23,
        // where that flag exists.
        reviewInfo = ReviewInfo.zzc(PendingIntent.getBroadcast(context, 0, new Intent(),
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0), false);
        return Tasks.forResult(reviewInfo);
    }

    @NonNull
    @Override
    public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo request) {
        // Identity check: an info from an earlier request, or any info passed before the first
        // request, fails with error code -2.
        if (request != reviewInfo) {
            return Tasks.forException(new ReviewException(-2));
        }
        return Tasks.forResult(null);
    }

}
