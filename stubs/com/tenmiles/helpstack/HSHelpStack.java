// Stand-in for the HelpStack help desk library (not on Maven Central): "help" opens the user's
// e-mail app with a feedback message instead of HelpStack's own screens.
package com.tenmiles.helpstack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class HSHelpStack {
    private static HSHelpStack instance;
    private final Context context;

    private HSHelpStack(Context context) {
        this.context = context;
    }

    public static synchronized HSHelpStack getInstance(Context context) {
        if (instance == null) {
            instance = new HSHelpStack(context.getApplicationContext());
        }
        return instance;
    }

    public void showHelp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(context.getPackageManager()) + " feedback");
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
