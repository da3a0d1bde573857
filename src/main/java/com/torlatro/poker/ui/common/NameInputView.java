/*
 * Name-entry view: an edit text with OK and Cancel buttons that report to a
 * ResultCallback<String>. The constructor inflates the layout and binds the fields by calling
 * onFinishInflate itself, so the setters work right after construction. There is no constructor
 * taking an AttributeSet, so it is built from code, not XML.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.torlatro.poker.R;
import com.torlatro.poker.utils.ResultCallback;

public class NameInputView extends FrameLayout implements View.OnClickListener {

    private EditText et_name;
    private Button btn_ok;
    private Button btn_cancel;
    /**
     * May be null; clicks are then ignored.
     */
    private ResultCallback<String> commonCallback;

    public NameInputView(Context context) {
        super(context);
        onFinishInflate();
    }

    public EditText getEt_name() {
        return et_name;
    }

    @Override
    public void onClick(View v) {
        if (commonCallback != null) {
            // OK sends the trimmed text, so "  abc " arrives as "abc"; Cancel calls onError with
            // null.
            if (v.getId() == R.id.btn_ok)
                commonCallback.onSuccess(et_name.getText().toString().trim());
            else if (v.getId() == R.id.btn_cancel)
                commonCallback.onError(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        inflate(getContext(), R.layout.v_single_type, this);
        et_name = (EditText) findViewById(R.id.et_name);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        super.onFinishInflate();
    }

    public void setCommonCallback(ResultCallback<String> commonCallback) {
        this.commonCallback = commonCallback;
    }

    /**
     * Shows the message on the field itself and moves focus there.
     */
    public void setError(int resId) {
        et_name.setError(this.getResources().getString(resId));
        et_name.requestFocus();
    }

    public void setHint(int resId) {
        et_name.setHint(resId);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any existing input filters with this single length limit.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        et_name.setFilters(filters);
    }

    public void setName(String name) {
        if (et_name != null) {
            et_name.setText(name);
            // Puts the cursor after the new text.
            et_name.setSelection(et_name.length());
        }
    }

}
