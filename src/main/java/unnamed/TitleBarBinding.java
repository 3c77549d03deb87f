/*
 * Binds a title-bar layout whose root is a RelativeLayout. It checks that btnLeft, btnRight and
 * tvTitle all exist and keeps the two buttons. bind looks the views up in that order and, at the
 * first one missing, throws a NullPointerException naming that view's resource.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelledex.video.status.maker.R;

public final class TitleBarBinding {
    @NonNull
    public final AppCompatImageView btnLeft;

    @NonNull
    public final AppCompatButton btnRight;

    public TitleBarBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView btnLeft,
            @NonNull AppCompatButton btnRight,
            @NonNull RelativeLayout titleBar,
            @NonNull TextView tvTitle) {
        // Only the two buttons are stored; the root, title bar and title view are checked by bind
        // and not kept.
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {

        // id always holds the view currently being looked up, so the exception names the first one
        // missing.
        int id = R.id.btnLeft;
        AppCompatImageView btnLeft = rootView.findViewById(R.id.btnLeft);
        if (btnLeft != null) {
            id = R.id.btnRight;
            AppCompatButton btnRight = rootView.findViewById(R.id.btnRight);
            if (btnRight != null) {
                // The root itself serves as the title bar; a root of any other type makes this
                // cast throw ClassCastException.
                RelativeLayout titleBar = (RelativeLayout) rootView;

                id = R.id.tvTitle;
                TextView tvTitle = rootView.findViewById(R.id.tvTitle);
                if (tvTitle != null) {
                    return new TitleBarBinding((RelativeLayout) rootView, btnLeft, btnRight,
                            titleBar, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
