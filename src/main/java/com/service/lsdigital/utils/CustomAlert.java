/*
 * Builds and shows a two-button AlertDialog in one call and reports the user's choice through
 * IDialogListener.showDialogResult.
 */
package com.service.lsdigital.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomAlert {

    /**
     * Asks for confirmation: the positive button reports true, "No" reports false.
     */
    public static void showConfirmationDialog(Context context, String title, String message, String positiveText,
                                              final IDialogListener listener) {
        // show() returns at once, and the answer arrives later through the listener, so callers
        // must act inside showDialogResult and not after this call. Dismissing the dialog with
        // back or an outside tap presses neither button, so in that case the listener is not
        // called.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.showDialogResult(true);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // The negative label is always No, whatever positiveText says.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.showDialogResult(false);
                    }
                })
                .show();
    }
}
