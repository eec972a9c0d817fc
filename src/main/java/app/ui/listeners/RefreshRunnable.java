package app.ui.listeners;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

/**
 * Kind 0 casts the target to WatermarkEditFragment, kind 4 to WatermarkEditFragment2 and any other
 * kind to WatermarkEditorFragment2.
 * A target of the wrong type throws ClassCastException, and getClass on a null adapter throws
 * NullPointerException.
 */
public final class RefreshRunnable implements Runnable
{
    public final BaseWatermarkFragment target;
    public final int kind;

    public RefreshRunnable(BaseWatermarkFragment fragment, int kind){
        this.kind = kind;
        this.target = fragment;
    }

    // Only checks that the item adapter is set
    @Override
    public final void run(){
        switch (this.kind){
            case 0:
                WatermarkEditFragment fragment = (WatermarkEditFragment) this.target;
                fragment.itemAdapter.getClass();
                break;
            case 4:
                ((WatermarkEditFragment2) this.target).itemAdapter.getClass();
                break;
            default:
                WatermarkEditorFragment2 editorFragment = (WatermarkEditorFragment2) this.target;
                editorFragment.itemAdapter.getClass();
                break;
        }
    }
}
