/*
 * Fragment version of the BaseActivity helpers: progress dialog, toasts and trimmed input, with
 * dialogs and toasts skipped while isActive reports no attached activity. The dialog field is
 * closed when the fragment is destroyed.
 */
package com.torlatro.poker.ui;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

public class BaseFragment extends Fragment {

	private ProgressDialog progressDialog;

	protected String getInputText(EditText editText) {
		return editText.getText().toString().trim();
	}

	public void showProgress(int resId) {
		showProgress(resId, null);
	}

	public void showProgress(int resId,
			DialogInterface.OnCancelListener cancelListener) {
		// When not attached, no dialog appears and the field keeps any earlier dialog.
		if (isActive()) {
			progressDialog = ProgressDialog.show(getActivity(), null, getString(resId),
					true, true, cancelListener);
		}
	}

	public void showToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			if (isActive()) {
				Toast.makeText(getActivity(), msg,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void showToast(int resId) {
		showToast(getResources().getString(resId));
	}

	/** Returns true if the Fragment is still active and attached to the Activity. */
    public boolean isActive()
    {
        return getActivity() != null && !isDetached() && isAdded();
    }
    
	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Overrides Fragment.onDestroy without the annotation; the dialog is closed before the
	 * superclass runs.
	 */
	public void onDestroy() {
		dismissProgress();
		super.onDestroy();
	}

}
