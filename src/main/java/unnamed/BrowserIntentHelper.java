/*
 * Builds a VIEW intent for a URI and finds which installed activity handles it by default.
 * createViewIntent makes the intent. findDefaultBrowser and queryDefaultBrowser ask the
 * PackageManager for every matching activity and for the system-resolved one. They return the
 * resolved activity only when it is among the matches, and they collect the matches in a
 * caller-supplied list. makeIntentForActivity copies an intent and pins the copy to one chosen
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class BrowserIntentHelper {
  public static final Intent createViewIntent(
      Uri uri, Context context, BrowserCallback browserCallback, View view) {
    // A null URI gives a null intent instead of one with no data.
    if (uri == null) {
      return null;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setData(uri);
    intent.setAction(Intent.ACTION_VIEW);
    return intent;
  }

  public static final ResolveInfo findDefaultBrowser(
      Intent intent, Context context, BrowserCallback browserCallback, View errorListener) {
    // The matches are collected into a list the caller never sees, so this entry point yields only
    // the default resolver.
    ArrayList<ResolveInfo> arrayList = new ArrayList<ResolveInfo>();
    return queryDefaultBrowser(intent, arrayList, context, browserCallback, errorListener);
  }

  public static final ResolveInfo queryDefaultBrowser(Intent intent,
      ArrayList<ResolveInfo> arrayList, Context context, BrowserCallback browserCallback,
      View errorListener) {
    ResolveInfo defaultResolver = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) {
        return null;
      }
      List<ResolveInfo> browsers =
          packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
      ResolveInfo systemDefault =
          packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      // If the resolved activity's class name equals that of none of the queried matches, the
      // result stays null.
      if (browsers != null && systemDefault != null) {
        for (int i = 0; i < browsers.size(); i++) {
          ResolveInfo info = browsers.get(i);
          if (systemDefault.activityInfo.name.equals(info.activityInfo.name)) {
            defaultResolver = systemDefault;
            break;
          }
        }
      }
      // Matches are appended to the caller's list whether or not a default was found.
      arrayList.addAll(browsers);
    } catch (Throwable th) {
      // Any Throwable is reported, and the method returns whatever default was found before the
      // failure, or null.
      ErrorReporter.getInstance().report(th, "OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent");
    }
    return defaultResolver;
  }

  public static final Intent makeIntentForActivity(
      Intent intent, ResolveInfo resolveInfo, Context context, BrowserCallback browserCallback, View errorListener) {
    // Copying leaves the caller's intent unpinned, so it can be reused for other targets.
    Intent optionsIntent = new Intent(intent);
    optionsIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
    return optionsIntent;
  }
}
