/*
 * Stores undo steps for brush strokes as folders on disk. Each UndoHistory collects one stroke as
 * "index-color" lines through recordPoint. save starts an UndoWriter, which writes
 * cacheDir/<timestamp>/values and exec and appends the timestamp to undoIds. loadState finds a
 * step's folder, either the latest or one by timestamp, optionally removing it from the list. It
 * starts an UndoLoader unless the first token in exec is 10000. clearAll empties the list and
 * deletes the files on a CacheCleaner thread. The static callback fields control when
 * UndoCompleteRunnable notifies the UI.
 */
package com.zenmelin.photoeditable;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UndoHistory
{
	final int mode;
	final int width;
	public long timestamp;
	static List<Long> undoIds;
	StringBuilder builder;
	static File cacheDir;
	public static boolean enabled = true;
	static FrameTimeListener callback;
	static long callbackId;
	
	public UndoHistory(int mode, int width, long timestamp)
	{
		this.mode = mode;
		this.width = width;
		// A timestamp of 0 gets a new one from System.nanoTime. The timestamp names the folder and
		// is this step's id in undoIds.
		this.timestamp = timestamp == 0 ? System.nanoTime() : timestamp;
	}
	
	public static UndoHistory create(int mode, int width, long timestamp)
	{
		// Static state is set up lazily. undoIds is null after a clear, and cacheDir once the
		// cleaner has run. Writer threads add to the list, so it is synchronized.
		if(cacheDir == null || undoIds == null)
		{
			undoIds = Collections.synchronizedList(new ArrayList<Long>());
			cacheDir = ViewHelper.getDirectory("undo_cache");
		}
		
		return new UndoHistory(mode, width, timestamp);
	}
	
	/**
	 * A timestamp of 0 picks the newest id, and removing takes it off the list. Any other
	 * timestamp is matched by its last occurrence and gives null if absent. dirFor also creates
	 * the folder.
	 */
	private static File fileFor(long timestamp, boolean remove)
	{
		File dir = null;
		
		if(timestamp == 0)
		{
			if(remove)
				dir = dirFor(undoIds.remove(undoIds.size() -1));
			else
				dir = dirFor(undoIds.get(undoIds.size() -1));
		}
		else
		{
			int index = undoIds.lastIndexOf(timestamp);
			
			if(index != -1)
			{
				if(remove)
					undoIds.remove(index);
				
				dir = dirFor(timestamp);
			}
		}
		
		return dir;
	}
	
	/**
	 * Returns null if the file cannot be read, and also for an empty file.
	 */
	public static final String readFirstLine(File f)
	{
		String value = null;
		
		try
		{
			BufferedReader r = new BufferedReader(new FileReader(f));
			value = r.readLine();
			r.close();
		}
		catch(Exception e) {}
		
		return value;
	}
	
	/**
	 * Nulls undoIds so the next create rebuilds both the list and the directory.
	 */
	public static final void clearAll()
	{
		try
		{
			enabled = true;
			
			if(cacheDir != null)
			{
				undoIds.clear();
				undoIds = null;
				new CacheCleaner().start();
			}
		}
		catch(Exception e) { CrashReporter.reportException(e); }
	}
	
	public static final void loadState(ColorSelectListener l, SelectionHolder holder, long timestamp, boolean confirmed)
	{
		if(undoIds != null)
		{
			try
			{
				if(undoIds.size() > 0)
				{
					File dir = fileFor(timestamp, confirmed);
					if(dir != null && dir.exists())
					{
						// The first token is the mode UndoWriter wrote, so a stroke saved with
						// mode 10000 starts no loader.
						String code = readFirstLine(new File(dir, "exec")).split("\\s+")[0];
						if(Integer.valueOf(code) != 10000)
						{	
							LoadingDialog.showLoading();
							new UndoLoader(dir, holder, l).start();
						}
					}
				}
			}
			catch(Exception e) { CrashReporter.reportException(e); }
		}
	}
	
	/**
	 * Arms a single notification for the next finished write. UndoCompleteRunnable clears callback
	 * after it runs.
	 */
	public static final void setCallback(FrameTimeListener listener, long id)
	{
		enabled = true;
		callbackId = id;
		callback = listener;
	}
	
	static final File dirFor(long time)
	{
		File dir = null;
		try { dir = new File(cacheDir, new StringBuilder().append(time).toString()); dir.mkdirs(); }
		catch(Exception e) { dir = null; }
		return dir;
	}
	
	/**
	 * Deletes depth first, so directories are emptied before they are deleted. A directory named
	 * "undo_cache" is kept, so the cache root survives.
	 */
	static final void deleteRecursive(File fileOrDirectory)
	{
		try
		{
			if(fileOrDirectory.isFile()) fileOrDirectory.delete();
			else
			{
				File[] children = fileOrDirectory.listFiles();
				if(children != null)
				for(File child : children)
					deleteRecursive(child);				
				
				if(!fileOrDirectory.getName().equals("undo_cache")) fileOrDirectory.delete();
			}
		}
		catch(Exception e) { CrashReporter.reportException(e); }
	}
	
	/**
	 * Returns the timestamp even when no pixel was recorded and no writer starts.
	 */
	public final long save(boolean colorEnabled)
	{
		try { if(builder != null) new UndoWriter(this, colorEnabled).start(); }
		catch(Exception e) { CrashReporter.reportException(e);	}
		return timestamp;
	}
	
	/**
	 * Each entry is key, dash, color, with entries separated by newlines. Opaque colors are
	 * negative, so key 1203 with color -16777216 becomes "1203--16777216".
	 */
	public final void recordPoint(int key, int color)
	{
		try
		{
			if(builder == null)
			{
				builder = new StringBuilder();
				builder
				.append(key)
				.append("-")
				.append(color);
			}
			else
			builder
			.append("\n")
			.append(key)
			.append("-")
			.append(color);
		}
		catch(Exception e) { CrashReporter.reportException(e); }
	}
}
