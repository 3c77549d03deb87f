package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout base of the square media item (ZoomSquareRelativeLayout).
 */
public class ZoomRelativeLayout extends RelativeLayout {

    public ZoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
