// Stand-in for the com.jyn verification-code view (not served by Maven), written from the app's call
// site: a digit field that hands the code to its listener once all digits are typed. The digit
// count is the layout's android:maxLength (4 when the layout gives none).
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class VerificationCodeView extends EditText {

    public interface OnCodeFinishListener {
        void onComplete(String s);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int digits;
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        digits = attrs == null ? 4 : Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
        setSingleLine();
        StringBuilder boxes = new StringBuilder();
        for (int i = 0; i < digits; i++) boxes.append('_');
        setHint(boxes);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == digits && listener != null) listener.onComplete(s.toString());
            }
        });
    }

    /** The number of digits the code has. */
    public int getDigitCount() {
        return digits;
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }
}
