/*
 * Static helpers for reading, writing, copying and naming files. Most swallow errors and return
 * null or do nothing instead of throwing; a few also report the exception.
 */
package com.zenmelin.util;

import com.zenmelin.generic.view.CrashReporter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FileUtils {
	
	public static final String currentTimestamp() {
		return (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()))
				.format(new Date());
	}
	
	/**
	 * Returns the trimmed first line, or null for an empty or unreadable file.
	 */
	public static final String readFirstLine(File file) {
		String line = null;
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			line = br.readLine();
			br.close();
			if (line != null)
				line = line.trim();
		} catch (Exception e) { }
		return line;
	}
	
	/**
	 * Drops the last dot and the non-dot characters after it at the end, so clip.final.mp4 becomes
	 * clip.final. Both name. and noext stay unchanged, and null input gives null.
	 */
	public static final String stripExtension(String filename) {
		String stripped = null;
		try {
			stripped = filename.replaceFirst("[.][^.]+$", "");
		} catch (Exception e) {  
		}
		return stripped;
	}
	
	/**
	 * For a.mp4 this gives .mp4 or mp4. With no dot, lastIndexOf is -1, so the dotted form throws
	 * and gives null while the plain form returns the whole name.
	 */
	public static final String getExtension(String filename, boolean includeDot) {
		String extension = null;
		try {
			if (includeDot)
				extension = filename.substring(filename.lastIndexOf("."));
			else extension = filename
					.substring(filename.lastIndexOf(".") + 1);
		} catch (Exception e) {
		}
		return extension;
	}
	
	/**
	 * A null or missing source does nothing. Otherwise the destination's parent folders are
	 * created and the whole source is transferred through file channels.
	 */
	public static void copyFile(File sourceFile, File destFile) {
		if (sourceFile == null || !sourceFile.exists())
			return;
		try {
			File dir = destFile.getParentFile();
			if (!dir.exists())
				dir.mkdirs();
			FileInputStream inStream = new FileInputStream(sourceFile);
			FileOutputStream outStream = new FileOutputStream(destFile);
			inStream.getChannel().transferTo(0,
					inStream.getChannel().size(), outStream.getChannel());
			inStream.close();
			outStream.close();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	/**
	 * Replaces any existing content; appendText adds to the end instead.
	 */
	public static final void writeText(File file, String text) {
		try {
			BufferedWriter writer = 
					new BufferedWriter(new FileWriter(file, false));
			writer.write(text);
			writer.close();
		} catch (Exception e) { }
	}
	
	/**
	 * Line endings become \n, and one is added after the last line too; returns null on failure.
	 */
	public static final String readText(File file) {
		String text = null;
		try {
			BufferedReader reader = 
					new BufferedReader(new FileReader(file));
			StringBuffer buffer = new StringBuffer();
			while (true) {
				String line = reader.readLine();
				if (line == null) break;
				buffer.append(line + "\n");
			}
			reader.close();
			text = buffer.toString();
		} catch (Exception e) { }
		return text;
	}
	
	/**
	 * Takes the text after the last slash and before the last question mark, so both a/b/c.zip?x=1
	 * and a/b/c.zip give c.zip.
	 */
	public static final String fileNameFromUrl(String url) {
		int q = url.lastIndexOf("?");
		if (q == -1)
			q = url.length();
		return url.substring(url.lastIndexOf("/") + 1, q);
	}
	
	public static final void appendText(File file, String text) {
		try {
			BufferedWriter writer = 
					new BufferedWriter(new FileWriter(file, true));
			writer.write(text);
			writer.close();
		} catch (Exception e) { }
	}
	
	/**
	 * Returns trimmed, non-empty lines with duplicates removed. A HashSet keeps no file order, and
	 * a missing file gives an empty set.
	 */
	public static final Set<String> readLines(File file) {
		Set <String> list = new HashSet<String>();
		if (file != null && file.exists()) { 
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				while (true) { 
					String line = br.readLine();
					if (line == null) break;
					if (line != null) {
						String text = line.trim();
						if (text.length() > 0)
							list.add(text);
					}
				}
				br.close();
			} catch (Exception e) {
				CrashReporter.reportException(e);
			}
		}
		return list;
	}
	
	/**
	 * Loads the whole file into memory in 8192-byte chunks; returns null when reading fails.
	 */
	public static final ByteArrayOutputStream readBytes(File file) {
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			FileInputStream inputStream = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			for (int read; (read = inputStream.read(buffer)) != -1;) {
			  out.write(buffer, 0, read);
			} 
			inputStream.close();
		} catch (Exception e) {
			CrashReporter.reportException(e); 
			out = null;
		}
		return out;
	}
}
