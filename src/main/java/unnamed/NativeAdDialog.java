/*
 * Shows a dialog whose view binding is inflated lazily from the dialog's own layout inflater on
 * first use. onCreate makes that first use when setting the content view. The cancel button only
 * closes the dialog; the confirm button closes it, sets the rated flag through LoginHelper and
 * calls rateApp with the owning activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The type Native ad dialog.
 */
public final class NativeAdDialog extends BaseDialog {

    /**
     * The Base activity.
     */
    public final BaseActivity baseActivity;
    /**
     * Filled once by the lazy delegate; every later getBinding call returns the same binding.
     */
    public final Lazy<DialogBinding> bindingLazy;

    /**
     * Instantiates a new Native ad dialog.
     *
     * @param baseActivity the base activity
     */
    public NativeAdDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        // Function object that the lazy delegate invokes on first access; super(0) declares that
        // it takes no parameters.
        final class BindingFactory extends Lambda<DialogBinding> implements Function0<DialogBinding> {
            BindingFactory() {
                super(0);
            }

            @Override
            public final DialogBinding invoke() {
                return DialogBinding.inflate(NativeAdDialog.this.getLayoutInflater());
            }
        }
        bindingLazy = LazyKt.lazy(new BindingFactory());
    }

    /**
     * Gets base activity.
     *
     * @return the base activity
     */
    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // The back key does not dismiss the dialog; only the two buttons close it.
        setCancelable(false);
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NativeAdDialog.this.dismiss();
            }
        });
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Dismisses first, then stores the rated flag before rateApp is called.
                NativeAdDialog.this.dismiss();
                LoginHelper helper = LoginHelper.getInstance(NativeAdDialog.this.getBaseActivity());
                helper.setRated(true);
                PlayStoreUtilsKt.rateApp(NativeAdDialog.this.getBaseActivity());
            }
        });
    }

    /**
     * Gets binding.
     *
     * @return the binding
     */
    public final DialogBinding getBinding() {
        return this.bindingLazy.getValue();
    }
}
