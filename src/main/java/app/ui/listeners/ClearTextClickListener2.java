/*
 * Clears the bound edit text on click.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;


public final class ClearTextClickListener2 implements View.OnClickListener {

   /**
    * Every value of kind, including any outside 0 to 2, reaches a branch that sets the text to an
    * empty string, so kind never changes the result.
    */
   public final int kind;
   public final AppCompatEditText input;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            AppCompatEditText input = this.input;
            input.setText("");
            break;
         }
         case 1: {
            AppCompatEditText input = this.input;
            input.setText("");
            break;
         }
         case 2: {
            AppCompatEditText input = this.input;
            input.setText("");
            break;
         }
         default: {
            AppCompatEditText input = this.input;
            input.setText("");
         }
      }
   }

   public ClearTextClickListener2(AppCompatEditText input, int kind) {
      this.kind = kind;
      this.input = input;
   }
}
