/*
 * Wraps a Context to list the activities the package manager resolves for an intent, passing 0 so
 * no extra match flags apply.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ActivityResolver {
    private Context context;

    public ActivityResolver(Context context) {
        this.context = context;
    }

    public List<ResolveInfo> queryActivities(Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

}
