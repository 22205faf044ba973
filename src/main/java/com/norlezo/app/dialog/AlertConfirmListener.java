/*
 * Single-method callback that AlertDilaog calls after its button closes the dialog.
 */
package com.norlezo.app.dialog;

public interface AlertConfirmListener {

    void onConfirm();
}
