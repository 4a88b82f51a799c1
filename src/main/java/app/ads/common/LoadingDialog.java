package app.ads.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import tofast.cricketl.iveline.R;

/**
 * Wraps a non-cancelable loading dialog. show() builds a fresh Dialog on every call and dismiss()
 * closes only the latest one, so show() must run before dismiss().
 */
public class LoadingDialog {
    //Dialog
    public Dialog dialog;
    //Context of activity
    public Context context;

    public LoadingDialog(Context context) {
        //initializing context
        this.context = context;
    }

    //Method to Dismiss Dialog
    public void dismiss() {
        //dismiss or hide current dialog from screen.
        dialog.dismiss();
    }

    //Method to Show Dialog
    public void show() {
        //Creating Dialog object
        dialog = new Dialog(context, R.style.TransparentBackground);
        //Disabling Custom title from dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Setting xml to display in Dialog.
        dialog.setContentView(R.layout.activity_loading);
        //Setting cancel property to false so user can't close Dialog.
        dialog.setCancelable(false);
        //Showing Dialog.
        dialog.show();

    }
}
