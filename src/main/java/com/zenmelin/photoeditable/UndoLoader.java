/*
 * Applies a saved undo step on a background thread. It reads every "index-color" line from the
 * step's values file and writes that color into the selection mask at that index. Because
 * BrushTool recorded pixels before repainting them, this puts back the colors from before the
 * stroke. It then hands the mask back and posts LoadCompleteRunnable to the UI thread.
 */
package com.zenmelin.photoeditable;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

class UndoLoader extends Thread
{
	private final File dir;
	private final ColorSelectListener listener;
	private final SelectionHolder source;
	
	UndoLoader(File dir, SelectionHolder _source, ColorSelectListener listener)
	{
		this.dir = dir;
		this.source = _source;
		this.listener = listener;
	}
	
	@Override
	public final void run()
	{
		try
		{
			BufferedReader r = new BufferedReader(new FileReader(new File(dir, "values")));
			String line;
			int index, color;
			int[] mask = source.getMask();
			
			while((line = r.readLine()) != null)
			{
				// Splits at the first dash, so a negative color keeps its sign. In
				// "1203--16777216", index is 4 and the color is parsed from "-16777216".
				index = line.indexOf("-");
				color = Integer.valueOf(line.substring((index+1), line.length()));
				mask[Integer.valueOf(line.substring(0, index))] = color;
			}
			
			r.close();
			source.setMask(mask, false);
			
			if(listener != null)
			ViewHelper.uiHandler.post(new LoadCompleteRunnable(this, listener));
		}
		catch(Exception e) { CrashReporter.reportException(e); }
	}
}
