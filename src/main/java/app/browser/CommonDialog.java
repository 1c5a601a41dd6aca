/*
 * Custom-styled confirmation dialog set up in builder style. Callers set the title, message,
 * button texts and listeners, then call show(). On the first show, onCreate inflates the
 * common_dialog layout from those fields. The constructors size the window to the dialog_width
 * dimension and content height and set the cancel behaviour; a failure there is shown through
 * ShowCommonMessage and not thrown. Button clicks are passed to CommonDialogClick and
 * DialogSureClickListener, which are given this dialog. show() skips finishing or destroyed
 * activities, and dismiss() swallows any exception.
 */
package app.browser;

import app.browser.dialog.BaseDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

public class CommonDialog extends BaseDialog {
    /**
     * The constructor replaces these with the dialog_width dimension in pixels and WRAP_CONTENT. 0
     * and 300 remain only if the constructor throws before those assignments.
     */
    private  int dialogWidth=0,dialogHeight=300;
    protected Context context;
    protected Resources res;
    private CharSequence title=null;
    private String message=null;
    private CharSequence positiveButtonText=null;
    private CharSequence negativeButtonText=null;
    /**
     * Package-private and null until setPositiveButton or setNegativeButton is called.
     */
    DialogInterface.OnClickListener positiveButtonClickListener=null;
    DialogInterface.OnClickListener negativeButtonClickListener=null;
    /**
     * Read only by closeJsPrompt, which cancels it when it is a JsResult.
     */
    private Object tag=null;


    /**
     * Non-dismissible variant: neither an outside touch nor the back key closes it.
     */
    public CommonDialog(Context context){
        super(context,R.style.CustomDialogTheme);
        try {
            this.context = context;
            res=this.context.getResources();
            Window dialogWindow = this.getWindow();
            dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            dialogWindow.setAttributes(lp);
            this.setCanceledOnTouchOutside(false); // 设置窗口外点击不可触摸
            setCancelable(false);
        }catch (Exception e){
            // Any failure while sizing the window is shown in a plain alert and not rethrown, so
            // the dialog is left with whatever layout was applied so far.
            ShowCommonMessage(context,e.getLocalizedMessage());
        }
    }

    /**
     * dismissible sets both the outside-touch and the back-key cancel behaviour.
     */
    public CommonDialog(Context context, boolean dismissible) {
        super(context,R.style.CustomDialogTheme);
        try {
            this.context = context;
            res=this.context.getResources();
            Window dialogWindow = this.getWindow();
            dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            dialogWindow.setAttributes(lp);
            this.setCanceledOnTouchOutside(dismissible);
            setCancelable(dismissible);
        }catch (Exception e){
            ShowCommonMessage(context,e.getLocalizedMessage());
        }

    }

    /**
     * Shows a basic alert with the given message and one confirm button that cancels it. A null
     * context shows nothing.
     */
    public  static void ShowCommonMessage(Context context,String message){
        if(context==null)return;
        AlertDialog ad = new AlertDialog.Builder(context).setTitle(context.getString(R.string.prompt_title))
            .setMessage(message).setIcon(R.drawable.dialog_icon)
            .setPositiveButton(context.getString(R.string.confirm), new CancelClickListener()).create();
        // Explicitly sets the alert's window to an ordinary application window type before it is
        // shown.
        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        ad.setCanceledOnTouchOutside(true);
        ad.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is built here and not in the constructor, so setters called before the first
        // show() appear in it. Text changes made after the first show do not update the view.
        View view = initFavorStyleView1(context);
        // Uses dialogWidth and dialogHeight as they stand at first show, so setSize called earlier
        // affects the content size too.
        addContentView(view, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        // The cast throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        Activity activity = (Activity)context;
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token, so
        // show() returns silently instead.
        if(activity!=null&&activity.isFinishing())return;
        if (activity!=null&&activity.isDestroyed()) {
            return;
        }
        super.show();
    }

    /**
     * Cancels a JavaScript dialog result stored with setTag, so the page is not left waiting for
     * an answer.
     */
    private void closeJsPrompt(){
        if(tag!=null&&(tag instanceof JsResult)){
            JsResult jsResult=(JsResult)tag;
            jsResult.cancel();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
            // dismissing a detached window is ignored
        }


    }

    private View initFavorStyleView1(final Context context) {
        this.mContext = context;
        View v = View.inflate(context, R.layout.common_dialog, null);
        TextView tvCancel =  v.findViewById(R.id.cancel);
        TextView tvTitle =  v.findViewById(R.id.tv_tips);
        TextView tvSure = v.findViewById(R.id.sure);
        TextView messageTextView =  v.findViewById(R.id.content_text);
        // The message is parsed as HTML, so markup in it is formatted and not shown as literal
        // tags.
        messageTextView.setText(Html.fromHtml(message));
        tvTitle.setText(title);
        tvCancel.setOnClickListener(new CommonDialogClick(this));
        tvSure.setOnClickListener(new DialogSureClickListener(this));
        tvCancel.setText(negativeButtonText);
        tvSure.setText(positiveButtonText);

        return v;

    }


    public CommonDialog setMessageEx(String message) {
        this.message = message;
        return this;
    }



    /**
     * Resolves the text at once through res, which the constructor sets.
     */
    public CommonDialog setMessageEx(int messageId) {
        this.message=res.getString(messageId);
        return this;
    }

    public CommonDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = text;
        this.positiveButtonClickListener=listener;
        return this;
    }

    public CommonDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = text;
        this.negativeButtonClickListener=listener;
        return this;
    }

    public CommonDialog setTitleEx(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialog setTitleEx(int titleId) {
        this.title = res.getString(titleId);
        return this;
    }

    public CommonDialog setTitleIcon(int titleIconResourceID) {
        return this;
    }

    public CommonDialog setTag(Object tag){
        this.tag=tag;
        return this;
    }

    /**
     * Changes only the window's height and leaves dialogHeight as it was. onCreate still lays out
     * the content with the earlier height.
     */
    public CommonDialog setHeight(int height){
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWidth;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        return this;
    }
    /**
     * Unlike setHeight, this also stores both values, so content added in onCreate uses them if it
     * is called before the first show.
     */
    public CommonDialog setSize(int width,int height){
        this.dialogHeight=height;
        this.dialogWidth=width;
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        dialogWindow.setAttributes(lp);
        return this;
    }



}
