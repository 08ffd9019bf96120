/*
 * Shows a seek bar page for picking a brush size, seeds it from a SizeSettings model and writes
 * the user's drags back to that model. toggle inflates the page and binds the bar with the model's
 * min, max and current size. The ProgressListener callbacks then keep the number label and the
 * model in step while the user drags.
 */
package com.zenmelin.photoeditable;

import android.widget.TextView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.resources.LayoutIds;
import com.zenmelin.photo.resources.ViewIds;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;
import com.zenmelin.view.discreteseekbar.ProgressListener;

public class BrushSizeTool extends ViewHelper implements ProgressListener
{	
	private TextView 			label;
	private SizeSettings 		sizeModel;
		
	public BrushSizeTool( SizeSettings size ){
		this.sizeModel = size;
	}
	
	@Override
	public final void toggle()
	{	
		currentView = this.showInContainer( LayoutIds.layout_seekbar_size );
		
		if ( currentView != null ){
			try{
				
				// label is assigned only here, so the progress callbacks depend on toggle having
				// run first.
				label = findTextView( currentView, ViewIds.seekbar_number );
				
				// With a null model, as when the editor has no active brush, the label keeps its
				// layout text and no seek bar is bound.
				if ( this.sizeModel != null ){
					label.setText( this.sizeModel.getSize() + "" );
					DiscreteSeekBar.bind( 
						currentView, 
						ViewIds.progress_bar, 
						this.sizeModel.getMin(), 
						this.sizeModel.getMax(), 
						this.sizeModel.getSize(), 
						this 
					);
				}
				
				attachTouchListener(this);
						
			}
			catch ( Exception e ){
				CrashReporter.reportException(e);
			}
		}
	}
	
	@Override
	public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags are mirrored; progress set from code leaves the label and the model
		// unchanged.
		if ( fromUser ){
			label.setText( progress + "" );
			
			if ( this.sizeModel != null ){
				this.sizeModel.setSize(progress);
			}
		}
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar seekBar)
	{
		this.sizeModel.setMin(seekBar.getProgress());
	}
}
