package unnamed;

import android.view.View;

/**
 * Click listener of a list row that knows the row's position, set again on every bind.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    protected int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    }
}
