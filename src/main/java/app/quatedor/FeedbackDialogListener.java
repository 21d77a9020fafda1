/*
 * Handles a choice from a feedback dialog. Items 0 and 1 each log an exception whose message is a
 * fixed label plus the current webcam title and snippet. Item 2 hands over to the activity's
 * reportProblem. Every click, including an index with no case, ends with a thanks toast.
 */
package app.quatedor;

import android.content.DialogInterface;
import android.widget.Toast;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

class FeedbackDialogListener implements DialogInterface.OnClickListener {
    final WebCamActivity activity;

    FeedbackDialogListener(WebCamActivity webCamActivity) {
        this.activity = webCamActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The title and snippet are static WebCamActivity fields, so the message names
                // whichever webcam was last stored there.
                AppUtils.logException(WebCamActivity.application, new Exception("cordinate error " + WebCamActivity.webcamTitle + " " + WebCamActivity.webcamSnippet), WebCamActivity.TAG);
                break;
            case 1:
                AppUtils.logException(WebCamActivity.application, new Exception("non carica " + WebCamActivity.webcamTitle + " " + WebCamActivity.webcamSnippet), WebCamActivity.TAG);
                break;
            case 2:
                this.activity.reportProblem();
                break;
        }
        Toast.makeText(WebCamActivity.context, this.activity.getString(R.string.thanks_feedback), Toast.LENGTH_SHORT).show();
    }
}
