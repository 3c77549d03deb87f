/*
 * Holds the three views of one ratio item, its layout, image and label, as fields set once at
 * construction. The layout declares no binding variables and no observed fields. As a result,
 * setVariable and onFieldChange both report false, and no data change ever rebinds these views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the ratio item layout (ratio_item): its views; the layout has no variables.
 */
public abstract class BaseRatioItemBinding extends ViewDataBinding {
    public final LinearLayout itemRatioLayout;
    public final AppCompatImageView ratioImageView;
    public final TextView ratioText;

    public BaseRatioItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout itemRatioLayout, AppCompatImageView ratioImageView, TextView ratioText) {
        super(bindingComponent, root, localFieldCount);
        this.itemRatioLayout = itemRatioLayout;
        this.ratioImageView = ratioImageView;
        this.ratioText = ratioText;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the data binding framework that this layout does not know the
        // variable id.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
