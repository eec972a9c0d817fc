/*
 * Clears the given text field when clicked. Mode 0 and every other mode both set the text to an
 * empty string, so mode does not change the result.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearTextClickListener6 implements View.OnClickListener
{
    public final AppCompatEditText textView;
    public final int mode;

    public ClearTextClickListener6(AppCompatEditText textView, int mode)
    {
        this.mode = mode;
        this.textView = textView;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode){
            case 0:
                TextView tv = textView;

                tv.setText("");
                break;
            default:
                textView.setText("");
                break;
        }

    }
}
