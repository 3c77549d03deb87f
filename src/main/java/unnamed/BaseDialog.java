package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.pelledex.video.status.maker.R;

/**
 * The app's dialogs: no title, a transparent window, as wide as the screen.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
