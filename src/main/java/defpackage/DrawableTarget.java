/*
 * Glide target that ignores what it receives: a ready drawable is only null-checked and dropped,
 * and clearing does nothing, so a request into it acts only through its listeners.
 */
package defpackage;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableTarget extends CustomTarget<Drawable> {
   @Override
   public void onLoadCleared(Drawable placeholder) {
   }

   @Override
   public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
       Intrinsics.checkNotNullParameter(resource, "resource");
   }
}
