/*
 * A custom dialog that shows a title, a message and up to two buttons, or a list of items in place
 * of the buttons. The setters always store their values in fields. Before onCreate runs the views
 * do not exist yet, so onCreate applies the stored text, listeners and items once it inflates the
 * layout. After that, the button setters update the views directly because created is true. A
 * button click runs its listener and then cancels the dialog. An item click runs the item listener
 * with the item's index and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelledex.video.status.maker.R;

/**
 * 自定义对话框。
 *
 */

public class ConfirmDialog extends Dialog {
    public View contentView;
    public TextView messageView;
    public String title;
    public String message;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence items[];
    public DialogInterface.OnClickListener itemListener;
    /**
     * Becomes true only at the end of onCreate. Until then, setPositiveButton and
     * setNegativeButton only record their text and listener.
     */
    public boolean created = false;
    /**
     * Null until onCreate, and setItems fills it only when it is not null.
     */
    public ListView listView;

    /**
     * Static accessor that the item click listener in onCreate uses to read the current item
     * listener.
     */
    public static DialogInterface.OnClickListener getItemListener(ConfirmDialog dialog) {
        return dialog.itemListener;
    }


    /**
     * Create a alert dialog window.
     *
     * @param context the activity context.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Null or empty text hides the button with GONE, and any other text shows it. This needs the
     * content view to be set, because findViewById returns null before that.
     */
    public final void updateNegativeButton(String s) {
        Button btn = (Button) findViewById(R.id.btnNegative);
        if (TextUtils.isEmpty(s)) {
            btn.setVisibility(View.GONE);
            return;
        }
        btn.setText(s);
        btn.setVisibility(View.VISIBLE);
    }

    public final void updatePositiveButton(String s) {
        Button btn = (Button) findViewById(R.id.btnPositive);
        if (TextUtils.isEmpty(s)) {
            btn.setVisibility(View.GONE);
            return;
        }
        btn.setText(s);
        btn.setVisibility(View.VISIBLE);
    }

    /**
     * Only BUTTON_POSITIVE and BUTTON_NEGATIVE do anything, and any other value is ignored. The
     * listener runs before cancel, so it sees the dialog still showing.
     */
    public void onButtonClick(int btnType) {
        switch (btnType) {

            case DialogInterface.BUTTON_POSITIVE: {
                if (positiveListener != null)
                    positiveListener.onClick(this, btnType);
                cancel();
            }
            break;
            case DialogInterface.BUTTON_NEGATIVE: {
                if (negativeListener != null)
                    negativeListener.onClick(this, btnType);
                cancel();
            }
            break;
            default:
                break;
        }
    }


    /**
     * Hides the separator image when either button is GONE. It never makes the separator visible
     * again, so the separator stays hidden even if a button is shown later.
     */
    public final void updateIntervalVisibility() {
        Button positiveBtn = (Button) findViewById(R.id.btnPositive);
        Button negativeBtn = (Button) findViewById(R.id.btnNegative);
        if (positiveBtn.getVisibility() == View.GONE) {
            ((ImageView) findViewById(R.id.ivInterval)).setVisibility(View.GONE);
        } else if (negativeBtn.getVisibility() == View.GONE) {
            ((ImageView) findViewById(R.id.ivInterval)).setVisibility(View.GONE);
        }
    }


    /**
     * Once the views exist, the items replace the button row: the list is filled and shown, and
     * llButtons is hidden. If this is called before onCreate, onCreate replays it, but only when
     * the listener is not null.
     */
    public void setItems(CharSequence[] csItems, DialogInterface.OnClickListener itemListener) {
        this.items = csItems;
        this.itemListener = itemListener;

        if (listView != null) {
            // Each item is drawn into the tvDialogItem text view of the alert_listview_dialog_item
            // layout.
            listView.setAdapter(new ArrayAdapter<CharSequence>(getContext(), R.layout.alert_listview_dialog_item, R.id.tvDialogItem, csItems));
            listView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.llButtons).setVisibility(View.GONE);
        }
    }

    /**
     * Set the message of the dialog window.
     *
     * @param strMessage the string message.
     */
    public void setMessage(String strMessage) {
        this.message = strMessage;
        // messageView is null before onCreate, and onCreate calls this again with the stored
        // message.
        if (messageView != null) {
            if (!TextUtils.isEmpty(strMessage)) {
                messageView.setText(strMessage);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set the negative button of the dialog window.
     *
     * @param strText  the text.
     * @param listener the listener to be trigged when click the button.
     */
    public void setNegativeButton(String strText, DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        this.negativeText = strText;
        // Before creation, onCreate applies the stored text through updateNegativeButton.
        if (created)
            updateNegativeButton(strText);
    }

    /**
     * Set the positive button of the dialog window.
     *
     * @param strText  the text.
     * @param listener the listener to be trigged when click the button.
     */
    public void setPositiveButton(String strText, DialogInterface.OnClickListener listener) {

        this.positiveListener = listener;
        this.positiveText = strText;
        if (created)
            updatePositiveButton(strText);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated with a null parent and then set as the whole dialog content. Every later
        // findViewById depends on this.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.material_alert_dialog, null);
        setContentView(contentView);

        messageView = (TextView) contentView.findViewById(R.id.tvMessage);
        Button negativeButton = (Button) contentView.findViewById(R.id.btnNegative);
        // Applies any text given to setNegativeButton before the dialog was created. Null text
        // hides the button.
        updateNegativeButton(negativeText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_NEGATIVE);
            }
        });

        Button positiveButton = (Button) contentView.findViewById(R.id.btnPositive);
        updatePositiveButton(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_POSITIVE);
            }
        });

        setTitle(this.title);
        setMessage(message);


        listView = (ListView) contentView.findViewById(R.id.lvItems);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                if (getItemListener(ConfirmDialog.this) != null) {
                    getItemListener(ConfirmDialog.this).onClick(ConfirmDialog.this, index);
                }
                // Uses dismiss instead of cancel, so picking an item does not count as cancelling
                // the dialog.
                dismiss();
            }
        });


        // Items set before creation are applied here only when an item listener was also given.
        if (items != null && itemListener != null)
            setItems(items, itemListener);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Centres the dialog window on screen.
        onWindowAttributesChanged(lp);

        // Runs after both buttons have been updated, so it reads their final visibility.
        updateIntervalVisibility();

        created = true;
    }
}
