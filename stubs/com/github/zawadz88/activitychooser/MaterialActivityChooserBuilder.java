package com.github.zawadz88.activitychooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.StringRes;

/**
 * Stand-in for material-activity-chooser's MaterialActivityChooserBuilder (not served): shows the
 * platform's app chooser for the intent, under the given title.
 */
public class MaterialActivityChooserBuilder {
  private final Context context;
  private Intent intent;
  private CharSequence title;

  public MaterialActivityChooserBuilder(Context context) {
    this.context = context;
  }

  public MaterialActivityChooserBuilder withIntent(Intent intent) {
    this.intent = intent;
    return this;
  }

  public MaterialActivityChooserBuilder withTitle(@StringRes int titleRes) {
    this.title = context.getString(titleRes);
    return this;
  }

  public void show() {
    if (intent == null) {
      throw new IllegalStateException("withIntent must be called before show");
    }
    // The platform chooser is shown here, where the library opens its own bottom-sheet chooser.
    Intent chooser = Intent.createChooser(intent, title);
    if (!(context instanceof Activity)) {
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(chooser);
  }
}
