package app.quatedor;

import android.view.View;

/**
 * Listener per il bottone "indietro" relativo all'aggiunta di una nuova webcam
 *
 */
class BackButtonListener implements View.OnClickListener {
	
	/**Activity*/
	final AddWebcam webcam;
	
	BackButtonListener(AddWebcam act){
		this.webcam = act;
	}// BackButtonListener()

	@Override
	public void onClick(View v) {
		// Gives the same result as pressing the system back key in AddWebcam.
		this.webcam.onBackPressed();
	}// onClick()
}// class BackButtonListener
