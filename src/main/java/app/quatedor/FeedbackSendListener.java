package app.quatedor;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

/**
 * Listener per l'invio del feedback relativo all'aggiunta di una nuova webcam sul server
 *
 */
class FeedbackSendListener implements View.OnClickListener {
	/**system contiene le informazioni sullo stato dell'applicazione*/
	final Application system;
	/**Activity*/
	final AddWebcam addWebcam;
	/**Contesto dell'applicazione*/
	final Context context;
	/**Campo di inserimento del nome della webcam*/
	final EditText nameInput;
	/**Campo di inserimento dell'URL della webcam*/
	final EditText urlInput;

	FeedbackSendListener(AddWebcam activity, EditText nameInput, EditText urlInput, Application app, Context appcontext) {
		this.addWebcam = activity;
		this.nameInput = nameInput;
		this.urlInput = urlInput;
		this.system = app;
		this.context = appcontext;
	}// FeedbackSendListener()

	@Override
	public void onClick(View view) {
		boolean failed = false;

		// Only one field is flagged per click, name first. Only an exactly empty string fails, so
		// a value of spaces passes.
		if (nameInput.getText().toString().equals(""))
		{
			nameInput.setError(this.addWebcam.getString(R.string.add_webcam__error), null);
			nameInput.requestFocus();
			failed = true;
		}// if
		else if (urlInput.getText().toString().equals(""))
		{
			urlInput.setError(this.addWebcam.getString(R.string.add_webcam__error), null);
			urlInput.requestFocus();
			failed = true;
		}// else if

		if (!failed)
		{
			// Name and URL are joined by "---"; for example, name A and URL B give "Nuova webcam:
			// A---B".
			String messaggio = String.format("Nuova webcam:   %s---%s", nameInput.getText().toString(), urlInput.getText().toString());
			// The submission goes through the exception logger with the screen name as tag, and no
			// other request is made here.
			AppUtils.logException(system, new Exception(messaggio), addWebcam.screenName);

			Toast.makeText(this.context, this.addWebcam.getString(R.string.thanks_feedback), Toast.LENGTH_SHORT).show();
			// The screen closes only after a successful submission; a failed check keeps the form
			// open.
			this.addWebcam.onBackPressed();
		}// if
	}// onClick()
}// class FeedbackSendListener
