/*
 * Receives the tag string, such as "en_us", of the row chosen on the language page.
 */
package com.zenmelin.photo.text;

public interface LanguageListener {
	
	public void onLanguageSelected(String languageCode);
	
}
