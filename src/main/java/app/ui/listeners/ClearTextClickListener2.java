package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

/**
 * Every kind clears the bound input the same way. kind only changes which fragment's static field
 * is read beforehand.
 */
public final class ClearTextClickListener2 implements View.OnClickListener {

   public final int kind;
   public final AppCompatEditText input;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            AppCompatEditText input = this.input;
            ConfigStore adHelper = WatermarkEditFragment4.adHelper;
            input.setText("");
            break;
         }
         case 1: {
            AppCompatEditText input = this.input;
            String azimuth = WatermarkEditorFragment3.azimuth;
            input.setText("");
            break;
         }
         case 2: {
            AppCompatEditText input = this.input;
            ConfigStore sharedListener = WatermarkEditorFragment2.sharedListener;
            input.setText("");
            break;
         }
         default: {
            AppCompatEditText input = this.input;
            ConfigStore sharedHelper = WatermarkEditFragment5.sharedHelper;
            input.setText("");
         }
      }
   }

   public ClearTextClickListener2(AppCompatEditText input, int kind) {
      this.kind = kind;
      this.input = input;
   }
}
