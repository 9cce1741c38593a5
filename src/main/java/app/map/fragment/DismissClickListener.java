/*
 * A stateless dialog button listener that only dismisses the dialog it is called for.
 */
package app.map.fragment;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final DismissClickListener instance = new DismissClickListener();
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
